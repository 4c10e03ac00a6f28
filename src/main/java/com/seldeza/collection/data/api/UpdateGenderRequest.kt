package com.seldeza.collection.data.api

/**
 * 更新性别请求
 */
data class UpdateGenderRequest(
    val gender: Int
)
