package com.seldeza.collection.data.model.remote.user

/**
 * AI配置分页
 */
data class AIConfigData(
    val records: List<RecordsData?> = emptyList(),
    val total: Int = 0
)
