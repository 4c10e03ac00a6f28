package com.seldeza.collection.data.api

/** 换装解锁/Harem相关请求 */
data class DressChangeUnlockRequest(
    val aiId: Int, // 角色ID
    val groupId: String // 分组ID
)
