/*
 * Holds the LiveData and request methods shared by the home, profile, ranking and intimacy
 * screens, and is open so SquareViewModel inherits all of them. Each method starts one coroutine
 * through launch, makes one repository call and posts the answer to its own LiveData.
 * contentAiAdClickStatAdd is the one method that posts nothing. Some methods pass a lambda first
 * to launch that posts false or an empty string, so the screen still gets a value to close its
 * loading state. The five repositories are private and lazily created.
 */
package com.seldeza.collection.viewmodel.home

import androidx.lifecycle.MutableLiveData
import com.seldeza.collection.common.base.BaseViewModel
import com.seldeza.collection.config.AppDataManager
import com.seldeza.collection.data.model.remote.chat.IntimacyBoostByAdData
import com.seldeza.collection.data.model.remote.harem.HaremCheckJoinData
import com.seldeza.collection.data.model.remote.harem.HaremExpandData
import com.seldeza.collection.data.model.remote.square.CustomCreatePermissionData
import com.seldeza.collection.data.model.remote.user.AIConfigData
import com.seldeza.collection.data.model.remote.user.MyRoleListData
import com.seldeza.collection.data.model.remote.user.RoleListData
import com.seldeza.collection.data.model.remote.user.RolePageListData
import com.seldeza.collection.data.model.remote.user.UserInfoData
import com.seldeza.collection.data.repository.BehaviorRepository
import com.seldeza.collection.data.repository.ContentRepository
import com.seldeza.collection.data.repository.SquareRepository
import com.seldeza.collection.data.repository.SystemRepository
import com.seldeza.collection.data.repository.UserRepository
import java.io.File

/**
 * 首页（精选/全部）、我的、排行榜与亲密度页共用；广场的 SquareViewModel 在此之上
 */
open class HomeViewModel : BaseViewModel() {

    private val contentRepository by lazy { ContentRepository() }
    private val userRepository by lazy { UserRepository() }
    private val behaviorRepository by lazy { BehaviorRepository() }
    /**
     * This field is private, so SquareViewModel cannot reach it and creates its own
     * SquareRepository.
     */
    private val squareRepository by lazy { SquareRepository() }
    private val systemRepository by lazy { SystemRepository() }

    val updateGenderResult = MutableLiveData<Boolean>()
    val recommendFeaturedResult = MutableLiveData<List<RoleListData>>()
    val recommendAllResult = MutableLiveData<RolePageListData>()
    val contentAiAdConfigPageResult = MutableLiveData<AIConfigData>()
    val aiAdUnlockDetailIsUnlockedResult = MutableLiveData<Boolean>()
    val contentAiAdUnlockDetailAddResult = MutableLiveData<Boolean>()
    val haremCheckJoinResult = MutableLiveData<HaremCheckJoinData>()
    val haremJoinResult = MutableLiveData<String>()
    val haremExpandResult = MutableLiveData<HaremExpandData>()
    val userInfoResult = MutableLiveData<UserInfoData>()
    val myRoleListResult = MutableLiveData<List<MyRoleListData>>()
    val userInfoUpdateResult = MutableLiveData<Boolean>()

    /** 上传后的图片地址，失败时为空串 */
    val uploadImageResult = MutableLiveData<String>()
    val updateAvatarResult = MutableLiveData<String>()
    val customCreatePermissionResult = MutableLiveData<CustomCreatePermissionData>()
    val customRoleUnlockResult = MutableLiveData<Boolean>()
    val intimacyBoostByAdResult = MutableLiveData<IntimacyBoostByAdData>()

    /** 合照地址，失败时为空串 */
    val groupPhotoMergeResult = MutableLiveData<String>()

    /** 1 男 2 女；失败也发送 false，页面据此关闭加载框 */
    fun updateGender(gender: Int) {
        launch({ updateGenderResult.postValue(false) }) {
            // The gender value is forwarded without checking that it is 1 or 2.
            updateGenderResult.postValue(userRepository.updateGender(gender))
        }
    }

    fun recommendFeatured(gender: Int) {
        launch { recommendFeaturedResult.postValue(contentRepository.recommendFeatured(gender)) }
    }

    fun recommendAll(current: Int, size: Int, gender: Int) {
        // current and size pass straight through to the repository, with no bounds checked here.
        launch { recommendAllResult.postValue(contentRepository.recommendAll(current, size, gender)) }
    }

    fun contentAiAdConfigPage(current: Int, size: Int, gender: Int, type: String) {
        launch { contentAiAdConfigPageResult.postValue(contentRepository.contentAiAdConfigPage(current, size, gender, type)) }
    }

    fun contentAiAdClickStatAdd(aiAdConfigId: String, type: String) {
        // The call's result is neither posted nor returned.
        launch { behaviorRepository.contentAiAdClickStatAdd(aiAdConfigId, type) }
    }

    fun contentAiAdUnlockDetailIsUnlocked(aiAdConfigId: String) {
        launch { aiAdUnlockDetailIsUnlockedResult.postValue(contentRepository.contentAiAdUnlockDetailIsUnlocked(aiAdConfigId)) }
    }

    fun contentAiAdUnlockDetailAdd(aiAdConfigId: String, unlockType: String, groupId: String, unlockScene: String) {
        launch {
            contentAiAdUnlockDetailAddResult.postValue(
                contentRepository.contentAiAdUnlockDetailAdd(aiAdConfigId, unlockType, groupId, unlockScene)
            )
        }
    }

    fun haremCheckJoin(aiId: String) {
        launch { haremCheckJoinResult.postValue(contentRepository.haremCheckJoin(aiId)) }
    }

    fun haremJoin(aiId: String, groupId: String) {
        launch { haremJoinResult.postValue(contentRepository.haremJoin(aiId, groupId)) }
    }

    fun haremExpand(groupId: String) {
        launch { haremExpandResult.postValue(contentRepository.haremExpand(groupId)) }
    }

    fun findUserInfo() {
        // The id comes from the loaded system configuration. Before that configuration is set, or
        // if it has no ad or ad id, "0" is sent instead.
        launch { userInfoResult.postValue(userRepository.findUserInfo(AppDataManager.systemInfoData?.ad?.id ?: "0")) }
    }

    fun getMyRoleList() {
        // Posts the repository's list directly; this call takes no paging arguments.
        launch { myRoleListResult.postValue(contentRepository.myRoleList()) }
    }

    fun userInfoUpdate(nickname: String?) {
        // nickname may be null and is passed through as is.
        launch { userInfoUpdateResult.postValue(userRepository.userInfoUpdate(nickname)) }
    }

    fun uploadImage(file: File) {
        // Observers should check for "" before using the value as an image address.
        launch({ uploadImageResult.postValue("") }) { uploadImageResult.postValue(systemRepository.uploadImage(file)) }
    }

    fun updateAvatar(avatarUrl: String) {
        // Posts whatever string the repository returns; no fallback lambda is passed here, unlike
        // uploadImage.
        launch { updateAvatarResult.postValue(userRepository.updateAvatar(avatarUrl)) }
    }

    fun customCreatePermission() {
        launch { customCreatePermissionResult.postValue(squareRepository.customCreatePermission()) }
    }

    fun customRoleUnlock(groupId: String) {
        launch { customRoleUnlockResult.postValue(squareRepository.customRoleUnlock(groupId)) }
    }

    fun intimacyBoostByAd(aiId: String, groupId: String) {
        launch { intimacyBoostByAdResult.postValue(contentRepository.intimacyBoostByAd(aiId, groupId)) }
    }

    fun groupPhotoMerge(imageUrl: String, style: Int) {
        launch({ groupPhotoMergeResult.postValue("") }) {
            groupPhotoMergeResult.postValue(contentRepository.groupPhotoMerge(imageUrl, style))
        }
    }
}
