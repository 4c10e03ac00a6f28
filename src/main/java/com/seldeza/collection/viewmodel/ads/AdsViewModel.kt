/*
 * Builds an ad-behavior upload request from the caller's fields and four fields copied from the
 * ad's eCPM info, sends it through the system repository, and reports the outcome to one callback.
 */
package com.seldeza.collection.viewmodel.ads

import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.common.base.BaseViewModel
import com.seldeza.collection.data.api.AdBehaviorUploadRequest
import com.seldeza.collection.data.repository.SystemRepository

class AdsViewModel : BaseViewModel() {

    private val systemRepository by lazy { SystemRepository() }

    /**
     * 上报广告行为；上报失败也会回调 (false)，调用方在回调里完成解锁
     */
    fun uploadAdBehavior(
        groupId: String,
        actionPoint: String,
        actionName: String,
        app_package: String,
        lookAdNum: Int,
        isPreAd: Boolean,
        adEcpmInfo: AdEcpmInfo,
        callback: (Boolean) -> Unit = {}
    ) {
        // The arguments are positional, so their order must match AdBehaviorUploadRequest's
        // constructor; the last four come from adEcpmInfo.
        val request = AdBehaviorUploadRequest(
            groupId, actionPoint, actionName, app_package, lookAdNum, isPreAd,
            adEcpmInfo.adUniqueId, adEcpmInfo.adType, adEcpmInfo.placementId, adEcpmInfo.requestId
        )
        launch({ callback(false) }) {
            callback(systemRepository.uploadAdBehavior(request))
        }
    }
}
