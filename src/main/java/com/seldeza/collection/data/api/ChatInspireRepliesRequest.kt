package com.seldeza.collection.data.api

/**
 * 灵感回复请求
 */
data class ChatInspireRepliesRequest(
    val aiId: String
)
