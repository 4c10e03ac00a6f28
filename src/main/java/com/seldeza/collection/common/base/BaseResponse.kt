package com.seldeza.collection.common.base

/**
 * 接口统一返回结构，code 为 200 时成功
 */
data class BaseResponse<T>(
    val code: Int,
    val message: String?,
    val data: T?
)
