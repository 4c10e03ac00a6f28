package com.seldeza.collection.data.api

/** 自定义角色创建请求 */
data class CustomRoleCreateRequest(
    val bgImgUrl: String, // 背景图URL
    val roleName: String, // 角色名
    val gender: Int, // 性别
    val roleSetting: String, // 角色设定
    val openingLine: String, // 打招呼内容
)
