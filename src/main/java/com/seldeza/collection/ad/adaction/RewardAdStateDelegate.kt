/*
 * Reports a rewarded ad's lifecycle to AdsViewModel.uploadAdBehavior, tagging every upload with
 * the same groupId, triggerPoint and per-instance adUniqueId. The owner calls onAdRequest before
 * loading: it cancels IntersTimer, shows the optional loading dialog, clears the reward flag, then
 * uploads AD_REQUEST. The ad callbacks stamp the incoming AdEcpmInfo with adUniqueId, fill a blank
 * or "0" requestId with ksRequestId, and upload the show and click events. onReward sets the
 * shared reward flag, and onAdClose reads it to upload either AD_CLOSE, passing the result on to
 * rewardCallback, or AD_SKIP.
 */
package com.seldeza.collection.ad.adaction

import android.app.Dialog
import android.os.Bundle
import com.cssky.adadapter.listener.RewardAdListener
import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.App
import com.seldeza.collection.ad.AdBehavior
import com.seldeza.collection.ad.AdIdGenerator
import com.seldeza.collection.ad.Config
import com.seldeza.collection.ad.IntersTimer
import com.seldeza.collection.common.enum_.AdType
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.common.utils.mainHandler
import com.seldeza.collection.common.utils.ToastUtil
import com.seldeza.collection.viewmodel.ads.AdsViewModel
import java.util.UUID

open class RewardAdStateDelegate(
    private val viewModel: AdsViewModel,
    private val triggerPoint: String,
    private val groupId: String = AdIdGenerator.generateIdForAdGroupId(),
    private val isPreAd: Boolean = false,
    private val lookAdNum: Int = -1,
    private val loadingDialog: Dialog?,
    private val rewardCallback: (Boolean) -> Unit = {}
) : RewardAdListener {
    private val TAG = "RewardAdStateDelegate"

    // Created once per instance, so every upload from this delegate carries the same id.
    protected var adUniqueId = UUID.randomUUID().toString()
    // Substitute requestId used when the ad network reports none or "0"; it stays fixed for the
    // delegate's lifetime.
    private val ksRequestId = AdIdGenerator.generateIdForKS()
    // The JvmName gives the property getter a JVM name that does not clash with the signature of
    // the isRewardArrived() function below.
    @get:JvmName("rewardArrivedFlag")
    protected var isRewardArrived = false
    protected val rewardArrived get() = isRewardArrived
    protected fun isRewardArrived() = isRewardArrived

    fun onAdRequest() {
        IntersTimer.cancel()
        loadingDialog?.show()
        // Reset here so that a reward from an earlier showing does not turn the next close into
        // AD_CLOSE.
        isRewardArrived = false
        val adEcpmInfo = AdEcpmInfo().apply {
            adUniqueId = this@RewardAdStateDelegate.adUniqueId
            adType = AdType.REWARDED.code.toString()
            placementId = Config.rewardPlacementID
        }
        LogUtil.d(TAG, "onAdRequest -> adEcpmInfo: $adEcpmInfo")
        viewModel.uploadAdBehavior(groupId, triggerPoint, AdBehavior.AD_REQUEST.type, App.instance.packageName, lookAdNum, isPreAd, adEcpmInfo)
    }

    override fun onAdLoadError(errorCode: Int, errorMsg: String) {
        LogUtil.d(TAG, "onAdLoadError -> errorCode: $errorCode, errorMsg: $errorMsg")
        loadingDialog?.dismiss()
        ToastUtil.showMessage("广告获取失败，请稍后重试！")
        // App.canStartIntersTimer decides whether the timer that onAdRequest cancelled is started
        // again.
        if (App.canStartIntersTimer) IntersTimer.start()
    }

    override fun onAdShow(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        adEcpmInfo ?: return
        LogUtil.d(TAG, "onAdShow -> adEcpmInfo: $adEcpmInfo, transId: $transId")
        loadingDialog?.dismiss()
        adEcpmInfo.adUniqueId = adUniqueId
        // For example, a requestId of null, "" or "0" becomes ksRequestId, and any other value is
        // kept.
        if (adEcpmInfo.requestId.isNullOrEmpty() || adEcpmInfo.requestId == "0") adEcpmInfo.requestId = ksRequestId
        // The AD_SHOW upload is posted 100 ms later on mainHandler rather than sent at once.
        mainHandler.postDelayed({
            viewModel.uploadAdBehavior(groupId, triggerPoint, AdBehavior.AD_SHOW.type, App.instance.packageName, lookAdNum, isPreAd, adEcpmInfo)
        }, 100)
    }

    override fun onAdClick(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        adEcpmInfo ?: return
        LogUtil.d(TAG, "onAdClick -> adEcpmInfo: $adEcpmInfo ")
        adEcpmInfo.adUniqueId = adUniqueId
        if (adEcpmInfo.requestId.isNullOrEmpty() || adEcpmInfo.requestId == "0") adEcpmInfo.requestId = ksRequestId
        viewModel.uploadAdBehavior(groupId, triggerPoint, AdBehavior.AD_CLICK.type, App.instance.packageName, lookAdNum, isPreAd, adEcpmInfo)
    }

    override fun onSkippedVideo(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        adEcpmInfo ?: return
        LogUtil.d(TAG, "onSkippedVideo -> adEcpmInfo: $adEcpmInfo, transId: $transId")
        loadingDialog?.dismiss()
        adEcpmInfo.adUniqueId = adUniqueId
        if (adEcpmInfo.requestId.isNullOrEmpty() || adEcpmInfo.requestId == "0") {
            adEcpmInfo.requestId = ksRequestId
            return
        }
    }

    override fun onReward(adEcpmInfo: AdEcpmInfo?, transId: String?, isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        adEcpmInfo ?: return
        LogUtil.d(TAG, "onReward -> adEcpmInfo: $adEcpmInfo, transId: $transId, isRewardValid: $isRewardValid, rewardType: $rewardType, extraInfo: $extraInfo")
        adEcpmInfo.adUniqueId = adUniqueId
        if (adEcpmInfo.requestId.isNullOrEmpty() || adEcpmInfo.requestId == "0") adEcpmInfo.requestId = ksRequestId
        // An invalid reward leaves the flag unchanged, so an earlier true is not cleared here.
        if (isRewardValid) isRewardArrived = true
    }

    override fun onVideoError(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        LogUtil.d(TAG, "onVideoError -> adEcpmInfo: $adEcpmInfo, transId: $transId")
        loadingDialog?.dismiss()
    }

    override fun onVideoComplete(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        LogUtil.d(TAG, "onVideoComplete -> adEcpmInfo: $adEcpmInfo, transId: $transId")
    }

    override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        // Restarted before the null check, so the timer resumes even when adEcpmInfo is null.
        if (App.canStartIntersTimer) IntersTimer.start()
        adEcpmInfo ?: return
        LogUtil.d(TAG, "onAdClose ->isRewardArrived: $isRewardArrived, adEcpmInfo: $adEcpmInfo, transId: $transId, ")
        loadingDialog?.dismiss()
        adEcpmInfo.adUniqueId = adUniqueId
        if (adEcpmInfo.requestId.isNullOrEmpty() || adEcpmInfo.requestId == "0") adEcpmInfo.requestId = ksRequestId
        // Only the AD_CLOSE path passes a callback, so rewardCallback runs with the value
        // uploadAdBehavior hands back and never for a skipped ad.
        if (isRewardArrived) viewModel.uploadAdBehavior(groupId, triggerPoint, AdBehavior.AD_CLOSE.type, App.instance.packageName, lookAdNum, isPreAd, adEcpmInfo) { rewardCallback.invoke(it) }
        else viewModel.uploadAdBehavior(groupId, triggerPoint, AdBehavior.AD_SKIP.type, App.instance.packageName, lookAdNum, isPreAd, adEcpmInfo)
    }
}
