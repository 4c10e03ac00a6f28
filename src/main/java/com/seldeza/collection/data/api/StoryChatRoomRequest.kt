/*
 * Body for storyChatRoom in SquareApiService, holding only roomId.
 */
package com.seldeza.collection.data.api

data class StoryChatRoomRequest(
    val roomId: String
)
