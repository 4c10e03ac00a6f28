package com.seldeza.collection.data.api

/**
 * 聊天请求（流式回复）
 */
data class ChatCompletionsRequest(
    val aiId: String,
    val content: String,
    val roomId: String? = null
)
