package com.seldeza.collection.data.api

/**
 * 聊天详情请求
 */
data class ChatDetailRequest(
    val aiId: String
)
