/*
 * Wraps the square endpoints of SquareApiService as suspend calls that each return the response
 * body after checking. Most methods build a request object, log its string form, pass it to the
 * matching service method inside requestIO, run the response through handleResult, and return what
 * checkResponse yields from the code, message and body. Methods without parameters skip the build
 * and log steps but use the same chain. The only state is the service instance, which is created
 * on first use and shared by every method.
 */
package com.seldeza.collection.data.repository

import com.seldeza.collection.common.base.BaseRepository
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.data.api.CustomRoleCreateRequest
import com.seldeza.collection.data.api.HaremExpandRequest
import com.seldeza.collection.data.api.MultiSceneCreateRequest
import com.seldeza.collection.data.api.MultiSceneUnlockEnterRequest
import com.seldeza.collection.data.api.PlazaPopularityRequest
import com.seldeza.collection.data.api.PlazaTagOptionsRequest
import com.seldeza.collection.data.api.SquareApiService
import com.seldeza.collection.data.api.UnlockBgPersonaRequest
import com.seldeza.collection.data.api.config.RetrofitConfig
import com.seldeza.collection.data.model.remote.square.CustomCreatePermissionData
import com.seldeza.collection.data.model.remote.square.CustomRoleCreateData
import com.seldeza.collection.data.model.remote.square.MultiSceneCreateData
import com.seldeza.collection.data.model.remote.square.MultiSceneCreatePermissionData
import com.seldeza.collection.data.model.remote.square.MultiSceneListData
import com.seldeza.collection.data.model.remote.square.PlazaPopularityData
import com.seldeza.collection.data.model.remote.square.PlazaTagOptionsData

class SquareRepository : BaseRepository() {

    /**
     * RetrofitConfig builds this on first access, and every call then reuses it. Under Kotlin's
     * default lazy mode, concurrent first calls still get a single instance.
     */
    private val apiService: SquareApiService by lazy {
        RetrofitConfig.createService(SquareApiService::class.java)
    }

    /** 广场人气角色 */
    suspend fun plazaPopularity(current: Int, size: Int, gender: Int, tagId: Int?): List<PlazaPopularityData> {
        // apply returns the same request, so logging does not change it and the built object goes
        // unchanged into the service call. tagId may be null and is passed through as given. The
        // value from checkResponse is returned directly, so its type must match the declared list
        // type.
        return PlazaPopularityRequest(current = current, size = size, gender = gender, tagId = tagId).apply {
            // Logs the request's string form at warning level under the tag string
            // okhttp.OkHttpClient. The same logging step is repeated in every method that builds a
            // request.
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.plazaPopularity(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 多人场景列表 */
    suspend fun multiSceneList(current: Int, size: Int, gender: Int, tagId: Int?): MultiSceneListData {
        // Sends the same PlazaPopularityRequest shape as plazaPopularity (paging, gender and
        // optional tag), but this endpoint yields one MultiSceneListData object rather than a
        // list.
        return PlazaPopularityRequest(current = current, size = size, gender = gender, tagId = tagId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.multiSceneList(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 广场标签 */
    suspend fun plazaTagOptions(gender: Int): List<PlazaTagOptionsData> {
        // Only gender is sent, so the returned tag options vary with that value alone.
        return PlazaTagOptionsRequest(gender = gender).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.plazaTagOptions(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 猜你喜欢 */
    suspend fun plazaGuessYouLike(): List<PlazaPopularityData> {
        // No request object is built, so nothing is logged before the call. The response still
        // passes through handleResult and checkResponse.
        return requestIO { apiService.plazaGuessYouLike() }
            .let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 多人场景创建权限 */
    suspend fun multiSceneCreatePermission(): MultiSceneCreatePermissionData {
        return requestIO { apiService.multiSceneCreatePermission() }
            .let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 创建多人场景 */
    suspend fun multiSceneCreate(sceneDesc: String, aiIds: List<String>): MultiSceneCreateData {
        // aiIds is forwarded as given, so its order and any duplicates reach the server unchanged.
        return MultiSceneCreateRequest(sceneDesc = sceneDesc, aiIds = aiIds).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.multiSceneCreate(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 解锁多人场景创建 */
    suspend fun multiSceneUnlockCreate(groupId: String): Boolean {
        // The body is a HaremExpandRequest holding only groupId. customRoleUnlock sends the same
        // request type to a different service method.
        return HaremExpandRequest(groupId = groupId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.multiSceneUnlockCreate(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 解锁多人场景（releaseEnterUnlock） */
    suspend fun multiSceneUnlockEnter(groupId: String): Boolean {
        // Keyed by groupId alone. multiSceneUnlockEnter2 below calls a separate service method and
        // also carries a sceneId.
        return MultiSceneUnlockEnterRequest(groupId = groupId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.multiSceneUnlockEnter(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 解锁进入多人场景（unlockEnter） */
    suspend fun multiSceneUnlockEnter2(sceneId: Long?, groupId: String): Boolean {
        // sceneId is nullable and goes into the request unchanged beside groupId.
        return UnlockBgPersonaRequest(sceneId = sceneId, groupId = groupId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.multiSceneUnlockEnter2(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 自创角色权限 */
    suspend fun customCreatePermission(): CustomCreatePermissionData {
        return requestIO { apiService.customCreatePermission() }
            .let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 创建自定义角色 */
    suspend fun customRoleCreate(bgImgUrl: String, roleName: String, gender: Int, roleSetting: String, openingLine: String): CustomRoleCreateData {
        // All five fields are passed by name, so they stay matched to the right constructor
        // parameters even if that constructor's order changes.
        return CustomRoleCreateRequest(bgImgUrl = bgImgUrl, roleName = roleName, gender = gender, roleSetting = roleSetting, openingLine = openingLine).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.customRoleCreate(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 解锁自创角色 */
    suspend fun customRoleUnlock(groupId: String): Boolean {
        // Same body type and single field as multiSceneUnlockCreate, sent to customRoleUnlock
        // instead.
        return HaremExpandRequest(groupId = groupId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.customRoleUnlock(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }
}
