package com.seldeza.collection.data.api

/**
 * AI聊天历史请求
 */
data class AiHistoryInfoRequest(
    val aiId: String
)
