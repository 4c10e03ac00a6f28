package com.seldeza.collection.data.api

/**
 * 广场人气/多人场景列表请求
 */
data class PlazaPopularityRequest(
    val current: Int,
    val size: Int,
    val gender: Int,
    val tagId: Int? = null
)
