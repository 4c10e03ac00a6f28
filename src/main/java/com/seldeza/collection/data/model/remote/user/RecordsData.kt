package com.seldeza.collection.data.model.remote.user

/**
 * AI配置
 */
data class RecordsData(
    val id: Int? = null,
    val aiName: String? = null,
    val avatar: String? = null,
    val bigImage: String? = null
)
