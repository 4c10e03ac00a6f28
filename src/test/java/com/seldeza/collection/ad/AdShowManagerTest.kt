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
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.data.repository.UserRepository
import com.seldeza.collection.server.StubServer
import com.seldeza.collection.ui.dialog.LoadingDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdShowManagerTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StubServer.start()
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    private lateinit var activity: AppCompatActivity
    private lateinit var loading: LoadingDialog
    private val rewards = mutableListOf<Boolean>()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        loading = LoadingDialog(activity)
        AdSdk.init(activity) {}
        ShadowLooper.idleMainLooper()
        StubServer.reset()
        runBlocking { SpUtil.putString(App.instance, "TOKEN", UserRepository().login("1").token) }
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        } while (!condition() && System.currentTimeMillis() < end)
        ShadowLooper.idleMainLooper()
    }

    // The actions the server got for one ad group or trigger, sorted (uploads run in parallel).
    private fun uploads(key: String, value: String) = StubServer.state.recorded("ad/behavior/upload")
        .filter { it[key].asString == value }.map { it["actionName"].asString }.sorted()

    private fun rewardDelegate() = object : RewardAdStateDelegate(
        App.adsViewModel, AdTrigger.AI_ALBUM_UNLOCK.value, "g1", loadingDialog = loading, rewardCallback = { rewards.add(it) }
    ) {}

    @Test
    fun rewardedAdCallsTheRewardCallbackOnce() {
        AdShowManager.showRewardAd(activity, rewardDelegate(), false)
        assertTrue(loading.isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdSdk.PLAY_MS))
        assertFalse(loading.isShowing)
        settle(10_000) { rewards.isNotEmpty() }
        settle()
        assertEquals(listOf(true), rewards)
        assertEquals(listOf("close", "request", "show"), uploads("groupId", "g1"))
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
        settle(10_000) { uploads("groupId", "g1").size == 3 }
        settle()
        assertFalse(loading.isShowing)
        assertTrue(rewards.isEmpty())
        assertEquals(listOf("request", "show", "skip"), uploads("groupId", "g1"))
    }

    @Test
    fun nativeAdLandsInItsContainer() {
        val container = FrameLayout(activity)
        activity.setContentView(container)
        AdShowManager.showNativeAd(activity, container, object : NativeAdStateDelegate(App.adsViewModel, AdTrigger.AI_TIP_DIALOG_BOTTOM.value) {})
        ShadowLooper.idleMainLooper()
        assertEquals(1, container.childCount)
        settle(10_000) { uploads("actionPoint", AdTrigger.AI_TIP_DIALOG_BOTTOM.value).size == 2 }
        assertEquals(listOf("request", "show"), uploads("actionPoint", AdTrigger.AI_TIP_DIALOG_BOTTOM.value))
        assertEquals("广告", ((container.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text)
    }

    @Test
    fun interstitialTimerWaitsForCanStartIntersTimer() {
        AdShowManager.preIntersAd(activity)
        fun timed() = uploads("actionPoint", AdTrigger.AI_INTERS_TIMER.value)
        App.canStartIntersTimer = false
        IntersTimer.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        settle()
        assertEquals(emptyList<String>(), timed())

        App.canStartIntersTimer = true
        IntersTimer.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        settle(10_000) { timed().size == 3 }
        assertEquals(listOf("close", "request", "show"), timed())
        // Closing it (startTimer = true) starts the next round.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        settle(10_000) { timed().size == 6 }
        assertEquals(6, timed().size)
    }
}
