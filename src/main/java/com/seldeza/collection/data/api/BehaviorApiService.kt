/*
 * Declares Retrofit POST endpoints that each send a request object as the body. Each suspend call
 * returns the raw Response, so callers check the HTTP status before reading the BaseResponse
 * payload.
 */
package com.seldeza.collection.data.api

import com.seldeza.collection.common.base.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface BehaviorApiService {
    
    @POST("behavior/add")
    suspend fun behaviorAdd(@Body request: BehaviorAddRequest): Response<BaseResponse<String>>

    @POST("content/aiAdClickStat/add")
    suspend fun contentAiAdClickStatAdd(@Body request: ClickStatRequest): Response<BaseResponse<Boolean>>

    @POST("content/aiAdExposureDetail/add")
    suspend fun contentAiAdExposureDetailAdd(@Body request: ExposureDetailRequest): Response<BaseResponse<Boolean>>
}
