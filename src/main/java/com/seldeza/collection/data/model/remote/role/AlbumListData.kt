package com.seldeza.collection.data.model.remote.role

/**
 * 私密相册
 */
data class AlbumListData(
    val id: Int = 0,
    val imageUrl: String? = null,
    val unlocked: Boolean = false
)
