package com.seldeza.collection.data.api

/**
 * 广告解锁状态请求
 */
data class IsUnlockedRequest(
    val aiAdConfigId: String
)
