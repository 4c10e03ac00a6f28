/*
 * Extends SplashViewModel with guide calls: each method launches a coroutine that calls
 * ContentRepository or SquareRepository and posts the result to its LiveData for the guide screen
 * to observe. The inherited splash and login results stay available to the same screen.
 */
package com.seldeza.collection.viewmodel

import androidx.lifecycle.MutableLiveData
import com.seldeza.collection.data.model.remote.role.GuideHobbyTagsData
import com.seldeza.collection.data.model.remote.role.UserLoveData
import com.seldeza.collection.data.model.remote.square.CustomCreatePermissionData
import com.seldeza.collection.data.repository.ContentRepository
import com.seldeza.collection.data.repository.SquareRepository
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * 新手引导：兴趣标签、引导提交、自创角色权限与解锁
 */
class GuidanceViewModel : SplashViewModel() {

    /**
     * Lazy delegates create each repository once, on first use.
     */
    private val contentRepository by lazy { ContentRepository() }
    private val squareRepository by lazy { SquareRepository() }

    val guideHobbyTagsResult = MutableLiveData<List<GuideHobbyTagsData>>()
    val guideSubmitResult = MutableLiveData<UserLoveData>()
    val customCreatePermissionResult = MutableLiveData<CustomCreatePermissionData>()
    val customRoleUnlockResult = MutableLiveData<Boolean>()

    fun guideHobbyTags() {
        launch { guideHobbyTagsResult.postValue(contentRepository.guideHobbyTags()) }
    }

    /**
     * submitType: "1" 第一页跳过，"2" 第二页跳过，"3" 提交；页面随即关闭，请求不随之取消
     */
    fun guideSubmit(gender: Int?, tagIds: List<Int>?, character: String, hobby: String, submitType: String) {
        launch {
            // NonCancellable keeps the suspend call running after the scope is cancelled, and
            // postValue still delivers to any observer left.
            withContext(NonCancellable) {
                guideSubmitResult.postValue(contentRepository.guideSubmit(gender, tagIds, character, hobby, submitType))
            }
        }
    }

    fun customCreatePermission() {
        launch { customCreatePermissionResult.postValue(squareRepository.customCreatePermission()) }
    }

    fun customRoleUnlock(adGroupId: String) {
        launch { customRoleUnlockResult.postValue(squareRepository.customRoleUnlock(adGroupId)) }
    }

    /**
     * Passes all nine arguments unchanged to the base implementation.
     */
    override fun behaviorAdd(
        behaviorTag: String,
        eventPage: String,
        event: String,
        page: String,
        pageName: String,
        eventName: String,
        triggerStatus: String,
        parentPage: String,
        parentPageName: String
    ) = super.behaviorAdd(behaviorTag, eventPage, event, page, pageName, eventName, triggerStatus, parentPage, parentPageName)
}
