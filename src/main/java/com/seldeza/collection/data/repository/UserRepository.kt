package com.seldeza.collection.data.repository

import com.seldeza.collection.App
import com.seldeza.collection.common.DeviceIDManager
import com.seldeza.collection.common.base.BaseRepository
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.data.api.FindUserInfoRequest
import com.seldeza.collection.data.api.NewLoginRequest
import com.seldeza.collection.data.api.UserApiService
import com.seldeza.collection.data.api.config.RetrofitConfig
import com.seldeza.collection.data.model.remote.user.LoginData
import com.seldeza.collection.data.model.remote.user.UserInfoData

class UserRepository : BaseRepository() {

    private val apiService: UserApiService by lazy {
        RetrofitConfig.createService(UserApiService::class.java)
    }

    /**
     * 登录，带上缓存的设备标识
     */
    suspend fun login(adId: String): LoginData {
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
        return FindUserInfoRequest(adId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.findUserInfo(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }
}
