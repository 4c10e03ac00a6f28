package com.seldeza.collection.common.base

import com.seldeza.collection.common.utils.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

open class BaseRepository {

    suspend fun <T> requestIO(block: suspend () -> Response<BaseResponse<T>>): Response<BaseResponse<T>> =
        withContext(Dispatchers.IO) { block() }

    fun <T> handleResult(response: Response<BaseResponse<T>>): Response<BaseResponse<T>> {
        if (!response.isSuccessful) {
            LogUtil.w("BaseRepository", "http ${response.code()} ${response.message()}")
        }
        return response
    }

    /**
     * 非 200 的业务码或空的响应体抛出 ApiException
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> checkResponse(code: Int, message: String, body: BaseResponse<T>?): T {
        if (body == null) {
            throw ApiException(code, message)
        }
        if (body.code != 200) {
            throw ApiException(body.code, body.message)
        }
        return body.data as T
    }
}
