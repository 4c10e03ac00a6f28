/*
 * Fetches one page of the latest chat messages for the chat record screen and posts it; current
 * and size go to the chat repository unchanged, with no fallback value.
 */
package com.seldeza.collection.viewmodel.mine

import androidx.lifecycle.MutableLiveData
import com.seldeza.collection.common.base.BaseViewModel
import com.seldeza.collection.data.model.remote.chat.LastRecordData
import com.seldeza.collection.data.repository.ChatRepository

class ChatRecordViewModel : BaseViewModel() {

    private val chatRepository by lazy { ChatRepository() }

    val lastMessagePageResult = MutableLiveData<LastRecordData>()

    fun lastMessagePage(current: Int, size: Int) {
        launch { lastMessagePageResult.postValue(chatRepository.lastMessagePage(current, size)) }
    }
}
