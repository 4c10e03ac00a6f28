/*
 * Request body with current and size paging values plus an Int gender.
 */
package com.seldeza.collection.data.api

data class RecommendAllRequest(
    val current: Int,
    val size: Int,
    val gender: Int
)
