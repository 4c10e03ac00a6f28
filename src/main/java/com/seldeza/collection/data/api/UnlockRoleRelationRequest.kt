package com.seldeza.collection.data.api

/**
 * 解锁AI关联身份请求
 */
data class UnlockRoleRelationRequest(
    val aiId: Int,
    val groupId: String
)
