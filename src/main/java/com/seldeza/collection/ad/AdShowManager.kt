package com.seldeza.collection.ad

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.cssky.adadapter.AdSdk
import com.seldeza.collection.ad.adaction.BannerAdStateDelegate
import com.seldeza.collection.ad.adaction.IntersAdStateDelegate
import com.seldeza.collection.ad.adaction.NativeAdStateDelegate
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.ad.adaction.SplashAdStateDelegate
import java.lang.ref.WeakReference

/**
 * 广告展示入口：每次展示前先调用代理的 onAdRequest（上报请求、显示 loading），再由 SDK 回调代理
 */
object AdShowManager {
    // 预加载插屏的页面，定时插屏展示在它上面
    private var intersActivity: WeakReference<Activity>? = null

    fun preRewardAd(activity: Activity) {
        AdSdk.preload(activity, Config.rewardPlacementID)
    }

    fun preIntersAd(activity: Activity) {
        intersActivity = WeakReference(activity)
        AdSdk.preload(activity, Config.insertAdId)
    }

    /** useSinglePreload 为 true 时只播放已预加载的广告，没有则回调加载失败 */
    fun showRewardAd(activity: Activity, adsStateDelegate: RewardAdStateDelegate, useSinglePreload: Boolean) {
        adsStateDelegate.onAdRequest()
        AdSdk.showReward(activity, Config.rewardPlacementID, useSinglePreload, adsStateDelegate)
    }

    /** 信息流广告不预加载，useSinglePreload 对它不起作用 */
    fun showNativeAd(activity: Activity, container: FrameLayout, adsStateDelegate: NativeAdStateDelegate, useSinglePreload: Boolean = false) {
        adsStateDelegate.onAdRequest()
        AdSdk.showFeed(activity, container, Config.feedPlacementID, adsStateDelegate)
    }

    /** 插屏展示在预加载插屏的页面上；页面已关闭则不展示 */
    fun showIntersAd(adsStateDelegate: IntersAdStateDelegate) {
        val activity = intersActivity?.get()
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        adsStateDelegate.onAdRequest()
        AdSdk.showInterstitial(activity, Config.insertAdId, adsStateDelegate)
    }

    fun showBannerAd(activity: Activity, container: ViewGroup, adsStateDelegate: BannerAdStateDelegate) {
        adsStateDelegate.onAdRequest()
        AdSdk.showBanner(activity, container, Config.bannerAdId, adsStateDelegate)
    }

    fun showSplashAd(activity: Activity, container: ViewGroup, adsStateDelegate: SplashAdStateDelegate) {
        adsStateDelegate.onAdRequest()
        AdSdk.showSplash(activity, container, Config.splashAdId, adsStateDelegate)
    }
}
