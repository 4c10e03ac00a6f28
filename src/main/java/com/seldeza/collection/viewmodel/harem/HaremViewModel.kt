/*
 * Backs the harem and sleep screens with one repository call per method, spread over the content,
 * scene and chat repositories, each posting its result to a matching LiveData. The methods share
 * nothing but the lazily created repositories, so they may be called in any order.
 */
package com.seldeza.collection.viewmodel.harem

import androidx.lifecycle.MutableLiveData
import com.seldeza.collection.common.base.BaseViewModel
import com.seldeza.collection.data.model.remote.chat.AIDetailsData
import com.seldeza.collection.data.model.remote.chat.ChatTtsData
import com.seldeza.collection.data.model.remote.harem.HaremExpandData
import com.seldeza.collection.data.model.remote.harem.HaremSleepListData
import com.seldeza.collection.data.model.remote.harem.HaremSleepUnlockData
import com.seldeza.collection.data.repository.ChatRepository
import com.seldeza.collection.data.repository.ContentRepository
import com.seldeza.collection.data.repository.SceneRepository

/**
 * 后宫页与哄睡页
 */
class HaremViewModel : BaseViewModel() {

    private val contentRepository by lazy { ContentRepository() }
    private val sceneRepository by lazy { SceneRepository() }
    private val chatRepository by lazy { ChatRepository() }

    val haremOverviewResult = MutableLiveData<HaremExpandData>()
    val haremExpandResult = MutableLiveData<HaremExpandData>()
    val intimacyListResult = MutableLiveData<List<AIDetailsData>>()
    val haremJoinResult = MutableLiveData<String>()
    /**
     * These two LiveData take nullable values, so a null from the repository is posted as is and
     * observers must handle it.
     */
    val haremSleepListResult = MutableLiveData<List<HaremSleepListData>?>()
    val haremSleepUnlockResult = MutableLiveData<HaremSleepUnlockData?>()
    val chatTtsResult = MutableLiveData<ChatTtsData>()

    fun haremOverview() {
        launch { haremOverviewResult.postValue(contentRepository.haremOverview()) }
    }

    fun haremExpand(groupId: String) {
        // The expanded data itself is posted here, whereas ChatViewModel.haremExpand posts only
        // true.
        launch { haremExpandResult.postValue(contentRepository.haremExpand(groupId)) }
    }

    fun intimacyList(celebrity: String, gender: Int) {
        launch { intimacyListResult.postValue(sceneRepository.intimacyList(celebrity, gender)) }
    }

    fun haremJoin(aiId: String, groupId: String) {
        launch { haremJoinResult.postValue(contentRepository.haremJoin(aiId, groupId)) }
    }

    fun haremSleepList() {
        launch { haremSleepListResult.postValue(contentRepository.haremSleepList()) }
    }

    fun haremSleepUnlock(aiId: String, groupId: String) {
        launch { haremSleepUnlockResult.postValue(contentRepository.haremSleepUnlock(aiId, groupId)) }
    }

    /** 失败时发送空地址，页面据此关闭加载框 */
    fun chatTts(aiId: String, content: String, msgId: String, type: String) {
        // The handler given first to launch posts a default-constructed ChatTtsData, so observers
        // receive a value on that path too.
        launch({ chatTtsResult.postValue(ChatTtsData()) }) {
            chatTtsResult.postValue(chatRepository.chatTts(aiId, content, msgId, type))
        }
    }
}
