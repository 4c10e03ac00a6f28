package com.seldeza.collection.data.model.remote.square

/**
 * 剧情
 */
data class StoryListData(
    val storyId: String? = null,
    val title: String? = null,
    val cover: String? = null
)
