package com.seldeza.collection.data.api

/**
 * 解锁明细新增请求
 */
data class UnlockDetailAddRequest(
    val aiAdConfigId: String,
    val unlockType: String,
    val groupId: String,
    val unlockScene: String
)
