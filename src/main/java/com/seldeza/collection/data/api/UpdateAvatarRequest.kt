package com.seldeza.collection.data.api

/**
 * 更新头像请求
 */
data class UpdateAvatarRequest(val avatarUrl: String)
