/*
 * Fetches AI scene lists and AI companion lists from the backend through a Retrofit service. Each
 * method builds a request object and logs it. It then runs the service call through requestIO and
 * handleResult from BaseRepository, and returns whatever checkResponse gives back for the HTTP
 * code, message and body. Both methods are suspend functions, so they must be called from a
 * coroutine.
 */
package com.seldeza.collection.data.repository

import com.seldeza.collection.common.base.BaseRepository
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.data.api.IntimacyListRequest
import com.seldeza.collection.data.api.SceneApiService
import com.seldeza.collection.data.api.SceneListRequest
import com.seldeza.collection.data.api.config.RetrofitConfig
import com.seldeza.collection.data.model.remote.chat.AIDetailsData
import com.seldeza.collection.data.model.remote.scene.SceneListData

/**
 * 场景 仓库，复杂操作处理仓库
 */
class SceneRepository : BaseRepository() {

    /**
     * The service is built on first use, so creating the repository does not touch RetrofitConfig
     * until a request is made.
     */
    private val apiService: SceneApiService by lazy {
        RetrofitConfig.createService(SceneApiService::class.java)
    }

    /**
     * 获取 AI 场景列表
     */
    suspend fun aiSceneList(current: Int, size: Int, sceneType: String?,gender: Int): SceneListData {
        val request = SceneListRequest(current, size, sceneType,gender)
        // The request object is logged at warning level under an okhttp tag before it is sent.
        LogUtil.w("okhttp.OkHttpClient", "plainBody:$request")
        val response = handleResult(requestIO { apiService.aiSceneList(request) })
        return checkResponse(
            response.code(),
            response.message(),
            response.body()
        )
    }

    /**
     * ai亲友团
     */
    suspend fun intimacyList(celebrity: String?,gender: Int?): List<AIDetailsData> {
        // Both arguments are nullable and are passed into the request unchanged.
        val request = IntimacyListRequest(celebrity, gender)
        LogUtil.w("okhttp.OkHttpClient", "plainBody:$request")
        val response = handleResult(requestIO { apiService.intimacyList(request) })
        return checkResponse(
            response.code(),
            response.message(),
            response.body()
        )
    }

}
