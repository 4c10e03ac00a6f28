/*
 * Fetches one character's detail through the content repository and posts it to
 * characterDetailResult; no fallback lambda is passed, so nothing else is posted.
 */
package com.seldeza.collection.viewmodel.role

import androidx.lifecycle.MutableLiveData
import com.seldeza.collection.common.base.BaseViewModel
import com.seldeza.collection.data.model.remote.role.CharacterDetailData
import com.seldeza.collection.data.repository.ContentRepository

class RoleCenterViewModel : BaseViewModel() {

    private val contentRepository by lazy { ContentRepository() }

    val characterDetailResult = MutableLiveData<CharacterDetailData>()

    fun characterDetail(aiId: String) {
        launch { characterDetailResult.postValue(contentRepository.characterDetail(aiId)) }
    }
}
