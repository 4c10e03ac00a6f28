/*
 * Request body holding the paging values current and size, plus gender and aiName.
 */
package com.seldeza.collection.data.api

data class CelebrityHallRequest(
    val current: Int,
    val size: Int,
    val gender: Int,
    val aiName: String
)
