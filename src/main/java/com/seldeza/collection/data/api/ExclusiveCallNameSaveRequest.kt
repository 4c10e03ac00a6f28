package com.seldeza.collection.data.api

/** 保存专属称呼请求 */
data class ExclusiveCallNameSaveRequest(
    val aiId: String, // 角色ID
    val exclusiveCallName: String // 专属称呼
)
