package com.seldeza.collection

import android.app.Application
import com.cssky.adadapter.AdSdk
import com.seldeza.collection.common.DeviceIDManager
import com.seldeza.collection.data.model.remote.user.UserInfoData
import com.seldeza.collection.viewmodel.LoginViewModel
import com.seldeza.collection.viewmodel.MainViewModel
import com.seldeza.collection.viewmodel.ads.AdsViewModel

class App : Application() {

    companion object {
        lateinit var instance: App
        var channel = "official"
        lateinit var loginViewModel: LoginViewModel
        lateinit var mainViewModel: MainViewModel
        lateinit var adsViewModel: AdsViewModel
        // 当前用户信息，findUserInfo 返回后更新
        var userInfo = UserInfoData()
        @JvmField
        var isVIP = false
        var isNoRisk = true
        var canStartIntersTimer = false

        fun isVIP(): Boolean = isVIP
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        loginViewModel = LoginViewModel()
        mainViewModel = MainViewModel()
        adsViewModel = AdsViewModel()
        DeviceIDManager.initUMConfigure()
        DeviceIDManager.startCollectDeviceId()
    }

    fun initADSDK(callback: () -> Unit) {
        AdSdk.init(this) { callback() }
    }
}
