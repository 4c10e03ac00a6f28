package com.seldeza.collection.data.model.remote.square

/**
 * 广场人气角色
 */
data class PlazaPopularityData(
    val aiId: Int? = null,
    val aiName: String? = null,
    val avatar: String? = null
)
