/*
 * Wraps the UserApiService endpoints as suspend calls that return the checked response body. login
 * is the one method that draws on state outside its parameters: a stored box id, cached device ids
 * and the app channel. Every other method builds a request from its arguments, or sends none, then
 * follows the shared requestIO, handleResult and checkResponse path. Built requests are logged at
 * warning level before sending.
 */
package com.seldeza.collection.data.repository

import com.seldeza.collection.App
import com.seldeza.collection.common.DeviceIDManager
import com.seldeza.collection.common.base.BaseRepository
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.data.api.FindUserInfoRequest
import com.seldeza.collection.data.api.GetUndoneCountRequest
import com.seldeza.collection.data.api.NewLoginRequest
import com.seldeza.collection.data.api.UpdateAvatarRequest
import com.seldeza.collection.data.api.UpdateGenderRequest
import com.seldeza.collection.data.api.UserApiService
import com.seldeza.collection.data.api.UserInfoUpdateRequest
import com.seldeza.collection.data.api.config.RetrofitConfig
import com.seldeza.collection.data.model.remote.chat.IntimacyAddData
import com.seldeza.collection.data.model.remote.chat.UserInfoDetailsData
import com.seldeza.collection.data.model.remote.system.LoginValidAndUmidData
import com.seldeza.collection.data.model.remote.user.LoginData
import com.seldeza.collection.data.model.remote.user.UserInfoData

class UserRepository : BaseRepository() {

    /**
     * Created by RetrofitConfig on first access and then reused by every method.
     */
    private val apiService: UserApiService by lazy {
        RetrofitConfig.createService(UserApiService::class.java)
    }

    /**
     * 登录，带上缓存的设备标识
     */
    suspend fun login(adId: String): LoginData {
        // The stored and cached values are read at call time. The server receives whatever they
        // hold when login runs, and anything stored later is only sent on the next call.
        return NewLoginRequest(
            adId = adId,
            boxId = SpUtil.getStringOrEmpty(App.instance, "BOX_ID"),
            oaid = DeviceIDManager.getCacheOaid(),
            umid = DeviceIDManager.getCacheUmid(),
            channel = App.channel
        ).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.newLogin(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    suspend fun findUserInfo(adId: String?): UserInfoData {
        // adId may be null and is passed through to the request unchanged.
        return FindUserInfoRequest(adId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.findUserInfo(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 更新头像 */
    suspend fun updateAvatar(avatarUrl: String): String {
        return UpdateAvatarRequest(avatarUrl = avatarUrl).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.updateAvatar(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 更新昵称 */
    suspend fun userInfoUpdate(userNickname: String?): Boolean {
        // userNickname is nullable and goes into the request as given.
        return UserInfoUpdateRequest(userNickname = userNickname).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.userInfoUpdate(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 用户详情 */
    suspend fun userInfoDetail(): UserInfoDetailsData {
        // No request object is built, so nothing is logged before the call.
        return requestIO { apiService.userInfoDetail() }
            .let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 更新性别，1 男 2 女 */
    suspend fun updateGender(gender: Int): Boolean {
        // gender is not range-checked here, so any Int, not only 1 or 2, reaches the server.
        return UpdateGenderRequest(gender = gender).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.updateGender(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 校验登录态 */
    suspend fun loginValid(): LoginValidAndUmidData {
        return requestIO { apiService.loginValid() }
            .let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 亲密度未完成数量 */
    suspend fun getUndoneCount(aiId: String?): IntimacyAddData {
        // aiId is nullable and is sent as given.
        return GetUndoneCountRequest(aiId = aiId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.getUndoneCount(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }
}
