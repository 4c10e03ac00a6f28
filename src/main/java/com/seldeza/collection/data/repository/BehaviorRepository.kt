/*
 * Sends behavior-tracking events and AI ad click and exposure records to a backend service. Each
 * public method builds a request object, logs its text, runs the matching service call inside
 * requestIO, then passes the outcome through handleResult and hands that result's code, message
 * and body to checkResponse, whose value is returned. All three methods share one service
 * instance.
 */
package com.seldeza.collection.data.repository

import com.seldeza.collection.common.base.BaseRepository
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.data.api.BehaviorAddRequest
import com.seldeza.collection.data.api.BehaviorApiService
import com.seldeza.collection.data.api.ClickStatRequest
import com.seldeza.collection.data.api.ExposureDetailRequest
import com.seldeza.collection.data.api.config.RetrofitConfig

class BehaviorRepository : BaseRepository() {

    /**
     * Built on the first call of any method below and reused afterwards, so
     * RetrofitConfig.createService runs at most once per repository instance.
     */
    private val apiService: BehaviorApiService by lazy {
        RetrofitConfig.createService(BehaviorApiService::class.java)
    }

    /**
     * 埋点事件分析
     */
    suspend fun behaviorAdd(
        triggerPoint: String,
        behaviorModule: String,
        behaviorType: String,
        behaviorTarget: String,
        behaviorTargetType: String,
        contentName: String,
        contentDetail: String,
        referer: String,
        behaviorDetail: String,
    ): String {
        return BehaviorAddRequest(
            triggerPoint = triggerPoint,
            behaviorModule = behaviorModule,
            behaviorType = behaviorType,
            behaviorTarget = behaviorTarget,
            behaviorTargetType = behaviorTargetType,
            contentName = contentName,
            contentDetail = contentDetail,
            referer = referer,
            behaviorDetail = behaviorDetail
        ).apply {
            // apply logs the request's string form and yields the same object, so the log line is
            // written before the network call and the request goes on unchanged.
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO<String> {
                // The String type argument matches the method's declared String return type.
                apiService.behaviorAdd(request)
            }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /**
     * AI广告点击统计添加接口
     */
    suspend fun contentAiAdClickStatAdd(aiAdConfigId: String,type:String): Boolean {
        return ClickStatRequest(
            aiAdConfigId = aiAdConfigId,
            type = type
        ).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO<Boolean> {
                // Same pipeline as behaviorAdd, with Boolean as the expected result type.
                apiService.contentAiAdClickStatAdd(request)
            }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }
    /**
     * AI广告曝光详情添加接口
     */
    suspend fun contentAiAdExposureDetailAdd(aiAdConfigId: String,exposureType:String): Boolean {
        return ExposureDetailRequest(
            aiAdConfigId = aiAdConfigId,
            exposureType = exposureType
        ).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO<Boolean> {
                // Only the request class and endpoint differ from contentAiAdClickStatAdd.
                apiService.contentAiAdExposureDetailAdd(request)
            }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }
}
