package com.seldeza.collection.data.api

/**
 * 多人聊天房间请求
 */
data class MultiChatRoomRequest(
    val roomId: String
)
