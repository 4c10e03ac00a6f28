/*
 * Reports a splash ad's request, show, click and close to AdsViewModel.uploadAdBehavior, tagging
 * each upload with the same groupId, triggerPoint and a per-instance adUniqueId. The owner calls
 * onAdRequest to upload AD_REQUEST with the splash placement. The callbacks then stamp the
 * incoming AdEcpmInfo with adUniqueId and replace a blank or "0" requestId with ksRequestId before
 * uploading. Load failures, show failures and load success do nothing. Unlike the rewarded
 * delegate, it has no reward flag, loading dialog or timer handling, and every close is reported
 * as AD_CLOSE.
 */
package com.seldeza.collection.ad.adaction

import com.cssky.adadapter.listener.SplashAdListener
import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.App
import com.seldeza.collection.ad.AdBehavior
import com.seldeza.collection.ad.AdIdGenerator
import com.seldeza.collection.ad.Config
import com.seldeza.collection.common.enum_.AdType
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.common.utils.mainHandler
import com.seldeza.collection.viewmodel.ads.AdsViewModel
import java.util.UUID

open class SplashAdStateDelegate(
    protected val viewModel: AdsViewModel,
    private val triggerPoint: String,
    private val groupId: String = AdIdGenerator.generateIdForAdGroupId(),
    private val isPreAd: Boolean = false,
    private val lookAdNum: Int = -1
) : SplashAdListener {

    /**
     * Fixed for the instance, so all events of one splash showing share this id.
     */
    private val adUniqueId = UUID.randomUUID().toString()
    private val ksRequestId = AdIdGenerator.generateIdForKS()

    fun onAdRequest() {
        val adEcpmInfo = AdEcpmInfo().apply {
            adUniqueId = this@SplashAdStateDelegate.adUniqueId
            adType = AdType.SPLASH.code.toString()
            placementId = Config.splashAdId
        }
        LogUtil.d("SplashAdStateDelegate", "onAdRequest -> adEcpmInfo: $adEcpmInfo")
        viewModel.uploadAdBehavior(groupId, triggerPoint, AdBehavior.AD_REQUEST.type, App.instance.packageName, lookAdNum, isPreAd, adEcpmInfo)
    }

    override fun onLoadFail(errMsg: String) { }

    override fun onLoadSuccess(adEcpmInfo: AdEcpmInfo?) { }

    override fun onShowSuccess(adEcpmInfo: AdEcpmInfo?) {
        adEcpmInfo ?: return
        adEcpmInfo.adUniqueId = adUniqueId
        if (adEcpmInfo.requestId.isNullOrEmpty() || adEcpmInfo.requestId == "0") adEcpmInfo.requestId = ksRequestId
        LogUtil.d("SplashAdStateDelegate", "showSuccess -> adEcpmInfo: $adEcpmInfo")
        // AD_SHOW is sent 100 ms after the callback via mainHandler, while click and close are
        // uploaded immediately.
        mainHandler.postDelayed({
            viewModel.uploadAdBehavior(groupId, triggerPoint, AdBehavior.AD_SHOW.type, App.instance.packageName, lookAdNum, isPreAd, adEcpmInfo)
        }, 100)
    }

    override fun onShowFail(errMsg: String) { }

    override fun onAdClick(adEcpmInfo: AdEcpmInfo?) {
        adEcpmInfo ?: return
        adEcpmInfo.adUniqueId = adUniqueId
        if (adEcpmInfo.requestId.isNullOrEmpty() || adEcpmInfo.requestId == "0") adEcpmInfo.requestId = ksRequestId
        LogUtil.d("SplashAdStateDelegate", "clickAd -> adEcpmInfo: $adEcpmInfo")
        viewModel.uploadAdBehavior(groupId, triggerPoint, AdBehavior.AD_CLICK.type, App.instance.packageName, lookAdNum, isPreAd, adEcpmInfo)
    }

    /**
     * closeType is not read, so every close with a non-null adEcpmInfo uploads AD_CLOSE.
     */
    override fun onAdClose(closeType: Int, adEcpmInfo: AdEcpmInfo?) {
        adEcpmInfo ?: return
        adEcpmInfo.adUniqueId = adUniqueId
        if (adEcpmInfo.requestId.isNullOrEmpty() || adEcpmInfo.requestId == "0") adEcpmInfo.requestId = ksRequestId
        LogUtil.d("SplashAdStateDelegate", "adClose -> adEcpmInfo: $adEcpmInfo")
        viewModel.uploadAdBehavior(groupId, triggerPoint, AdBehavior.AD_CLOSE.type, App.instance.packageName, lookAdNum, isPreAd, adEcpmInfo)
    }
}
