/*
 * Extends LoginViewModel with startup requests that load config, check login, report app open and
 * fetch unlock configs and user info. loadAllConfiguration and findUserInfo store into
 * AppDataManager and App before posting, so later reads such as unlock-config lookups see the
 * stored values. findUserInfo reads the ad id from systemInfoData and passes null when
 * configuration has not loaded.
 */
package com.seldeza.collection.viewmodel

import androidx.lifecycle.MutableLiveData
import com.seldeza.collection.App
import com.seldeza.collection.common.base.ApiException
import com.seldeza.collection.config.AppDataManager
import com.seldeza.collection.data.model.remote.system.AllConfigData
import com.seldeza.collection.data.model.remote.system.LoginValidAndUmidData
import com.seldeza.collection.data.model.remote.user.UserInfoData
import com.seldeza.collection.data.repository.SystemRepository

/**
 * 启动页：全配置、登录态校验、打开应用、解锁配置、用户信息
 */
open class SplashViewModel : LoginViewModel() {

    private val systemRepository by lazy { SystemRepository() }

    val allConfigResult = MutableLiveData<AllConfigData>()
    val loginValidResult = MutableLiveData<LoginValidAndUmidData>()
    val openAppResult = MutableLiveData<String?>()
    val userInfoResult = MutableLiveData<UserInfoData?>()

    fun loadAllConfiguration() {
        launch {
            val data = systemRepository.allConfig()
            AppDataManager.systemInfoData = data.sys
            AppDataManager.adData = data.advertisement
            allConfigResult.postValue(data)
        }
    }

    /**
     * 服务端不认识的 token 视为登录失效
     */
    fun loginValid() {
        launch {
            // Only ApiException becomes an invalid login; other exceptions propagate out of the
            // block and skip the post.
            val data = try {
                userRepository.loginValid()
            } catch (e: ApiException) {
                LoginValidAndUmidData(loginValid = false)
            }
            loginValidResult.postValue(data)
        }
    }

    fun openApp() {
        launch { openAppResult.postValue(systemRepository.openApp()) }
    }

    fun unlockConfigGetAll() {
        // Writes to AppDataManager only; no LiveData is posted.
        launch { AppDataManager.unlockConfigs = systemRepository.unlockConfigGetAll() }
    }

    fun getAiIntimacy() {
        launch { userRepository.getUndoneCount(null) }
    }

    fun findUserInfo() {
        launch {
            val data = userRepository.findUserInfo(AppDataManager.systemInfoData?.ad?.id)
            App.userInfo = data
            App.isVIP = data.isVip
            userInfoResult.postValue(data)
        }
    }
}
