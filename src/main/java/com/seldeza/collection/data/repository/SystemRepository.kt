/*
 * Exposes the SystemApiService endpoints as suspend calls that return checked response bodies.
 * Each method optionally builds and logs a request, calls the service inside requestIO, passes the
 * response through handleResult, and returns what checkResponse yields from its code, message and
 * body. uploadImage differs: it wraps a file as a multipart part instead of a request object. The
 * service is created lazily on first use and shared by all methods.
 */
package com.seldeza.collection.data.repository

import com.seldeza.collection.common.base.BaseRepository
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.data.api.AdBehaviorUploadRequest
import com.seldeza.collection.data.api.ChannelContextRequest
import com.seldeza.collection.data.api.FeedbackSubmitRequest
import com.seldeza.collection.data.api.SystemApiService
import com.seldeza.collection.data.api.VersionCloseRequest
import com.seldeza.collection.data.api.VersionUpdateRequest
import com.seldeza.collection.data.api.config.RetrofitConfig
import com.seldeza.collection.data.model.remote.system.AllConfigData
import com.seldeza.collection.data.model.remote.system.UnlockConfigData
import com.seldeza.collection.data.model.remote.system.VersionUpdateData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class SystemRepository : BaseRepository() {

    /**
     * RetrofitConfig creates this the first time any method here runs, and it is reused
     * afterwards.
     */
    private val apiService: SystemApiService by lazy {
        RetrofitConfig.createService(SystemApiService::class.java)
    }

    suspend fun allConfig(): AllConfigData {
        return requestIO { apiService.allConfig() }
            .let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /**
     * The endpoint's checked body is returned as a plain String.
     */
    suspend fun openApp(): String {
        return requestIO { apiService.openApp() }
            .let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /**
     * Same shape as openApp: no request object, and the String body is returned.
     */
    suspend fun closeApp(): String {
        return requestIO { apiService.closeApp() }
            .let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    suspend fun unlockConfigGetAll(): List<UnlockConfigData> {
        return requestIO { apiService.unlockConfigGetAll() }
            .let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /**
     * Arguments are positional, and the constructor receives platform before adId, which is the
     * reverse of this method's parameter order. Changing either signature means rewriting this
     * call to match.
     */
    suspend fun versionUpdate(versionCode: String, versionNumber: String, adId: Int, platform: String): VersionUpdateData {
        return VersionUpdateRequest(versionCode, versionNumber, platform, adId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.versionUpdate(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    suspend fun closeVersionUpdate(subChannelId: String): String {
        // Only the sub-channel id is sent, positionally as the request's single argument.
        return VersionCloseRequest(subChannelId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.closeVersionUpdate(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    suspend fun submitUserFeedback(people: String, scene: String, halloffame: String): Boolean {
        // The three strings are passed positionally in this order, so their meaning depends on
        // FeedbackSubmitRequest's constructor order.
        return FeedbackSubmitRequest(people, scene, halloffame).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.submitUserFeedback(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    suspend fun cacheUserChannelContext(channel: String, adId: String, boxId: String): Boolean {
        // channel, adId and boxId go in positionally, in that order.
        return ChannelContextRequest(channel, adId, boxId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.cacheUserChannelContext(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    suspend fun uploadAdBehavior(request: AdBehaviorUploadRequest): Boolean {
        // The caller supplies a ready-built request, so it is logged here before the call rather
        // than inside an apply block.
        LogUtil.w("okhttp.OkHttpClient", "plainBody:$request")
        return requestIO { apiService.uploadAdBehavior(request) }
            .let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /**
     * 上传图片，返回图片地址
     */
    suspend fun uploadImage(file: File): String {
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaType()))
        return requestIO { apiService.uploadImage(part) }
            .let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }
}
