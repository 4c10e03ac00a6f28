package com.seldeza.collection.data.model.remote.chat

/**
 * 多人聊天发送结果：各角色的回复
 */
data class MultiChatSendData(
    val replies: List<MultiChatHistoryData> = emptyList()
)
