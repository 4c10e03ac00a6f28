package com.seldeza.collection.data.api

/**
 * 多人聊天历史请求
 */
data class MultiChatHistoryRequest(
    val roomId: String,
    val limit: Int
)
