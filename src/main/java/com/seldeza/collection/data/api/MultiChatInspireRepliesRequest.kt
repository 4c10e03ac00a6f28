package com.seldeza.collection.data.api

/**
 * 多人聊天灵感回复请求
 */
data class MultiChatInspireRepliesRequest(
    val roomId: String,
    /** 说给谁听的 */
    val targetRoleId: Long?
)
