package com.seldeza.collection.data.api

/**
 * 广场标签请求
 */
data class PlazaTagOptionsRequest(
    val gender: Int
)
