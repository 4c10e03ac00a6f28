package com.seldeza.collection.ad

import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cssky.adadapter.AdSdk
import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.App
import com.seldeza.collection.ad.adaction.NativeAdStateDelegate
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.ui.dialog.LoadingDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdShowManagerTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var loading: LoadingDialog
    private val rewards = mutableListOf<Boolean>()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        loading = LoadingDialog(activity)
        AdSdk.init(activity) {}
        ShadowLooper.idleMainLooper()
    }

    @After
    fun tearDown() {
        App.canStartIntersTimer = false
        IntersTimer.cancel()
    }

    // Uploads run on the IO dispatcher and answer on the main looper.
    private fun settle(ms: Long = 1000, condition: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + ms
        do {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        } while (!condition() && System.currentTimeMillis() < end)
        ShadowLooper.idleMainLooper()
    }

    private fun rewardDelegate() = object : RewardAdStateDelegate(
        App.adsViewModel, AdTrigger.AI_ALBUM_UNLOCK.value, loadingDialog = loading, rewardCallback = { rewards.add(it) }
    ) {}

    @Test
    fun rewardedAdCallsTheRewardCallbackOnce() {
        AdShowManager.showRewardAd(activity, rewardDelegate(), false)
        assertTrue(loading.isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdSdk.PLAY_MS))
        assertFalse(loading.isShowing)
        settle(5000) { rewards.isNotEmpty() }
        settle()
        assertEquals(1, rewards.size)
    }

    @Test
    fun adClosedWithoutRewardDoesNotCallBack() {
        val delegate = rewardDelegate()
        delegate.onAdRequest()
        // What the SDK sends when the user closes the video before the reward.
        val info = AdEcpmInfo().apply { requestId = "0" }
        delegate.onAdShow(info, "t")
        delegate.onSkippedVideo(info, "t")
        delegate.onAdClose(info, "t")
        settle()
        assertFalse(loading.isShowing)
        assertTrue(rewards.isEmpty())
    }

    @Test
    fun nativeAdLandsInItsContainer() {
        val container = FrameLayout(activity)
        activity.setContentView(container)
        AdShowManager.showNativeAd(activity, container, object : NativeAdStateDelegate(App.adsViewModel, AdTrigger.AI_TIP_DIALOG_BOTTOM.value) {})
        ShadowLooper.idleMainLooper()
        assertEquals(1, container.childCount)
        assertTrue(ShadowLog.getLogsForTag("NativeAdStateDelegate").any { it.msg.startsWith("onAdShow") })
        assertEquals("广告", ((container.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text)
    }

    @Test
    fun interstitialTimerWaitsForCanStartIntersTimer() {
        AdShowManager.preIntersAd(activity)
        fun intersShown() = ShadowLog.getLogsForTag("IntersAdStateDelegate").count { it.msg.startsWith("onAdShow") }
        App.canStartIntersTimer = false
        IntersTimer.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        assertEquals(0, intersShown())

        App.canStartIntersTimer = true
        IntersTimer.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(1, intersShown())
        // Closing it (startTimer = true) starts the next round.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(2, intersShown())
    }
}
