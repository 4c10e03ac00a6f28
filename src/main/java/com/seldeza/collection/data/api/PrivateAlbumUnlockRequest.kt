/*
 * Request body carrying aiId, albumId and a String groupId together.
 */
package com.seldeza.collection.data.api

data class PrivateAlbumUnlockRequest(
    val aiId: Int,
    val albumId: Int,
    val groupId: String
)
