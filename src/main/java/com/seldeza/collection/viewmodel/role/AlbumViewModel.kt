/*
 * Lists a role's private albums and unlocks one of them, posting each result to its own LiveData.
 */
package com.seldeza.collection.viewmodel.role

import androidx.lifecycle.MutableLiveData
import com.seldeza.collection.common.base.BaseViewModel
import com.seldeza.collection.data.model.remote.role.AlbumListData
import com.seldeza.collection.data.repository.ContentRepository

class AlbumViewModel : BaseViewModel() {

    private val contentRepository by lazy { ContentRepository() }

    val privateAlbumListResult = MutableLiveData<List<AlbumListData>>()

    /**
     * 成功或失败都会发送，页面据此重新拉取列表
     */
    val privateAlbumUnlockResult = MutableLiveData<Boolean>()

    fun privateAlbumList(aiId: String) {
        launch { privateAlbumListResult.postValue(contentRepository.privateAlbumList(aiId)) }
    }

    fun privateAlbumUnlock(aiId: String, albumId: Int, groupId: String) {
        // The handler given first to launch posts false, so the screen's refresh still runs; the
        // repository's true or false is posted as returned.
        launch({ privateAlbumUnlockResult.postValue(false) }) {
            privateAlbumUnlockResult.postValue(contentRepository.privateAlbumUnlock(aiId, albumId, groupId))
        }
    }
}
