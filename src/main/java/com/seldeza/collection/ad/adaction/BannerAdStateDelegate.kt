/*
 * Reports the life of one banner ad to AdsViewModel.uploadAdBehavior, tagging each event with this
 * instance's unique id, group id, trigger point, lookAdNum and isPreAd. The caller runs
 * onAdRequest itself before loading, and the ad SDK then calls onAdShow, onAdClick and onAdClose
 * through BannerAdListener. Because the ids are fixed at construction, events are linked only when
 * they pass through the same instance.
 */
package com.seldeza.collection.ad.adaction

import com.cssky.adadapter.listener.BannerAdListener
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

open class BannerAdStateDelegate(
    protected val viewModel: AdsViewModel,
    private val triggerPoint: String,  //请求触发点
    private val groupId: String = AdIdGenerator.generateIdForAdGroupId(),
    private val isPreAd: Boolean = false,  //是否为预请求广告
    private val lookAdNum: Int = -1  //打开APP从未出现过广告的，均为0;   打开APP过，但是从上次到现在都没有出现过广告，也为0；  如果广告启动过，上次到现在（包括现在）,为 1 2 3 。。。；
) : BannerAdListener {

    /**
     * Made once per instance and written over the SDK's own adUniqueId in every callback, so the
     * request, show, click and close records of one load carry the same value.
     */
    private val adUniqueId = UUID.randomUUID().toString()
    /**
     * Fallback request id, fixed per instance, used only when the SDK leaves requestId null, empty
     * or "0".
     */
    private val ksRequestId = AdIdGenerator.generateIdForKS()
    fun onAdRequest() {
        // The SDK supplies nothing at request time, so a fresh AdEcpmInfo holds only the unique
        // id, the banner type code as a string and Config.bannerAdId.
        AdEcpmInfo().apply {
            this.adUniqueId = this@BannerAdStateDelegate.adUniqueId
            this.adType = AdType.BANNER.code.toString()
            this.placementId = Config.bannerAdId
            LogUtil.d("BannerAdStateDelegate", "onAdRequest -> adEcpmInfo: $this")
            viewModel.uploadAdBehavior(
                groupId = this@BannerAdStateDelegate.groupId,
                actionPoint = triggerPoint,
                actionName = AdBehavior.AD_REQUEST.type,
                app_package = App.instance.packageName,
                lookAdNum = lookAdNum,
                isPreAd = isPreAd,
                adEcpmInfo = this
            )
        }
    }

    override fun onAdClick(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        // A null info drops the event: nothing is logged or uploaded.
        adEcpmInfo ?: return
        LogUtil.d("BannerAdStateDelegate", "onAdClick -> adEcpmInfo: $adEcpmInfo, transId: $transId")
        adEcpmInfo.adUniqueId = adUniqueId
        // "0" counts as no id: a requestId of "0" becomes ksRequestId, while "abc" is kept.
        if (adEcpmInfo.requestId.isNullOrEmpty() || adEcpmInfo.requestId == "0") {
            adEcpmInfo.requestId = ksRequestId
        }
        viewModel.uploadAdBehavior(
            groupId = this@BannerAdStateDelegate.groupId,
            actionPoint = triggerPoint,
            actionName = AdBehavior.AD_CLICK.type,
            app_package = App.instance.packageName,
            lookAdNum = lookAdNum,
            isPreAd = isPreAd,
            adEcpmInfo = adEcpmInfo
        )
    }

    override fun onAdShow(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        adEcpmInfo ?: return
        LogUtil.d("BannerAdStateDelegate", "onAdShow -> adEcpmInfo: $adEcpmInfo, transId: $transId")
        adEcpmInfo.adUniqueId = adUniqueId
        if (adEcpmInfo.requestId.isNullOrEmpty() || adEcpmInfo.requestId == "0") {
            adEcpmInfo.requestId = ksRequestId
        }
        // The upload is posted to mainHandler 100 ms later instead of being sent inline. The
        // lambda holds the same AdEcpmInfo object, so any change made to it within that window is
        // what gets sent.
        mainHandler.postDelayed({
            viewModel.uploadAdBehavior(
                groupId = this@BannerAdStateDelegate.groupId,
                actionPoint = triggerPoint,
                actionName = AdBehavior.AD_SHOW.type,
                app_package = App.instance.packageName,
                lookAdNum = lookAdNum,
                isPreAd = isPreAd,
                adEcpmInfo = adEcpmInfo
            )
        }, 100)
    }

    override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        adEcpmInfo ?: return
        LogUtil.d("BannerAdStateDelegate", "onAdClose -> adEcpmInfo: $adEcpmInfo, transId: $transId")
        adEcpmInfo.adUniqueId = adUniqueId
        if (adEcpmInfo.requestId.isNullOrEmpty() || adEcpmInfo.requestId == "0") {
            adEcpmInfo.requestId = ksRequestId
        }
        viewModel.uploadAdBehavior(
            groupId = this@BannerAdStateDelegate.groupId,
            actionPoint = triggerPoint,
            actionName = AdBehavior.AD_CLOSE.type,
            app_package = App.instance.packageName,
            lookAdNum = lookAdNum,
            isPreAd = isPreAd,
            adEcpmInfo = adEcpmInfo
        )
    }

}
