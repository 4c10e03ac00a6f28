package com.seldeza.collection.data.model.remote.ranking

/**
 * AI排行详情
 */
data class IntimacyData(
    val aiId: String? = null,
    val rankNo: String? = null,
    val intimacyValue: String? = null
)
