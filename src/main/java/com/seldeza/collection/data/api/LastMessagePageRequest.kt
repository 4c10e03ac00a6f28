package com.seldeza.collection.data.api

/**
 * 最近消息分页请求
 */
data class LastMessagePageRequest(
    val current: Int,
    val size: Int
)
