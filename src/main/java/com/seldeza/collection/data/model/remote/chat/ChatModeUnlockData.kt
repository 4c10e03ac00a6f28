package com.seldeza.collection.data.model.remote.chat

/**
 * 聊天模式
 */
data class ChatModeUnlockData(
    val aiId: Int? = null,
    val chatMode: String? = null,
    val unlockedModes: List<String> = emptyList(),
    val modes: List<String> = emptyList()
)
