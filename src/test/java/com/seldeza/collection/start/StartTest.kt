/*
 * Tests the app's start from the launcher intent against StubServer: splash pre-roll ads, login,
 * the two guidance pages and the hand-off to MainActivity. launcher starts SplashAdsActivity and
 * waits until an ad button is shown and App.userInfo has an id. throughSplash then plays each
 * configured ad and returns the next intent. guidance1 launches that intent as the first guidance
 * page once its labels have loaded. user finds the server's user by the TOKEN kept in SpUtil, so
 * tests can check both the server's record and local preferences.
 */
package com.seldeza.collection.start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.donkingliang.labels.LabelsView
import com.seldeza.collection.App
import com.seldeza.collection.AppTest
import com.seldeza.collection.R
import com.seldeza.collection.common.DeviceIDManager
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.config.AppDataManager
import com.seldeza.collection.server.StubServer
import com.seldeza.collection.server.User
import com.seldeza.collection.ui.activity.GuidanceActivity1
import com.seldeza.collection.ui.activity.GuidanceActivity2
import com.seldeza.collection.ui.activity.MainActivity
import com.seldeza.collection.ui.activity.SplashAdsActivity
import com.seldeza.collection.ui.activity.square.CreateRoleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test

/** The start, each run from the manifest's launcher. */
class StartTest : AppTest() {

    /** The box-id listener of a splash lives in a process-wide object; a later test's App must not call it. */
    @After
    fun forgetTheSplash() = DeviceIDManager.cleanListener()

    /** Starts the app as Android does; returns once the splash shows its ads and the user is known. */
    private fun launcher(): SplashAdsActivity =
        launch<SplashAdsActivity>(App.instance.packageManager.getLaunchIntentForPackage(App.instance.packageName)).get().also {
            // Waits for both a shown view with the watch-ad label and the user id, since either
            // may arrive first.
            await { find(it.window.decorView, "观看广告") != null && App.userInfo.id != null }
        }

    /**
     * Depth-first search for a shown TextView with exactly this text. Returns the first match in
     * child order, or null.
     */
    private fun find(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text && root.isShown -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    private fun tap(activity: Activity, text: String) {
        var view = find(activity.window.decorView, text)!!
        // The label may sit inside the view that takes clicks, so parents are tried until one is
        // clickable.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        settle()
    }

    private fun started(): Intent {
        var next: Intent? = null
        // Keeps the first intent that nextStarted gives, so later polls cannot overwrite it.
        await { next = next ?: nextStarted(); next != null }
        return next!!
    }

    /** Watches every pre-roll ad of the splash; returns the screen it opens next. */
    private fun throughSplash(): Intent {
        val splash = launcher()
        // The ad count comes from the config loaded at start, and a missing value fails the test.
        val total = AppDataManager.adData!!.numberOfAds!!
        repeat(total) {
            // Before each ad the splash shows progress as done/total. With three ads, for example,
            // it shows 0/3, then 1/3, then 2/3.
            assertTrue(shows(splash.window.decorView, "$it/$total"))
            tap(splash, "观看广告")
            watchAd()
        }
        // After the last ad the splash finishes itself.
        assertTrue(splash.isFinishing)
        return started()
    }

    private fun guidance1(): GuidanceActivity1 {
        val next = throughSplash()
        // A first run goes on to the first guidance page.
        assertEquals(GuidanceActivity1::class.java.name, next.component!!.className)
        return launch<GuidanceActivity1>(next).get().also { page ->
            await { page.findViewById<LabelsView>(R.id.labelView).childCount > 0 }
        }
    }

    /**
     * Fails if the server has no user for the stored token.
     */
    private fun user(): User = StubServer.state.users[SpUtil.getStringOrEmpty(App.instance, "TOKEN")]!!

    /**
     * Waits for the server's guide to carry this submitType. The tests expect 3 after completing,
     * 1 after skipping page one and 2 after skipping page two.
     */
    private fun guide(submitType: String) = await { user().guide?.get("submitType")?.asString == submitType }

    private fun assertMainFirst(next: Intent) {
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The first extra must be 1; a missing extra would read as 0.
        assertEquals(1, next.getIntExtra("first", 0))
    }

    @Test
    fun aFirstRunLogsInWatchesTheSplashAdsAndOpensTheGuidance() {
        val page = guidance1()
        assertTrue(shows(page.window.decorView, "音乐"))
        // One user, and the splash's first event (sent before it has logged in) is recorded.
        assertEquals(listOf(App.userInfo.id), StubServer.state.users.values.map { it.id })
        // The splash's show event is among the recorded behaviour events.
        assertTrue(StubServer.state.recorded("behavior/add").any { it["triggerPoint"].asString == "ai_ads_dialog_show" })
        user()
        // The splash stores a flag in preferences once its ads have been watched.
        assertTrue(SpUtil.getBoolean(App.instance, "FIRST_LOOK_ADS", false))
        // Three close events were uploaded.
        assertEquals(3, StubServer.state.recorded("ad/behavior/upload").count { it["actionName"].asString == "close" })
        // The config loaded at start sets two ads for creating a custom role, a number that
        // creatingARoleFromTheGuidanceTakesTheConfiguredNumberOfAds relies on.
        assertEquals(2, AppDataManager.getUnlockConfigByCode("CUSTOM_ROLE_CREATE")?.adCount)
    }

    @Test
    fun genderAndTagsThenSubmitReachTheServerAndOpenTheMainScreen() {
        val page1 = guidance1()
        // Next stays disabled until a gender and tags are chosen.
        assertFalse(page1.findViewById<View>(R.id.next_btn).isEnabled)
        tap(page1, "男生")
        val labels = page1.findViewById<LabelsView>(R.id.labelView)
        // Labels 0 and 2 become tag ids 1 and 3 on the server, as asserted below.
        labels.getChildAt(0).performClick()
        labels.getChildAt(2).performClick()
        assertTrue(page1.findViewById<View>(R.id.next_btn).isEnabled)
        tap(page1, "下一步")
        val page2 = launch<GuidanceActivity2>(started()).get()
        page2.findViewById<EditText>(R.id.character_text).setText("开朗")
        page2.findViewById<EditText>(R.id.hobby_text).setText("爬山")
        tap(page2, "完成")
        assertMainFirst(started())
        guide("3")
        // Nothing else was started after MainActivity.
        assertNull(nextStarted())
        val guide = user().guide!!
        // Gson gives the guide's numbers as doubles, so gender and tag ids are compared as 1.0 and
        // 3.0, while the user's gender compares as the Int 1.
        assertEquals(listOf(1, 1.0, listOf(1.0, 3.0), "开朗", "爬山", "3"), listOf(user().gender, guide["gender"].asDouble,
            guide["tagIds"].asJsonArray.map { it.asDouble }, guide["character"].asString, guide["hobby"].asString, guide["submitType"].asString))
        // Gender and the guidance flag are also saved locally.
        assertEquals(1, SpUtil.getInt(App.instance, "GENDER", 0))
        assertEquals(1, SpUtil.getInt(App.instance, "GUIDANCE", 0))
    }

    @Test
    fun skipOnEitherGuidancePageOpensTheMainScreen() {
        val page1 = guidance1()
        tap(page1, "跳过")
        assertMainFirst(started())
        guide("1")
        // The first page is still live, so the test goes on from it, through label 1 (server tag
        // id 2), to page two.
        page1.findViewById<LabelsView>(R.id.labelView).getChildAt(1).performClick()
        tap(page1, "下一步")
        val page2 = launch<GuidanceActivity2>(started()).get()
        tap(page2, "跳过")
        assertMainFirst(started())
        guide("2")
        assertEquals(listOf(2), user().guide!!["tagIds"].asJsonArray.map { it.asInt })
    }

    @Test
    fun aSecondRunWithAValidTokenSkipsLoginAndGuidance() {
        // Logging in first leaves a valid token for the splash to use.
        val user = login()
        val main = throughSplash()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // No new user was created.
        assertEquals(1, StubServer.state.users.size)
        assertEquals(user.id, App.userInfo.id)
        // openApp is sent once, and guidance is never submitted.
        assertEquals(1, StubServer.state.recorded("system/openApp").size)
        assertTrue(StubServer.state.recorded("content/guide/submit").isEmpty())
    }

    @Test
    fun aTokenTheServerNoLongerKnowsLogsInAgain() {
        // StubServer has no user for this token.
        SpUtil.putString(App.instance, "TOKEN", "stale")
        launcher()
        val token = SpUtil.getStringOrEmpty(App.instance, "TOKEN")
        // The app logged in again and stored a new token in place of the stale one.
        assertNotEquals("stale", token)
        user()
        await { StubServer.state.recorded("system/openApp").isNotEmpty() }
    }

    @Test
    fun aSessionTheServerEndsLaterLogsInAgainWhenARequestIsRefused() {
        login()
        // A box id from an earlier run is stored, and the server forgets every user. The session
        // is then only found to be over when MainActivity's request is refused.
        SpUtil.putString(App.instance, "BOX_ID", "box of an earlier run")
        StubServer.state.users.clear()
        launch<MainActivity>()
        // The refusal leads to a new login whose token the server knows.
        await { StubServer.state.users.containsKey(SpUtil.getStringOrEmpty(App.instance, "TOKEN")) }
    }

    @Test
    fun creatingARoleFromTheGuidanceTakesTheConfiguredNumberOfAds() {
        val page = guidance1()
        // Counts close events of the role-creation ad only.
        val closes = { StubServer.state.recorded("ad/behavior/upload").count { it["actionPoint"].asString == "ai_square_create_role_unlock" && it["actionName"].asString == "close" } }
        repeat(2) {
            // Nothing starts until the configured number of ads is done.
            assertNull(nextStarted())
            tap(page, "创建我的专属角色")
            watchAd()
            // Each tap plays one ad, and the count is awaited before the next tap.
            await { closes() == it + 1 }
        }
        // After the two ads, CreateRoleActivity starts and the server records one unlock.
        assertEquals(CreateRoleActivity::class.java.name, started().component!!.className)
        assertEquals(1, StubServer.state.recorded("content/customRole/unlock").size)
        assertTrue(user().customUnlocked)
    }
}
