package com.seldeza.collection.data.model.remote.chat

/**
 * 语音合成结果
 */
data class ChatTtsData(
    val fileUrl: String? = null
)
