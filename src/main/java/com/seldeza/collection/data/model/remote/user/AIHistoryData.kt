/*
 * One character's chat history: character and room ids plus messages, each marked fromUser when
 * the user sent it.
 */
package com.seldeza.collection.data.model.remote.user

/**
 * 单聊历史
 */
data class AIHistoryData(
    val aiId: String? = null,
    val roomId: String? = null,
    val records: List<Message> = emptyList()
) {
    data class Message(
        val id: String? = null,
        val content: String? = null,
        val fromUser: Boolean = false,
        val createTime: Long? = null
    )
}
