/*
 * Logs in with an ad id, stores the returned token under TOKEN in preferences through the app
 * context, and only then posts the login data, so observers can count on the token being saved.
 */
package com.seldeza.collection.viewmodel

import androidx.lifecycle.MutableLiveData
import com.seldeza.collection.App
import com.seldeza.collection.common.base.BaseViewModel
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.data.model.remote.user.LoginData
import com.seldeza.collection.data.repository.UserRepository

/**
 * 登录并保存 token，App 持有一个全局实例用于 token 失效后重新登录
 */
open class LoginViewModel : BaseViewModel() {

    protected val userRepository by lazy { UserRepository() }

    val loginResult = MutableLiveData<LoginData?>()

    fun login(adId: String) {
        launch {
            val data = userRepository.login(adId)
            SpUtil.putString(App.instance, "TOKEN", data.token)
            loginResult.postValue(data)
        }
    }
}
