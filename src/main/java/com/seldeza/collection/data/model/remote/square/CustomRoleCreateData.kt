package com.seldeza.collection.data.model.remote.square

/**
 * 自创角色
 */
data class CustomRoleCreateData(
    val id: Int? = null,
    val roleName: String? = null,
    val gender: Int? = null,
    val bgImgUrl: String? = null,
    val roleSetting: String? = null,
    val openingLine: String? = null
)
