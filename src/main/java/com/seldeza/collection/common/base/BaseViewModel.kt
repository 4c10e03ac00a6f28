package com.seldeza.collection.common.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.data.repository.BehaviorRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    val errorState = MutableLiveData<String>()

    val apiException = MutableLiveData<ApiException>()

    private val behaviorRepository by lazy { BehaviorRepository() }

    /**
     * 请求失败时 ApiException 发往 apiException，任何失败都会调用 onError
     */
    protected fun launch(onError: (Exception) -> Unit = {}, block: suspend CoroutineScope.() -> Unit) =
        viewModelScope.launch {
            try {
                block()
            } catch (e: ApiException) {
                LogUtil.e("BaseViewModel", "api ${e.code}: ${e.message}")
                apiException.postValue(e)
                errorState.postValue(e.message)
                onError(e)
            } catch (e: Exception) {
                LogUtil.e("BaseViewModel", "request error: $e")
                errorState.postValue(e.message)
                onError(e)
            }
        }

    /**
     * 埋点上报，失败只记录日志
     */
    open fun behaviorAdd(
        triggerPoint: String,
        behaviorModule: String,
        behaviorType: String,
        behaviorTarget: String,
        behaviorTargetType: String,
        contentName: String,
        contentDetail: String,
        referer: String,
        behaviorDetail: String
    ) {
        launch {
            behaviorRepository.behaviorAdd(
                triggerPoint, behaviorModule, behaviorType, behaviorTarget, behaviorTargetType,
                contentName, contentDetail, referer, behaviorDetail
            )
        }
    }
}
