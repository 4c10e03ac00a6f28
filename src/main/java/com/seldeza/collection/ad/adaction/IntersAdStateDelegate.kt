/*
 * Reports the life of one interstitial ad to AdsViewModel.uploadAdBehavior, and ties it to
 * IntersTimer and an optional loading dialog. The caller runs onAdRequest, and the SDK then calls
 * onAdShow, onAdClick, onSkippedVideo and onAdClose. Each of these stamps the incoming AdEcpmInfo
 * with this instance's ids before uploading. Showing the ad cancels the timer and dismisses the
 * dialog. Closing it restarts the timer only when startTimer is true. Every upload here sends an
 * empty groupId.
 */
package com.seldeza.collection.ad.adaction

import android.app.Dialog
import com.cssky.adadapter.listener.InterstitialAdListener
import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.App
import com.seldeza.collection.ad.AdBehavior
import com.seldeza.collection.ad.AdIdGenerator
import com.seldeza.collection.ad.Config
import com.seldeza.collection.ad.IntersTimer
import com.seldeza.collection.common.enum_.AdType
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.common.utils.mainHandler
import com.seldeza.collection.viewmodel.ads.AdsViewModel
import java.util.UUID

open class IntersAdStateDelegate(
    protected val viewModel: AdsViewModel,
    private val triggerPoint: String,   // tag信息，用于埋点展示位置
    private val isPreAd: Boolean = false,  // 是否为预请求广告  true 是 false 否
    private val lookAdNum: Int = 0, // 在启动前从未出现过广告值为0，否则具体数字  后台需量化理, 首次出现插屏广告值为0， 从上次出现插屏广告到现在一直没有默认激励广告，也为0，  只有广告系统启动过，且上次到现在值存在广告（包括现在），值为1 2 3 ...
    private val loadingDialog: Dialog? = null, // loading加载指示器，如果有的话广告展示后就会 dismiss
    private val startTimer: Boolean = false, // 本次广告展示并且关闭后，开启下一次插屏定时器
) : InterstitialAdListener {
    private val TAG = "IntersAdStateDelegate"
    /**
     * Fixed per instance and written over the SDK's id in every callback, so the request, show,
     * click, skip and close records of one load match. Being protected, subclasses read the same
     * value.
     */
    protected val adUniqueId = UUID.randomUUID().toString()
    /**
     * Fallback request id, used only when the SDK's requestId is null, empty or "0".
     */
    private val ksRequestId = AdIdGenerator.generateIdForKS()
    fun onAdRequest() {
        // With no SDK data yet, the request record holds only the unique id, the interstitial type
        // code as a string and Config.insertAdId as placement.
        AdEcpmInfo().apply {
            this.adUniqueId = this@IntersAdStateDelegate.adUniqueId
            this.adType = AdType.INTERSTITIAL.code.toString()
            this.placementId = Config.insertAdId
            LogUtil.d(TAG, "onAdRequest -> adEcpmInfo: $this")
            viewModel.uploadAdBehavior(
                groupId = "",
                actionPoint = triggerPoint,
                actionName = AdBehavior.AD_REQUEST.type,
                app_package = App.instance.packageName,
                lookAdNum = lookAdNum,
                isPreAd = isPreAd,
                adEcpmInfo = this
            )
        }
    }

    override fun onAdShow(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        // A null info returns before the timer is cancelled or the dialog dismissed, so in that
        // case a passed-in loading dialog stays on screen.
        adEcpmInfo ?: return
        // The timer stops as soon as this ad shows. Only onAdClose with startTimer true starts it
        // again here.
        IntersTimer.cancel()
        adEcpmInfo.adUniqueId = adUniqueId
        if (adEcpmInfo.requestId.isNullOrEmpty() || adEcpmInfo.requestId == "0") {
            adEcpmInfo.requestId = ksRequestId
        }
        LogUtil.d(TAG, "onAdShow -> adEcpmInfo: $adEcpmInfo, transId: $transId")
        // The dialog is dismissed on show, not on close, and only when one was passed in.
        loadingDialog?.dismiss()
        // The show upload is deferred 100 ms on mainHandler. The lambda keeps the same AdEcpmInfo
        // reference, so it sends whatever state that object holds when it runs.
        mainHandler.postDelayed({
            viewModel.uploadAdBehavior(
                groupId = "",
                actionPoint = triggerPoint,
                actionName = AdBehavior.AD_SHOW.type,
                app_package = App.instance.packageName,
                lookAdNum = lookAdNum,
                isPreAd = isPreAd,
                adEcpmInfo = adEcpmInfo
            )
        }, 100)
    }

    override fun onAdClick(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        adEcpmInfo ?: return
        adEcpmInfo.adUniqueId = adUniqueId
        if (adEcpmInfo.requestId.isNullOrEmpty() || adEcpmInfo.requestId == "0") {
            adEcpmInfo.requestId = ksRequestId
        }
        LogUtil.d(TAG, "onAdClick -> adEcpmInfo: $adEcpmInfo, transId: $transId")

        viewModel.uploadAdBehavior(
            groupId = "",
            actionPoint = triggerPoint,
            actionName = AdBehavior.AD_CLICK.type,
            app_package = App.instance.packageName,
            lookAdNum = lookAdNum,
            isPreAd = isPreAd,
            adEcpmInfo = adEcpmInfo
        )
    }

    override fun onVideoComplete(adEcpmInfo: AdEcpmInfo?, transId: String?) {
    }

    /**
     * A skip is recorded as AD_SKIP, with the same id stamping as the other callbacks.
     */
    override fun onSkippedVideo(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        adEcpmInfo ?: return
        adEcpmInfo.adUniqueId = adUniqueId
        if (adEcpmInfo.requestId.isNullOrEmpty() || adEcpmInfo.requestId == "0") {
            adEcpmInfo.requestId = ksRequestId
        }
        LogUtil.d(TAG, "onSkippedVideo -> adEcpmInfo: $adEcpmInfo, transId: $transId")

        viewModel.uploadAdBehavior(
            groupId = "",
            actionPoint = triggerPoint,
            actionName = AdBehavior.AD_SKIP.type,
            app_package = App.instance.packageName,
            lookAdNum = lookAdNum,
            isPreAd = isPreAd,
            adEcpmInfo = adEcpmInfo
        )
    }

    override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        // A null info returns before the timer check, so the timer is not restarted even when
        // startTimer is true.
        adEcpmInfo ?: return
        adEcpmInfo.adUniqueId = adUniqueId
        if (adEcpmInfo.requestId.isNullOrEmpty() || adEcpmInfo.requestId == "0") {
            adEcpmInfo.requestId = ksRequestId
        }
        LogUtil.d(TAG, "onAdClose -> adEcpmInfo: $adEcpmInfo, transId: $transId")

        viewModel.uploadAdBehavior(
            groupId = "",
            actionPoint = triggerPoint,
            actionName = AdBehavior.AD_CLOSE.type,
            app_package = App.instance.packageName,
            lookAdNum = lookAdNum,
            isPreAd = isPreAd,
            adEcpmInfo = adEcpmInfo
        )
        // The restart comes after the close upload is requested. With the default startTimer =
        // false, nothing in this class restarts the timer that onAdShow cancelled.
        if (startTimer) {
            IntersTimer.start()
        }
    }
}
