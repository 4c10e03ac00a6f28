/*
 * Loads membership packages and places a subscription for the VIP screen, posting each content
 * repository result to its own LiveData.
 */
package com.seldeza.collection.viewmodel.mine

import androidx.lifecycle.MutableLiveData
import com.seldeza.collection.common.base.BaseViewModel
import com.seldeza.collection.data.model.remote.member.MemberPackageData
import com.seldeza.collection.data.model.remote.member.MemberSubscribeData
import com.seldeza.collection.data.repository.ContentRepository

class VipViewModel : BaseViewModel() {

    private val contentRepository by lazy { ContentRepository() }

    val memberPackageListResult = MutableLiveData<List<MemberPackageData>>()

    /**
     * 请求失败时发送未支付的结果
     */
    val memberSubscribeResult = MutableLiveData<MemberSubscribeData>()

    fun memberPackageList() {
        launch { memberPackageListResult.postValue(contentRepository.memberPackageList()) }
    }

    fun memberSubscribe(packageId: Int, payType: String) {
        // The handler passed first to launch posts a default-constructed MemberSubscribeData, so
        // observers get a value on that path too.
        launch({ memberSubscribeResult.postValue(MemberSubscribeData()) }) {
            memberSubscribeResult.postValue(contentRepository.memberSubscribe(packageId, payType))
        }
    }
}
