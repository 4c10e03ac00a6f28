/*
 * Request body naming a roomId plus an Int limit value.
 */
package com.seldeza.collection.data.api

data class StoryChatHistoryRequest(
    val roomId: String,
    val limit: Int
)
