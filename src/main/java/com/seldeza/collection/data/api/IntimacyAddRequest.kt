package com.seldeza.collection.data.api

/**
 * 亲密度增加请求
 */
data class IntimacyAddRequest(
    val aiId: String,
    val type: String
)
