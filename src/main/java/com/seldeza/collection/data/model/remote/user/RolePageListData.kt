package com.seldeza.collection.data.model.remote.user

/**
 * 推荐角色分页
 */
data class RolePageListData(
    val records: List<RoleListData> = emptyList(),
    val total: Int = 0
)
