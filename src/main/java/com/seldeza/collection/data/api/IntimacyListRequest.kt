package com.seldeza.collection.data.api

/**
 * 亲友团列表请求
 */
data class IntimacyListRequest(
    val celebrity: String?,
    val gender: Int?
)
