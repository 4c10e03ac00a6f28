package com.seldeza.collection.data.model.remote.chat

/**
 * 聊天次数
 */
data class ChatCountData(
    val aiId: String? = null,
    val chatCount: Int = 0
)
