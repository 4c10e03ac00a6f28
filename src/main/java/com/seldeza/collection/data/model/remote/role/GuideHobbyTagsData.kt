package com.seldeza.collection.data.model.remote.role

/**
 * 兴趣标签
 */
data class GuideHobbyTagsData(
    val id: Int? = null,
    val tagName: String = ""
)
