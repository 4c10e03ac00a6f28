package com.seldeza.collection.data.model.remote.chat

/**
 * 多人聊天房间
 */
data class MultiChatRoomData(
    val roomId: String? = null,
    val title: String? = null,
    val roles: List<AIDetailsData> = emptyList()
)
