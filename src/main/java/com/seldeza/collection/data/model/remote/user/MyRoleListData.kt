package com.seldeza.collection.data.model.remote.user

/**
 * 我的角色
 */
data class MyRoleListData(
    val id: Int? = null,
    val aiName: String? = null,
    val avatar: String? = null
)
