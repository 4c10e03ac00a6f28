package com.seldeza.collection.data.model.remote.role

/**
 * 用户引导结果
 */
data class UserLoveData(
    val character: String? = null,
    val hobby: String? = null,
    val tagIds: List<Int> = emptyList()
)
