/*
 * Retrofit interface for two POST endpoints. Each sends its request object as the body and returns
 * the parsed BaseResponse inside a Retrofit Response.
 */
package com.seldeza.collection.data.api

import com.seldeza.collection.common.base.BaseResponse
import com.seldeza.collection.data.model.remote.chat.AIDetailsData
import com.seldeza.collection.data.model.remote.scene.SceneListData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SceneApiService {

    @POST("content/aiAdConfig/intimacy/list")
    suspend fun intimacyList(
        @Body request: IntimacyListRequest
    ): Response<BaseResponse<List<AIDetailsData>>>

    /**
     * The result is wrapped in Response, so HTTP error statuses do not throw; the caller checks
     * isSuccessful and must handle a null body().
     */
    @POST("content/aiScene/list")
    suspend fun aiSceneList(
        @Body request: SceneListRequest
    ): Response<BaseResponse<SceneListData>>

}
