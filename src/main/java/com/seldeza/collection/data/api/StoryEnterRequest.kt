package com.seldeza.collection.data.api

/**
 * 剧情详情/进入请求
 */
data class StoryEnterRequest(
    val storyId: String
)
