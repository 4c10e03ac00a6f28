package com.seldeza.collection.viewmodel.square

import androidx.lifecycle.MutableLiveData
import com.seldeza.collection.common.base.BaseViewModel
import com.seldeza.collection.data.model.remote.harem.HaremCheckJoinData
import com.seldeza.collection.data.model.remote.square.CustomCreatePermissionData
import com.seldeza.collection.data.model.remote.square.MultiSceneCreatePermissionData
import com.seldeza.collection.data.model.remote.square.MultiSceneListData
import com.seldeza.collection.data.model.remote.square.PlazaPopularityData
import com.seldeza.collection.data.model.remote.square.PlazaTagOptionsData
import com.seldeza.collection.data.repository.BehaviorRepository
import com.seldeza.collection.data.repository.ContentRepository
import com.seldeza.collection.data.repository.SquareRepository

class SquareViewModel : BaseViewModel() {

    private val squareRepository by lazy { SquareRepository() }
    private val contentRepository by lazy { ContentRepository() }
    private val behaviorRepository by lazy { BehaviorRepository() }

    val plazaPopularityResult = MutableLiveData<List<PlazaPopularityData>>()
    val plazaGuessYouLikeResult = MutableLiveData<List<PlazaPopularityData>>()
    val plazaTagOptionsResult = MutableLiveData<List<PlazaTagOptionsData>>()
    val multiSceneListResult = MutableLiveData<MultiSceneListData>()
    val aiAdUnlockDetailIsUnlockedResult = MutableLiveData<Boolean>()
    val contentAiAdUnlockDetailAddResult = MutableLiveData<Boolean>()
    val haremCheckJoinResult = MutableLiveData<HaremCheckJoinData>()
    val haremJoinResult = MutableLiveData<String>()
    val customCreatePermissionResult = MutableLiveData<CustomCreatePermissionData>()
    val customRoleUnlockResult = MutableLiveData<Boolean>()
    val multiSceneCreatePermissionResult = MutableLiveData<MultiSceneCreatePermissionData>()
    val multiSceneUnlockCreateResult = MutableLiveData<Boolean>()
    val multiSceneUnlockEnterResult = MutableLiveData<Boolean>()

    fun plazaPopularity(gender: Int, tagId: Int?) {
        launch { plazaPopularityResult.postValue(squareRepository.plazaPopularity(1, 20, gender, tagId)) }
    }

    fun plazaGuessYouLike() {
        launch { plazaGuessYouLikeResult.postValue(squareRepository.plazaGuessYouLike()) }
    }

    fun plazaTagOptions(gender: Int) {
        launch { plazaTagOptionsResult.postValue(squareRepository.plazaTagOptions(gender)) }
    }

    fun multiSceneList(gender: Int, tagId: Int?) {
        launch { multiSceneListResult.postValue(squareRepository.multiSceneList(1, 20, gender, tagId)) }
    }

    fun contentAiAdClickStatAdd(aiAdConfigId: String, type: String) {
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

    fun customCreatePermission() {
        launch { customCreatePermissionResult.postValue(squareRepository.customCreatePermission()) }
    }

    fun customRoleUnlock(groupId: String) {
        launch { customRoleUnlockResult.postValue(squareRepository.customRoleUnlock(groupId)) }
    }

    fun multiSceneCreatePermission() {
        launch { multiSceneCreatePermissionResult.postValue(squareRepository.multiSceneCreatePermission()) }
    }

    fun multiSceneUnlockCreate(groupId: String) {
        launch { multiSceneUnlockCreateResult.postValue(squareRepository.multiSceneUnlockCreate(groupId)) }
    }

    fun multiSceneUnlockEnter(sceneId: Long?, groupId: String) {
        launch { multiSceneUnlockEnterResult.postValue(squareRepository.multiSceneUnlockEnter2(sceneId, groupId)) }
    }

    /**
     * 广场的代理按这些参数名调用
     */
    override fun behaviorAdd(
        behaviorTrigger: String,
        behaviorAction: String,
        behaviorTarget: String,
        behaviorPage: String,
        behaviorKey: String,
        behaviorActivityName: String,
        behaviorObject: String,
        behaviorSource: String,
        behaviorSourceId: String
    ) = super.behaviorAdd(
        behaviorTrigger, behaviorAction, behaviorTarget, behaviorPage, behaviorKey,
        behaviorActivityName, behaviorObject, behaviorSource, behaviorSourceId
    )
}
