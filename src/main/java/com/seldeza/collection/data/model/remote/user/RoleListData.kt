package com.seldeza.collection.data.model.remote.user

/**
 * 推荐角色
 */
data class RoleListData(
    val aiId: Int? = null,
    val aiName: String? = null,
    val avatar: String? = null,
    var inHarem: Boolean = false
)
