package com.seldeza.collection.ad

import com.seldeza.collection.App
import com.seldeza.collection.ad.adaction.IntersAdStateDelegate
import com.seldeza.collection.common.utils.mainHandler

/**
 * 定时插屏：start 后间隔 INTERVAL_MS 展示一次插屏，插屏关闭后（startTimer）重新计时。
 * App.canStartIntersTimer 为 false 时不启动；激励广告请求时 cancel
 */
object IntersTimer {
    private const val INTERVAL_MS = 60_000L
    private val task = Runnable {
        AdShowManager.showIntersAd(IntersAdStateDelegate(App.adsViewModel, AdTrigger.AI_INTERS_TIMER.value, startTimer = true))
    }

    fun start() {
        mainHandler.removeCallbacks(task)
        if (App.canStartIntersTimer) mainHandler.postDelayed(task, INTERVAL_MS)
    }

    fun cancel() {
        mainHandler.removeCallbacks(task)
    }
}
