package com.seldeza.collection.data.model.remote.chat

/**
 * 换装信息
 */
data class DressChangeData(
    val aiId: Int? = null,
    val bgUrl: String? = null,
    val unlocked: Boolean = false,
    val bgList: List<String> = emptyList()
)
