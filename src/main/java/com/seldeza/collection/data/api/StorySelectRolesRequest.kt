package com.seldeza.collection.data.api

/**
 * 剧情选角请求
 */
data class StorySelectRolesRequest(
    val storyId: String,
    val bindings: List<BindingsItem>
)
