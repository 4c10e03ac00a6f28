/*
 * Feeds the intimacy ranking screens. Each method makes one call on the content, scene, chat or
 * user repository and posts the result to its own LiveData, with no fallback values and no state
 * shared between calls. Several methods repeat requests that other view models also expose, so
 * this screen keeps its own copies of those results.
 */
package com.seldeza.collection.viewmodel.home

import androidx.lifecycle.MutableLiveData
import com.seldeza.collection.common.base.BaseViewModel
import com.seldeza.collection.data.model.remote.chat.AIDetailsData
import com.seldeza.collection.data.model.remote.chat.IntimacyAddData
import com.seldeza.collection.data.model.remote.chat.UserInfoDetailsData
import com.seldeza.collection.data.model.remote.ranking.IntimacyRankingData
import com.seldeza.collection.data.model.remote.user.AIConfigData
import com.seldeza.collection.data.repository.ChatRepository
import com.seldeza.collection.data.repository.ContentRepository
import com.seldeza.collection.data.repository.SceneRepository
import com.seldeza.collection.data.repository.UserRepository

/**
 * 亲密度排行榜（排行榜页与 RankingActivity）
 */
class IntimacyRankingViewModel : BaseViewModel() {

    private val contentRepository by lazy { ContentRepository() }
    private val sceneRepository by lazy { SceneRepository() }
    private val chatRepository by lazy { ChatRepository() }
    private val userRepository by lazy { UserRepository() }

    val rankingResult = MutableLiveData<IntimacyRankingData>()
    val intimacyListResult = MutableLiveData<List<AIDetailsData>>()
    val getAiAdConfigResult = MutableLiveData<AIDetailsData>()
    val userInfoUpdateResult = MutableLiveData<Boolean>()
    val aiIntimacyAddResult = MutableLiveData<IntimacyAddData>()
    val userInfoDetailResult = MutableLiveData<UserInfoDetailsData>()
    val contentAiAdConfigPageResult = MutableLiveData<AIConfigData>()

    fun ranking(aiId: String, gender: Int) {
        // The ranking is requested for one aiId and gender together, and both pass through
        // unchanged.
        launch { rankingResult.postValue(contentRepository.ranking(aiId, gender)) }
    }

    fun intimacyList(celebrity: String, gender: Int) {
        launch { intimacyListResult.postValue(sceneRepository.intimacyList(celebrity, gender)) }
    }

    fun getAiAdConfig(id: String) {
        launch { getAiAdConfigResult.postValue(chatRepository.getAiAdConfig(id)) }
    }

    /**
     * nickname may be null and is forwarded as is.
     */
    fun userInfoUpdate(nickname: String?) {
        launch { userInfoUpdateResult.postValue(userRepository.userInfoUpdate(nickname)) }
    }

    /**
     * source goes as the second argument, the one that ChatViewModel.aiIntimacyAdd calls type.
     */
    fun aiIntimacyAdd(aiId: String, source: String) {
        launch { aiIntimacyAddResult.postValue(chatRepository.aiIntimacyAdd(aiId, source)) }
    }

    fun userInfoDetail() {
        launch { userInfoDetailResult.postValue(userRepository.userInfoDetail()) }
    }

    fun contentAiAdConfigPage(current: Int, size: Int, gender: Int, type: String) {
        // current and size pass straight through, and this screen keeps its own page result,
        // separate from HomeViewModel's.
        launch { contentAiAdConfigPageResult.postValue(contentRepository.contentAiAdConfigPage(current, size, gender, type)) }
    }
}
