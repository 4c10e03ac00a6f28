package com.seldeza.collection.data.api

/** 获取未完成数量请求 */
data class GetUndoneCountRequest(
    val aiId: String?, // 角色ID，可为空
)
