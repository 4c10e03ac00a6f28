/*
 * Backs the single-chat screen. Each public method starts one coroutine through launch, calls the
 * chat or content repository, and posts the result to its own LiveData for the screen to observe.
 * Loading, the streamed reply, text-to-speech, and the unlock-then-refresh flows for mode, dress,
 * identity and harem are independent of each other. They share nothing but the two lazily created
 * repositories. Results go through postValue, so they may be posted from any thread, and several
 * quick posts can collapse into the latest one before the main thread delivers it.
 */
package com.seldeza.collection.viewmodel.chat

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonParser
import com.seldeza.collection.common.base.BaseViewModel
import com.seldeza.collection.data.model.remote.chat.AIDetailsData
import com.seldeza.collection.data.model.remote.chat.ChatModeUnlockData
import com.seldeza.collection.data.model.remote.chat.ChatRoomData
import com.seldeza.collection.data.model.remote.chat.ChatTtsData
import com.seldeza.collection.data.model.remote.chat.DressChangeData
import com.seldeza.collection.data.model.remote.chat.IdentitySaveData
import com.seldeza.collection.data.model.remote.chat.IntimacyAddData
import com.seldeza.collection.data.model.remote.chat.IntimacyBoostByAdData
import com.seldeza.collection.data.model.remote.harem.HaremCheckJoinData
import com.seldeza.collection.data.model.remote.role.CharacterDetailData
import com.seldeza.collection.data.model.remote.user.AIHistoryData
import com.seldeza.collection.data.repository.ChatRepository
import com.seldeza.collection.data.repository.ContentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 单人聊天页
 */
class ChatViewModel : BaseViewModel() {

    private val chatRepository by lazy { ChatRepository() }
    private val contentRepository by lazy { ContentRepository() }

    val aiDetailsResult = MutableLiveData<AIDetailsData>()
    val characterDetailResult = MutableLiveData<CharacterDetailData>()
    val chatRoomResult = MutableLiveData<ChatRoomData>()
    val historyResult = MutableLiveData<AIHistoryData>()
    /** 流式回复：到目前为止的回复，second 为 true 时回复结束 */
    val replyResult = MutableLiveData<Pair<AIHistoryData.Message, Boolean>>()
    val chatTtsResult = MutableLiveData<ChatTtsData>()
    val inspireResult = MutableLiveData<List<String>>()
    val aiIntimacyAddResult = MutableLiveData<IntimacyAddData>()
    val intimacyBoostByAdResult = MutableLiveData<IntimacyBoostByAdData>()
    val isUnlockedResult = MutableLiveData<Boolean>()
    val unlockAddResult = MutableLiveData<Boolean>()
    val chatModeResult = MutableLiveData<ChatModeUnlockData>()
    val chatModeSaveResult = MutableLiveData<ChatModeUnlockData>()
    val dressResult = MutableLiveData<DressChangeData>()
    val dressSaveResult = MutableLiveData<String>()
    val identityResult = MutableLiveData<IdentitySaveData>()
    val identitySaveResult = MutableLiveData<IdentitySaveData>()
    val haremCheckJoinResult = MutableLiveData<HaremCheckJoinData>()
    val haremJoinResult = MutableLiveData<String>()
    val haremExpandResult = MutableLiveData<Boolean>()

    /** 角色、详情、房间和历史依次加载 */
    fun loadChat(aiAdConfigId: String) = launch {
        // The four requests run one after another in one coroutine. Each result is posted before
        // the next request starts, and an exception from one leaves the later ones unsent.
        aiDetailsResult.postValue(chatRepository.getAiAdConfig(aiAdConfigId))
        characterDetailResult.postValue(contentRepository.characterDetail(aiAdConfigId))
        chatRoomResult.postValue(chatRepository.aiChatAdd("", aiAdConfigId))
        historyResult.postValue(chatRepository.getAiHistoryInfo(aiAdConfigId))
    }

    /** 逐行读取 "data: {msgId, content}"，直到 "data: [DONE]" */
    fun chatCompletions(aiId: String, content: String, roomId: String?) =
        launch({ replyResult.postValue(AIHistoryData.Message(content = "") to true) }) {
            // The handler passed first to launch posts an empty message marked finished. The
            // normal path ends with its own finished post after the loop.
            val body = chatRepository.chatCompletions(aiId, content, roomId)
            val text = StringBuilder()
            var msgId: String? = null
            // Reading the stream blocks, so it runs on the IO dispatcher. useLines closes the
            // reader when the lines run out or an exception is thrown.
            withContext(Dispatchers.IO) {
                body.charStream().buffered().useLines { lines ->
                    lines.map { it.removePrefix("data:").trim() }.filter { it.isNotEmpty() }.forEach { line ->
                        if (line == "[DONE]") return@forEach
                        // Example: the lines data: {"msgId":"m1","content":"Hi"} and data:
                        // {"msgId":"m1","content":" there"} post (m1, "Hi", false), then (m1, "Hi
                        // there", false). The post after the loop then repeats (m1, "Hi there")
                        // with true. A "[DONE]" line posts nothing.
                        val piece = JsonParser.parseString(line).asJsonObject
                        // msgId is overwritten by every piece, so it holds the last piece's value,
                        // and it becomes null if that piece has no msgId.
                        msgId = piece["msgId"]?.asString
                        text.append(piece["content"]?.asString ?: "")
                        // Each post carries the whole text so far. If postValue coalesces several
                        // posts, the one that survives still holds everything received.
                        replyResult.postValue(AIHistoryData.Message(msgId, text.toString()) to false)
                    }
                }
            }
            replyResult.postValue(AIHistoryData.Message(msgId, text.toString()) to true)
        }

    fun chatTts(aiId: String, content: String, msgId: String, type: String) = launch {
        chatTtsResult.postValue(chatRepository.chatTts(aiId, content, msgId, type))
    }

    fun chatInspireReplies(aiId: String) = launch {
        inspireResult.postValue(chatRepository.chatInspireReplies(aiId))
    }

    fun aiIntimacyAdd(aiAdConfigId: String, type: String) = launch {
        aiIntimacyAddResult.postValue(chatRepository.aiIntimacyAdd(aiAdConfigId, type))
    }

    fun intimacyBoostByAd(aiAdConfigId: String, groupId: String) = launch {
        intimacyBoostByAdResult.postValue(contentRepository.intimacyBoostByAd(aiAdConfigId, groupId))
    }

    fun isUnlocked(aiAdConfigId: String) = launch {
        isUnlockedResult.postValue(contentRepository.contentAiAdUnlockDetailIsUnlocked(aiAdConfigId))
    }

    fun unlockAdd(aiAdConfigId: String, groupId: String) = launch {
        // The unlock type and scene are fixed here, whereas
        // HomeViewModel.contentAiAdUnlockDetailAdd takes them as arguments.
        unlockAddResult.postValue(contentRepository.contentAiAdUnlockDetailAdd(aiAdConfigId, "reward_video", groupId, "renew"))
    }

    fun chatModeGet(aiId: String) = launch { chatModeResult.postValue(contentRepository.chatModeGet(aiId)) }

    /** 解锁后直接切换到该模式 */
    fun chatModeUnlock(aiId: String, chatMode: String, groupId: String) = launch {
        // The unlock call's result is ignored. The save that follows posts to chatModeSaveResult,
        // the same LiveData that chatModeSave fills, so observers see one kind of result from both
        // paths.
        contentRepository.chatModeUnlock(aiId, chatMode, groupId)
        chatModeSaveResult.postValue(contentRepository.chatModeSave(aiId, chatMode))
    }

    fun chatModeSave(aiId: String, chatMode: String) = launch {
        chatModeSaveResult.postValue(contentRepository.chatModeSave(aiId, chatMode))
    }

    fun dressChangeGet(aiId: String) = launch { dressResult.postValue(contentRepository.dressChangeGet(aiId)) }

    fun dressChangeUnlock(aiId: String, groupId: String) = launch {
        // After unlocking, the dress state is fetched again and posted to dressResult, the same
        // LiveData that dressChangeGet fills.
        contentRepository.dressChangeUnlock(aiId, groupId)
        dressResult.postValue(contentRepository.dressChangeGet(aiId))
    }

    fun dressChangeSave(aiId: String, bgUrl: String) = launch {
        // Only a true save posts, and it posts the URL passed in rather than anything the
        // repository returns.
        if (contentRepository.dressChangeSave(aiId, bgUrl)) dressSaveResult.postValue(bgUrl)
    }

    fun identityGet(aiId: String) = launch { identityResult.postValue(contentRepository.identityGet(aiId)) }

    fun identityUnlock(aiId: String, groupId: String) = launch {
        // Both unlocks use the same groupId, and only the second call's result reaches
        // identityResult.
        contentRepository.identityUnlockRoleRelation(aiId, groupId)
        identityResult.postValue(contentRepository.identityUnlockBgPersona(aiId, groupId))
    }

    fun identitySave(aiId: String, roleRelation: String?, bgPersona: String?) = launch {
        identitySaveResult.postValue(contentRepository.identitySave(aiId, roleRelation, bgPersona))
    }

    fun haremCheckJoin(aiId: String) = launch { haremCheckJoinResult.postValue(contentRepository.haremCheckJoin(aiId)) }

    fun haremJoin(aiId: String, groupId: String) = launch { haremJoinResult.postValue(contentRepository.haremJoin(aiId, groupId)) }

    fun haremExpand(groupId: String) = launch {
        // The repository result is discarded, and true is posted once the call returns without
        // throwing.
        contentRepository.haremExpand(groupId)
        haremExpandResult.postValue(true)
    }
}
