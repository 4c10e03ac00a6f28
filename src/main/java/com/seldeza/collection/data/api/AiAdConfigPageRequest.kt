package com.seldeza.collection.data.api

/**
 * AI配置分页请求
 */
data class AiAdConfigPageRequest(
    val current: Int,
    val size: Int,
    val gender: Int,
    val type: String
)
