package com.seldeza.collection.data.model.remote.chat

/**
 * 聊天房间
 */
data class ChatRoomData(
    val roomId: String? = null,
    val aiId: String? = null,
    val sceneId: String? = null
)
