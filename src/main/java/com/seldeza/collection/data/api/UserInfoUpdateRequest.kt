package com.seldeza.collection.data.api

/**
 * 用户信息更新请求
 */
data class UserInfoUpdateRequest(
    val userNickname: String?
)
