package com.seldeza.collection.data.model.remote.square

/**
 * 广场标签
 */
data class PlazaTagOptionsData(
    val id: Int? = null,
    val tagName: String? = null
)
