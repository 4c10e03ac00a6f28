// Stand-in for the cssky ad SDK's entry point: init, preload, and playing each kind of ad.
package com.cssky.adadapter

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cssky.adadapter.listener.BannerAdListener
import com.cssky.adadapter.listener.FeedAdListener
import com.cssky.adadapter.listener.InterstitialAdListener
import com.cssky.adadapter.listener.RewardAdListener
import com.cssky.adadapter.listener.SplashAdListener
import com.cssky.adadapter.model.AdEcpmInfo
import java.util.UUID

object AdSdk {
    // How long a stand-in video "plays" before it completes and closes.
    const val PLAY_MS = 500L
    private val main = Handler(Looper.getMainLooper())
    private var ready = false
    private val preloaded = HashSet<String>()

    fun init(context: Context, callback: () -> Unit) {
        ready = true
        main.post { callback() }
    }

    fun preload(activity: Activity, placementId: String) {
        if (ready) preloaded.add(placementId)
    }

    private fun newInfo(placementId: String) = AdEcpmInfo().apply {
        this.placementId = placementId
        requestId = UUID.randomUUID().toString()
    }

    /** Plays a rewarded video to its end: show, valid reward, complete, close. */
    fun showReward(activity: Activity, placementId: String, preloadedOnly: Boolean, listener: RewardAdListener) {
        if (!ready || (!preloaded.remove(placementId) && preloadedOnly)) {
            main.post { listener.onAdLoadError(-1, "无可用广告") }
            return
        }
        val info = newInfo(placementId)
        main.post { listener.onAdShow(info, info.requestId) }
        main.postDelayed({
            listener.onReward(info, info.requestId, true, 0, null)
            listener.onVideoComplete(info, info.requestId)
            listener.onAdClose(info, info.requestId)
        }, PLAY_MS)
    }

    fun showInterstitial(activity: Activity, placementId: String, listener: InterstitialAdListener) {
        if (!ready) return
        preloaded.remove(placementId)
        val info = newInfo(placementId)
        main.post { listener.onAdShow(info, info.requestId) }
        main.postDelayed({
            listener.onVideoComplete(info, info.requestId)
            listener.onAdClose(info, info.requestId)
        }, PLAY_MS)
    }

    fun showFeed(activity: Activity, container: ViewGroup, placementId: String, listener: FeedAdListener) =
        showInView(activity, container, placementId, listener::onAdShow, listener::onAdClick, listener::onAdClose)

    fun showBanner(activity: Activity, container: ViewGroup, placementId: String, listener: BannerAdListener) =
        showInView(activity, container, placementId, listener::onAdShow, listener::onAdClick, listener::onAdClose)

    // A small "广告" view with a close mark, put into the container.
    private fun showInView(
        activity: Activity, container: ViewGroup, placementId: String,
        onShow: (AdEcpmInfo?, String?) -> Unit, onClick: (AdEcpmInfo?, String?) -> Unit, onClose: (AdEcpmInfo?, String?) -> Unit
    ) {
        if (!ready) return
        val info = newInfo(placementId)
        main.post {
            val view = LinearLayout(activity)
            view.addView(TextView(activity).apply { text = "广告"; setOnClickListener { onClick(info, info.requestId) } })
            view.addView(TextView(activity).apply {
                text = " ×"
                setOnClickListener { container.removeView(view); onClose(info, info.requestId) }
            })
            container.removeAllViews()
            container.addView(view)
            onShow(info, info.requestId)
        }
    }

    fun showSplash(activity: Activity, container: ViewGroup, placementId: String, listener: SplashAdListener) {
        if (!ready) {
            main.post { listener.onLoadFail("SDK未初始化") }
            return
        }
        val info = newInfo(placementId)
        val view = TextView(activity).apply { text = "开屏广告"; setOnClickListener { listener.onAdClick(info) } }
        main.post {
            listener.onLoadSuccess(info)
            container.addView(view)
            listener.onShowSuccess(info)
        }
        main.postDelayed({
            container.removeView(view)
            listener.onAdClose(0, info)
        }, PLAY_MS)
    }
}
