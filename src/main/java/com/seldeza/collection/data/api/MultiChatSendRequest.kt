package com.seldeza.collection.data.api

/**
 * 多人聊天发送请求
 */
data class MultiChatSendRequest(
    val roomId: String,
    val content: String,
    /** 说给谁听的 */
    val targetRoleId: Long?
)
