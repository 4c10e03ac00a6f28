/*
 * Drives AdShowManager's reward, native and interstitial ads against AdSdk and StubServer, and
 * checks both the screen and the actions recorded at "ad/behavior/upload". Each test starts logged
 * in, with a launched AppCompatActivity, a LoadingDialog bound to it and an initialised SDK. Ad
 * playback and timer delays pass by idling the main Robolectric looper rather than by real
 * waiting. tearDown cancels IntersTimer so that a running round cannot carry into the next test.
 */
package com.seldeza.collection.ad

import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cssky.adadapter.AdSdk
import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.App
import com.seldeza.collection.AppTest
import com.seldeza.collection.ad.adaction.NativeAdStateDelegate
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.server.StubServer
import com.seldeza.collection.ui.dialog.LoadingDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class AdShowManagerTest : AppTest() {
    private lateinit var activity: AppCompatActivity
    private lateinit var loading: LoadingDialog
    /**
     * Every value the reward callback receives, in order; a single completed reward should add
     * exactly one entry.
     */
    private val rewards = mutableListOf<Boolean>()

    @Before
    fun setUp() {
        login()
        activity = launch<AppCompatActivity>().get()
        loading = LoadingDialog(activity)
        AdSdk.init(activity) {}
        settle()
    }

    @After
    fun tearDown() = IntersTimer.cancel()

    /**
     * Moves the main looper's clock forward by the given duration and runs each task that falls
     * due, which is how ad play time and timer delays pass.
     */
    private fun idleFor(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    // The actions the server got for one ad group or trigger, sorted (uploads run in parallel).
    private fun uploads(key: String, value: String) = StubServer.state.recorded("ad/behavior/upload")
        .filter { it[key].asString == value }.map { it["actionName"].asString }.sorted()

    /**
     * A reward delegate for group "g1" at the AI_ALBUM_UNLOCK trigger, tied to the shared loading
     * dialog, that appends each reward result to rewards.
     */
    private fun rewardDelegate() = object : RewardAdStateDelegate(
        App.adsViewModel, AdTrigger.AI_ALBUM_UNLOCK.value, "g1", loadingDialog = loading, rewardCallback = { rewards.add(it) }
    ) {}

    @Test
    fun rewardedAdUploadsItsBehaviourAndCallsBackOnce() {
        // The loading dialog must be up as soon as the ad is requested and gone once AdSdk.PLAY_MS
        // of looper time has passed.
        AdShowManager.showRewardAd(activity, rewardDelegate(), false)
        assertTrue(loading.isShowing)
        idleFor(Duration.ofMillis(AdSdk.PLAY_MS))
        assertFalse(loading.isShowing)
        await { rewards.isNotEmpty() }
        settle()
        // Exactly one true: the reward is delivered once and the close that follows does not
        // deliver it again.
        assertEquals(listOf(true), rewards)
        // The uploads are sorted, so the list is alphabetical and does not reflect the order of
        // the events.
        assertEquals(listOf("close", "request", "show"), uploads("groupId", "g1"))
    }

    @Test
    fun adClosedWithoutRewardDoesNotCallBack() {
        val delegate = rewardDelegate()
        // The SDK callbacks are called by hand in the order the SDK sends them, without
        // showRewardAd, so only the delegate's own handling is tested.
        delegate.onAdRequest()
        // What the SDK sends when the user closes the video before the reward.
        val info = AdEcpmInfo().apply { requestId = "0" }
        delegate.onAdShow(info, "t")
        delegate.onSkippedVideo(info, "t")
        delegate.onAdClose(info, "t")
        idleFor(Duration.ofMillis(100))
        settle()
        assertFalse(loading.isShowing)
        // With no reward the callback never runs, and the closing call is expected to upload
        // "skip" but no "close".
        assertTrue(rewards.isEmpty())
        assertEquals(listOf("request", "show", "skip"), uploads("groupId", "g1"))
    }

    @Test
    fun nativeAdLandsInItsContainer() {
        val container = FrameLayout(activity)
        // The container becomes the activity's content, so it is attached to a window when the
        // native ad is added.
        activity.setContentView(container)
        AdShowManager.showNativeAd(activity, container, object : NativeAdStateDelegate(App.adsViewModel, AdTrigger.AI_TIP_DIALOG_BOTTOM.value) {})
        idleFor(Duration.ofMillis(200))
        settle()
        // The native view is the container's first child, and that view's first child is a
        // TextView that holds the ad label.
        assertEquals("广告", ((container.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text)
        // Native ads are recorded under their trigger as actionPoint, not under a group id.
        assertEquals(listOf("request", "show"), uploads("actionPoint", AdTrigger.AI_TIP_DIALOG_BOTTOM.value))
    }

    @Test
    fun interstitialTimerWaitsForCanStartIntersTimer() {
        AdShowManager.preIntersAd(activity)
        fun timed() = uploads("actionPoint", AdTrigger.AI_INTERS_TIMER.value)
        IntersTimer.start()
        // While App.canStartIntersTimer is still false, three minutes pass without any upload, so
        // start() on its own does not show an interstitial.
        idleFor(Duration.ofMinutes(3))
        settle()
        assertEquals(emptyList<String>(), timed())

        App.canStartIntersTimer = true
        IntersTimer.start()
        // Once the flag is set, 61 seconds of looper time is enough for one full round: request,
        // show and close.
        idleFor(Duration.ofSeconds(61))
        settle()
        assertEquals(listOf("close", "request", "show"), timed())
        // Closing it (startTimer = true) starts the next round.
        idleFor(Duration.ofSeconds(61))
        settle()
        // The second round adds another close, request and show, so there are six actions in
        // total.
        assertEquals(6, timed().size)
    }
}
