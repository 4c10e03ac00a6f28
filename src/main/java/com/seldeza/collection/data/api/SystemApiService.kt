package com.seldeza.collection.data.api

import com.seldeza.collection.common.base.BaseResponse
import com.seldeza.collection.data.model.remote.system.AllConfigData
import com.seldeza.collection.data.model.remote.system.UnlockConfigData
import com.seldeza.collection.data.model.remote.system.VersionUpdateData
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * 配置、应用启动/退出、版本、反馈、广告行为与文件上传接口
 */
interface SystemApiService {

    @POST("system/allConfig")
    suspend fun allConfig(): Response<BaseResponse<AllConfigData>>

    @POST("system/openApp")
    suspend fun openApp(): Response<BaseResponse<String>>

    @POST("system/closeApp")
    suspend fun closeApp(): Response<BaseResponse<String>>

    @POST("unlockConfig/getAll")
    suspend fun unlockConfigGetAll(): Response<BaseResponse<List<UnlockConfigData>>>

    @POST("version/update")
    suspend fun versionUpdate(@Body request: VersionUpdateRequest): Response<BaseResponse<VersionUpdateData>>

    @POST("version/close")
    suspend fun closeVersionUpdate(@Body request: VersionCloseRequest): Response<BaseResponse<String>>

    @POST("user/feedback/submit")
    suspend fun submitUserFeedback(@Body request: FeedbackSubmitRequest): Response<BaseResponse<Boolean>>

    @POST("user/channelContext/cache")
    suspend fun cacheUserChannelContext(@Body request: ChannelContextRequest): Response<BaseResponse<Boolean>>

    @POST("ad/behavior/upload")
    suspend fun uploadAdBehavior(@Body request: AdBehaviorUploadRequest): Response<BaseResponse<Boolean>>

    @Multipart
    @POST("file/upload")
    suspend fun uploadImage(@Part file: MultipartBody.Part): Response<BaseResponse<String>>
}
