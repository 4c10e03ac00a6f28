package com.seldeza.collection.data.model.remote.square

/**
 * 进入剧情结果
 */
data class StoryEnterData(
    val roomId: String? = null
)
