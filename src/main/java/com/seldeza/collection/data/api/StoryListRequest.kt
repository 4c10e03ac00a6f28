package com.seldeza.collection.data.api

/**
 * 剧情列表请求
 */
data class StoryListRequest(
    val current: Int,
    val size: Int
)
