/*
 * Holds main-screen requests: each method launches a coroutine on a repository and either posts
 * the result to LiveData or sends the request with no result kept. systemRepository is lazy and
 * reused, while aiSceneList and celebrityHall create a new repository on every call with fixed
 * arguments 1 and 20.
 */
package com.seldeza.collection.viewmodel

import androidx.lifecycle.MutableLiveData
import com.seldeza.collection.App
import com.seldeza.collection.common.base.BaseViewModel
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.config.AppDataManager
import com.seldeza.collection.data.model.remote.ranking.HallOfFameData
import com.seldeza.collection.data.model.remote.scene.SceneListData
import com.seldeza.collection.data.model.remote.system.VersionUpdateData
import com.seldeza.collection.data.repository.ContentRepository
import com.seldeza.collection.data.repository.SceneRepository
import com.seldeza.collection.data.repository.SystemRepository

class MainViewModel : BaseViewModel() {

    private val systemRepository by lazy { SystemRepository() }

    val submitUserFeedbackResult = MutableLiveData<Boolean>()

    // 首页推广进入的场景列表与名人堂
    val sceneListResult = MutableLiveData<SceneListData>()
    val hallOfFameResult = MutableLiveData<HallOfFameData>()

    /**
     * 只在有新版本时发送
     */
    val versionUpdateResult = MutableLiveData<VersionUpdateData?>()

    fun versionUpdate(versionCode: String, versionNumber: String, adId: Int, platform: String) {
        launch {
            val data = systemRepository.versionUpdate(versionCode, versionNumber, adId, platform)
            // A response with needUpdate false posts nothing, so any earlier value is kept.
            if (data.needUpdate) {
                versionUpdateResult.postValue(data)
            }
        }
    }

    /**
     * closeVersionUpdate and closeApp post nothing; callers get no result.
     */
    fun closeVersionUpdate(subChannelId: String) {
        launch { systemRepository.closeVersionUpdate(subChannelId) }
    }

    fun closeApp() {
        launch { systemRepository.closeApp() }
    }

    /**
     * 跳转外部链接前缓存用户渠道上下文
     */
    fun cacheUserChannelContext() {
        // Falls back to the string 0 when the system config or its ad is missing; BOX_ID is read
        // from preferences and is empty when unset.
        val adId = AppDataManager.systemInfoData?.ad?.id ?: "0"
        val boxId = SpUtil.getStringOrEmpty(App.instance, "BOX_ID")
        launch { systemRepository.cacheUserChannelContext(App.channel, adId, boxId) }
    }

    fun submitUserFeedback(people: String, scene: String, halloffame: String) {
        // Passes launch an extra lambda that posts false, giving observers a false result on that
        // path rather than no value.
        launch({ submitUserFeedbackResult.postValue(false) }) {
            submitUserFeedbackResult.postValue(systemRepository.submitUserFeedback(people, scene, halloffame))
        }
    }

    fun aiSceneList(gender: Int) {
        launch { sceneListResult.postValue(SceneRepository().aiSceneList(1, 20, null, gender)) }
    }

    fun celebrityHall(gender: Int) {
        launch { hallOfFameResult.postValue(ContentRepository().celebrityHall(1, 20, gender, "")) }
    }

    /**
     * Forwards all nine arguments unchanged to BaseViewModel.behaviorAdd.
     */
    override fun behaviorAdd(
        triggerPoint: String,
        behaviorModule: String,
        behaviorType: String,
        behaviorCategory: String,
        behaviorContent: String,
        behaviorInto: String,
        stayTime: String,
        parentPage: String,
        duringTask: String
    ) = super.behaviorAdd(
        triggerPoint, behaviorModule, behaviorType, behaviorCategory, behaviorContent,
        behaviorInto, stayTime, parentPage, duringTask
    )
}
