package com.seldeza.collection.data.api

/**
 * 语音合成请求
 */
data class ChatTtsRequest(
    val aiId: String,
    val content: String,
    val msgId: String,
    val type: String
)
