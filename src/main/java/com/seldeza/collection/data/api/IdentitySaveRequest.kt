package com.seldeza.collection.data.api

/**
 * 身份设置保存请求
 */
data class IdentitySaveRequest(
    val aiId: Int,
    val roleRelation: String?,
    val bgPersona: String?
)
