/*
 * Reports the life of one feed ad to AdsViewModel.uploadAdBehavior through FeedAdListener. Each
 * event carries this instance's unique id, group id, trigger point, lookAdNum and isPreAd.
 * onAdRequest is called by the caller and builds its own AdEcpmInfo. The SDK's onAdShow, onAdClick
 * and onAdClose receive one, stamp it and upload it.
 */
package com.seldeza.collection.ad.adaction

import com.cssky.adadapter.listener.FeedAdListener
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

open class NativeAdStateDelegate(
    private val viewModel: AdsViewModel,
    private val triggerPoint: String,  //请求触发点
    private val groupId: String = AdIdGenerator.generateIdForAdGroupId(),
    private val isPreAd: Boolean = false,  //是否为预请求广告
    private val lookAdNum: Int = -1  //打开APP从未出现过广告的，均为0;   打开APP过，但是从上次到现在都没有出现过广告，也为0；  如果广告启动过，上次到现在（包括现在）,为 1 2 3 。。。；
) : FeedAdListener {

    /**
     * Generated at construction and forced onto every uploaded AdEcpmInfo, replacing the SDK's
     * value, so all events of this load share it.
     */
    private val adUniqueId = UUID.randomUUID().toString()
    /**
     * Fixed per instance, this fills requestId only when the SDK sends null, empty or "0".
     */
    private val ksRequestId = AdIdGenerator.generateIdForKS()
    fun onAdRequest() {
        // The request record is built locally from the unique id, the feed type code as a string
        // and Config.feedPlacementID, since no SDK info exists yet.
        AdEcpmInfo().apply {
            this.adUniqueId = this@NativeAdStateDelegate.adUniqueId
            this.adType = AdType.FEED.code.toString()
            this.placementId = Config.feedPlacementID
            LogUtil.d("NativeAdStateDelegate", "onAdRequest -> adEcpmInfo: $this")
            viewModel.uploadAdBehavior(
                groupId = this@NativeAdStateDelegate.groupId,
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
        // A null info ends the callback with no log and no upload.
        adEcpmInfo ?: return
        adEcpmInfo.adUniqueId = adUniqueId
        // An SDK requestId of "0" is replaced the same as a missing one, so "0" becomes
        // ksRequestId and any other non-empty value stays.
        if (adEcpmInfo.requestId.isNullOrEmpty() || adEcpmInfo.requestId == "0") {
            adEcpmInfo.requestId = ksRequestId
        }
        LogUtil.d("NativeAdStateDelegate", "onAdClick -> adEcpmInfo: $adEcpmInfo, transId: $transId")
        viewModel.uploadAdBehavior(
            groupId = this@NativeAdStateDelegate.groupId,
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
        adEcpmInfo.adUniqueId = adUniqueId
        if (adEcpmInfo.requestId.isNullOrEmpty() || adEcpmInfo.requestId == "0") {
            adEcpmInfo.requestId = ksRequestId
        }
        LogUtil.d("NativeAdStateDelegate", "onAdShow -> adEcpmInfo: $adEcpmInfo, transId: $transId")

        // Only the show event is delayed, by 100 ms on mainHandler. Click and close upload at
        // once, so a close arriving within 100 ms of show can be requested before the show record.
        mainHandler.postDelayed({
            viewModel.uploadAdBehavior(
                groupId = this@NativeAdStateDelegate.groupId,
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
        // A null info drops the close event the same way.
        adEcpmInfo ?: return
        adEcpmInfo.adUniqueId = adUniqueId
        if (adEcpmInfo.requestId.isNullOrEmpty() || adEcpmInfo.requestId == "0") {
            adEcpmInfo.requestId = ksRequestId
        }
        LogUtil.d("NativeAdStateDelegate", "onClose -> adEcpmInfo: $adEcpmInfo, transId: $transId")
        viewModel.uploadAdBehavior(
            groupId = this@NativeAdStateDelegate.groupId,
            actionPoint = triggerPoint,
            actionName = AdBehavior.AD_CLOSE.type,
            app_package = App.instance.packageName,
            lookAdNum = lookAdNum,
            isPreAd = isPreAd,
            adEcpmInfo = adEcpmInfo
        )

    }
}
