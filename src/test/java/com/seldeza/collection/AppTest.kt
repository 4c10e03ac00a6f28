package com.seldeza.collection

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cssky.adadapter.AdSdk
import com.seldeza.collection.common.DeviceIDManager
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.config.AppDataManager
import com.seldeza.collection.data.model.remote.user.UserInfoData
import com.seldeza.collection.data.repository.SystemRepository
import com.seldeza.collection.data.repository.UserRepository
import com.seldeza.collection.server.StubServer
import com.seldeza.collection.server.User
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Base of the screen tests: the stand-in server runs in-process and starts from its seed for each
 * test; the app's process-wide state starts empty.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @Before
    fun freshServerAndApp() {
        StubServer.start()
        StubServer.reset()
        App.isVIP = false
        App.userInfo = UserInfoData()
        App.canStartIntersTimer = false
        AppDataManager.systemInfoData = null
        AppDataManager.adData = null
        AppDataManager.unlockConfigs = emptyList()
        DeviceIDManager.cleanListener()
    }

    /** Runs the main looper until no request is in flight and nothing is left to run. */
    protected fun settle(timeoutMs: Long = 10_000) {
        val end = System.currentTimeMillis() + timeoutMs
        var quiet = 0
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val busy = StubServer.inFlight.get() > 0 ||
                System.currentTimeMillis() - StubServer.lastActivity < 60 ||
                !shadowOf(Looper.getMainLooper()).isIdle
            quiet = if (busy) 0 else quiet + 1
            Thread.sleep(30)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until [condition] holds. */
    protected fun await(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        check(condition()) { "condition not reached in $timeoutMs ms" }
    }

    /**
     * Logs in through the app's own repository and loads the configuration as the splash does,
     * for tests that start past the splash; returns the server's user.
     */
    protected fun login(): User = runBlocking {
        val token = UserRepository().login("0").token
        SpUtil.putString(App.instance, "TOKEN", token)
        SpUtil.putInt(App.instance, "GUIDANCE", 1)
        SpUtil.putBoolean(App.instance, "FIRST_LOOK_ADS", true)
        val config = SystemRepository().allConfig()
        AppDataManager.systemInfoData = config.sys
        AppDataManager.adData = config.advertisement
        AppDataManager.unlockConfigs = SystemRepository().unlockConfigGetAll()
        StubServer.state.users[token]!!
    }

    /** Makes the logged-in user a VIP on the server and in the app (test code only). */
    protected fun makeVip(user: User) {
        user.vip = true
        App.isVIP = true
    }

    protected inline fun <reified A : Activity> launch(intent: Intent? = null): ActivityController<A> {
        val controller = if (intent == null) Robolectric.buildActivity(A::class.java)
        else Robolectric.buildActivity(A::class.java, intent)
        return controller.setup().also { settle() }
    }

    /** Runs the clock on by [ms] (animations, delays), then settles. */
    protected fun idle(ms: Long = 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        settle()
    }

    protected fun tap(view: View) {
        view.performClick()
        idle()
    }

    /** Lets a stand-in ad that was asked for play to its end. */
    protected fun watchAd() = idle(AdSdk.PLAY_MS + 100L)

    /** Lays out [list] on a phone-wide screen and returns row [i]. */
    protected fun row(list: RecyclerView, i: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The next started activity of [cls], skipping others the app started meanwhile. */
    protected fun started(cls: Class<*>): Intent {
        var found: Intent? = null
        await {
            while (found == null) found = (nextStarted() ?: break).takeIf { it.component?.className == cls.name }
            found != null
        }
        return found!!
    }

    /** The next activity the app started, or null. */
    protected fun nextStarted(): Intent? = shadowOf(App.instance).nextStartedActivity

    /** Whether a visible TextView under [root] shows [text]. */
    protected fun shows(root: View, text: String): Boolean {
        if (root.visibility != View.VISIBLE) return false
        if (root is TextView && root.text.toString().contains(text)) return true
        if (root is android.view.ViewGroup) {
            for (i in 0 until root.childCount) if (shows(root.getChildAt(i), text)) return true
        }
        return false
    }
}
