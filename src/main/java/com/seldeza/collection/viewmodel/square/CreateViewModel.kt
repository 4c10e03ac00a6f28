/*
 * Supports the creation screens: uploading a background image, creating a custom role, listing
 * roles to pick for a multi-role scene, creating that scene and unlocking entry to it. Each method
 * is one repository call whose result is posted to its own LiveData.
 */
package com.seldeza.collection.viewmodel.square

import androidx.lifecycle.MutableLiveData
import com.seldeza.collection.common.base.BaseViewModel
import com.seldeza.collection.data.model.remote.chat.AIDetailsData
import com.seldeza.collection.data.model.remote.square.CustomRoleCreateData
import com.seldeza.collection.data.model.remote.square.MultiSceneCreateData
import com.seldeza.collection.data.repository.SceneRepository
import com.seldeza.collection.data.repository.SquareRepository
import com.seldeza.collection.data.repository.SystemRepository
import java.io.File

class CreateViewModel : BaseViewModel() {

    private val squareRepository by lazy { SquareRepository() }
    private val sceneRepository by lazy { SceneRepository() }
    private val systemRepository by lazy { SystemRepository() }

    val bgImageUrl = MutableLiveData<String?>()
    val customRoleCreateResult = MutableLiveData<CustomRoleCreateData?>()
    val intimacyListResult = MutableLiveData<List<AIDetailsData>>()
    val multiSceneCreateResult = MutableLiveData<MultiSceneCreateData>()
    val multiSceneUnlockEnterResult = MutableLiveData<Boolean>()

    fun uploadImage(file: File) {
        // Unlike HomeViewModel.uploadImage, no fallback lambda is passed here, so no empty string
        // is posted. The nullable bgImageUrl takes whatever the repository returns.
        launch { bgImageUrl.postValue(systemRepository.uploadImage(file)) }
    }

    fun customRoleCreate(bgImgUrl: String, roleName: String, gender: Int, roleSetting: String, openingLine: String) {
        launch {
            customRoleCreateResult.postValue(
                squareRepository.customRoleCreate(bgImgUrl, roleName, gender, roleSetting, openingLine)
            )
        }
    }

    fun intimacyList(celebrity: String?, gender: Int?) {
        // celebrity and gender are nullable here and passed through as is, unlike the non-null
        // parameters in the harem and ranking view models.
        launch { intimacyListResult.postValue(sceneRepository.intimacyList(celebrity, gender)) }
    }

    fun multiSceneCreate(sceneDesc: String, aiIds: List<String>) {
        launch { multiSceneCreateResult.postValue(squareRepository.multiSceneCreate(sceneDesc, aiIds)) }
    }

    fun multiSceneUnlockEnter(groupId: String) {
        launch { multiSceneUnlockEnterResult.postValue(squareRepository.multiSceneUnlockEnter(groupId)) }
    }
}
