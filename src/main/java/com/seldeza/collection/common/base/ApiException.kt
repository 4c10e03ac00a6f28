package com.seldeza.collection.common.base

/**
 * 服务端返回的业务错误，code 与 message 来自接口
 */
class ApiException(val code: Int, override val message: String?) : Exception(message)
