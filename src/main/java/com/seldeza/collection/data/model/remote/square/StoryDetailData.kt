package com.seldeza.collection.data.model.remote.square

/**
 * 剧情详情
 */
data class StoryDetailData(
    val storyId: String? = null,
    val title: String? = null,
    val storyDesc: String? = null
)
