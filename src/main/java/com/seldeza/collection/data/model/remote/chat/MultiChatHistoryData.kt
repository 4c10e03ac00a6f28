package com.seldeza.collection.data.model.remote.chat

/**
 * 多人聊天消息
 */
data class MultiChatHistoryData(
    val id: String? = null,
    val roleId: Long? = null,
    val roleName: String? = null,
    val avatar: String? = null,
    val content: String? = null,
    val fromUser: Boolean = false
)
