package com.seldeza.collection.data.api

/**
 * 聊天模式解锁/保存请求
 */
data class ChatModeUnlockRequest(
    val aiId: Int,
    val chatMode: String,
    val groupId: String
)
