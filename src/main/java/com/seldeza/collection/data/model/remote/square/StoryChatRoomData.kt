package com.seldeza.collection.data.model.remote.square

import com.seldeza.collection.data.model.remote.chat.AIDetailsData

/**
 * 剧情聊天房间
 */
data class StoryChatRoomData(
    val roomId: String? = null,
    val title: String? = null,
    val roles: List<AIDetailsData> = emptyList()
)
