/*
 * Backs the group chat screen: it loads a room and its history, sends a message and fetches
 * suggested replies. Each is one chat repository call whose result is posted to its own LiveData.
 */
package com.seldeza.collection.viewmodel.chat

import androidx.lifecycle.MutableLiveData
import com.seldeza.collection.common.base.BaseViewModel
import com.seldeza.collection.data.model.remote.chat.MultiChatHistoryData
import com.seldeza.collection.data.model.remote.chat.MultiChatRoomData
import com.seldeza.collection.data.repository.ChatRepository

class GroupChatViewModel : BaseViewModel() {

    private val chatRepository by lazy { ChatRepository() }

    val multiChatRoomResult = MutableLiveData<MultiChatRoomData>()
    val multiChatHistoryResult = MutableLiveData<List<MultiChatHistoryData>>()
    /** 各角色的回复；失败时为空列表 */
    val multiChatSendResult = MutableLiveData<List<MultiChatHistoryData>>()
    val multiChatInspireRepliesResult = MutableLiveData<List<String>>()

    fun multiChatRoom(roomId: String) {
        launch {
            multiChatRoomResult.postValue(chatRepository.multiChatRoom(roomId))
            // History is requested only after the room call returns, with 50 as the second
            // argument.
            multiChatHistoryResult.postValue(chatRepository.multiChatHistory(roomId, 50))
        }
    }

    fun multiChatSend(roomId: String, content: String) {
        launch({ multiChatSendResult.postValue(emptyList()) }) {
            // Only the replies list of the send result is posted; null goes as the third argument.
            multiChatSendResult.postValue(chatRepository.multiChatSend(roomId, content, null).replies)
        }
    }

    fun multiChatInspireReplies(roomId: String) {
        launch { multiChatInspireRepliesResult.postValue(chatRepository.multiChatInspireReplies(roomId, null)) }
    }
}
