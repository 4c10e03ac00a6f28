package com.seldeza.collection.data.model.remote.square

/**
 * 剧情聊天消息
 */
data class StoryChatHistoryData(
    val id: String? = null,
    val roleId: Long? = null,
    val roleName: String? = null,
    val content: String? = null,
    val fromUser: Boolean = false
)
