/*
 * Tests MainActivity as the splash opens it: tab switching, optional and forced update dialogs,
 * the notice with its agreement and privacy links, the promotion dialog chain leading to the scene
 * list and hall of fame, the first-ads unlock dialog, feedback and the double back press. Dialogs
 * and activity starts appear asynchronously, so the helpers poll with await until the expected
 * dialog is showing or an intent has been started. The ActivityController is kept so that a
 * promotion page's return intent can be delivered to the same MainActivity through newIntent. Side
 * effects on the server are read back from StubServer's recorded requests.
 */
package com.seldeza.collection.main

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cssky.adadapter.AdSdk
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.seldeza.collection.App
import com.seldeza.collection.AppTest
import com.seldeza.collection.R
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.common.utils.mainHandler
import com.seldeza.collection.config.AppDataManager
import com.seldeza.collection.server.StubServer
import com.seldeza.collection.server.Version
import com.seldeza.collection.ui.activity.AppJumpActivity
import com.seldeza.collection.ui.activity.HallOfFameActivity
import com.seldeza.collection.ui.activity.MainActivity
import com.seldeza.collection.ui.activity.SceneListActivity
import com.seldeza.collection.ui.dialog.FeedbackDialog
import com.seldeza.collection.ui.dialog.JiankangDialog1
import com.seldeza.collection.ui.dialog.UpdataDialog
import com.seldeza.collection.ui.dialog.home.FirstUnlockDialog
import com.seldeza.collection.ui.dialog.home.HomeFlickerDialog
import com.seldeza.collection.ui.dialog.home.HomeMaskLayerDialog
import com.seldeza.collection.ui.dialog.home.HomeSceneIntoDialog
import com.seldeza.collection.ui.fragment.harem.HaremFragment
import com.seldeza.collection.ui.fragment.home.HomeFragment
import com.seldeza.collection.ui.fragment.mine.MineFragment
import com.seldeza.collection.ui.fragment.square.SquareFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The main screen, opened as the splash opens it once its ads are watched. */
class MainTest : AppTest() {
    /**
     * Kept beside main so pickFirst can send the page's return intent to this same instance
     * instead of launching a new one.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    @Before
    fun start() {
        login()
        App.instance.initADSDK {}
    }

    private fun open(first: Int = 0) {
        // The "first" extra is how the splash marks the start; open(first = 0) sets it explicitly
        // for the notice test, and 0 is also the default.
        controller = launch(Intent(App.instance, MainActivity::class.java).putExtra("first", first))
        main = controller.get()
    }

    private inline fun <reified D : Dialog> dialog(): D {
        // The type must be reified so `is D` can be checked at run time; await polls until a
        // dialog of that type is both shown and still showing.
        await { ShadowDialog.getShownDialogs().any { it is D && it.isShowing } }
        // When several dialogs of type D have been shown, the newest one that is still showing is
        // returned.
        return ShadowDialog.getShownDialogs().filterIsInstance<D>().last { it.isShowing }
    }

    private fun tap(dialog: Dialog, id: Int) {
        // settle runs after the click so that dialogs or activity starts caused by it exist before
        // the test asserts.
        dialog.findViewById<View>(id).performClick()
        settle()
    }

    private fun started(): Intent {
        var next: Intent? = null
        // next keeps the first intent it finds, so later polls do not call nextStarted again and
        // drop a second intent.
        await { next = next ?: nextStarted(); next != null }
        return next!!
    }

    private fun recorded(path: String) = StubServer.state.recorded(path)

    private fun names(page: Activity): List<String> {
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        await { (list.adapter?.itemCount ?: 0) > 0 }
        // RecyclerView creates view holders only after measure and layout, so without a forced
        // 1080 by 1920 layout findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // This requires every row to fit within 1920 pixels; a row outside the laid-out area has
        // no holder and the double bang fails.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.name).text.toString() }
    }

    /** Taps the first entry of a promotion page: the main screen comes back on the tab the extra names. */
    private fun pickFirst(page: Activity, extra: String, tab: Class<*>) {
        // The page must already have been launched and laid out, for example by names, so that
        // position 0 has a holder to click.
        page.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val back = started()
        assertTrue(back.getBooleanExtra(extra, false))
        assertTrue(page.isFinishing)
        // newIntent hands the return intent to the running activity, so the tab switch goes
        // through its new-intent handling rather than a fresh start.
        controller.newIntent(back)
        settle()
        assertTrue(tab.isInstance(main.getCurrentFragment()))
    }

    @Test
    fun eachTabShowsItsFragment() {
        open()
        assertTrue(main.getCurrentFragment() is HomeFragment)
        // Home is the last entry, so the loop ends where it began, and every step requires exactly
        // one visible fragment.
        val tabs = mapOf(R.id.navigation_square to SquareFragment::class.java, R.id.navigation_harem to HaremFragment::class.java,
            R.id.navigation_mine to MineFragment::class.java, R.id.navigation_home to HomeFragment::class.java)
        tabs.forEach { (item, fragment) ->
            main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = item
            settle()
            // Tabs hide the fragments they leave rather than removing them, so only the non-hidden
            // fragment counts as shown.
            val shown = main.supportFragmentManager.fragments.filter { !it.isHidden }
            assertEquals(listOf(fragment), shown.map { it.javaClass })
            assertEquals(shown.single(), main.getCurrentFragment())
        }
    }

    @Test
    fun anUpdateShowsItsDialogAndClosingAForcedOneLeaves() {
        open()
        val update = dialog<UpdataDialog>()
        assertTrue(shows(update.window!!.decorView, StubServer.state.version.updateMsg))
        tap(update, R.id.close)
        // The close request is sent asynchronously, so the test waits for it before reading its
        // subChannelId.
        await { recorded("version/close").isNotEmpty() }
        assertEquals("1", recorded("version/close").single()["subChannelId"].asString)
        assertFalse(update.isShowing || main.isFinishing)

        // Replacing the server's version makes the next open show an update that the test treats
        // as forced, with the file under StubServer.base as its download link.
        StubServer.state.version = Version(99, "必须更新", StubServer.base + "files/app.apk", true, 2)
        open()
        val forced = dialog<UpdataDialog>()
        tap(forced, R.id.sure)
        val download = started()
        assertEquals(Intent.ACTION_VIEW to StubServer.base + "files/app.apk", download.action to download.dataString)
        // Pressing sure on a forced update starts the download view but leaves the dialog open;
        // only close then finishes the activity.
        assertTrue(forced.isShowing)
        tap(forced, R.id.close)
        assertTrue(main.isFinishing)
    }

    @Test
    fun theNoticeOfANormalStartLinksToTheAgreementAndThePrivacyPages() {
        open(first = 0)
        val notice = dialog<JiankangDialog1>()
        tap(notice, R.id.agreement)
        // Agreement and privacy are told apart only by the code extra, 0 and 1; the default of -1
        // makes a missing extra fail.
        assertEquals(0, started().getIntExtra("code", -1))
        tap(notice, R.id.privacy)
        val privacy = started()
        assertEquals(AppJumpActivity::class.java.name, privacy.component!!.className)
        assertEquals(1, privacy.getIntExtra("code", -1))
        val page = launch<AppJumpActivity>(privacy).get()
        assertTrue(shows(page.window.decorView, "隐私政策"))
    }

    @Test
    fun theFlickerPromotionOpensTheServersScenesAndOneLeadsToTheSquare() {
        open()
        // The notice must be confirmed first, because the flicker promotion opens only after it.
        tap(dialog<JiankangDialog1>(), R.id.sure)
        tap(dialog<HomeFlickerDialog>(), R.id.scene)
        val page = launch<SceneListActivity>(started()).get()
        // The expected names are the server's gender 0 scenes in server order, read from the
        // rendered rows.
        assertEquals(StubServer.state.scenes.filter { it.gender == 0 }.map { it.sceneName }, names(page))
        pickFirst(page, MainActivity.EXTRA_GO_TO_SQUARE, SquareFragment::class.java)
    }

    @Test
    fun closingThePromotionsChainsToTheHallOfFameAndOneLeadsToTheHarem() {
        open()
        tap(dialog<JiankangDialog1>(), R.id.sure)
        // Closing each promotion opens the next one: flicker, then scene entry, then mask layer,
        // whose hall button leads to the hall of fame.
        tap(dialog<HomeFlickerDialog>(), R.id.close)
        tap(dialog<HomeSceneIntoDialog>(), R.id.close)
        tap(dialog<HomeMaskLayerDialog>(), R.id.hall)
        val page = launch<HallOfFameActivity>(started()).get()
        assertEquals(StubServer.state.roles.filter { it.celebrity && it.gender == 0 }.map { it.aiName }, names(page))
        pickFirst(page, MainActivity.EXTRA_GO_TO_HAREM, HaremFragment::class.java)
    }

    @Test
    fun withoutTheSplashAdsWatchedTheMainScreenAsksForThem() {
        // Storing false makes the main screen behave as if the splash ads were never watched, so
        // it shows FirstUnlockDialog.
        SpUtil.putBoolean(App.instance, "FIRST_LOOK_ADS", false)
        open()
        val ads = dialog<FirstUnlockDialog>()
        // The number of ads comes from the loaded ad configuration; the double bangs fail the test
        // when it was not loaded.
        val total = AppDataManager.adData!!.numberOfAds!!
        repeat(total) {
            // Before each ad the dialog shows the watched count over the total, for example 0/3,
            // 1/3 and 2/3 when total is 3.
            assertTrue(shows(ads.window!!.decorView, "$it/$total"))
            tap(ads, R.id.sure)
            // Idling for AdSdk.PLAY_MS lets the ad run to its end on the main looper before the
            // next round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdSdk.PLAY_MS))
            settle()
        }
        assertFalse(ads.isShowing)
        assertTrue(SpUtil.getBoolean(App.instance, "FIRST_LOOK_ADS", false))
        // Each watched ad must leave exactly one close record with the first-rewarded action
        // point, so the count equals total.
        assertEquals(total, recorded("ad/behavior/upload").count { it["actionPoint"].asString == "ai_first_rewarded" && it["actionName"].asString == "close" })
    }

    @Test
    fun feedbackAnswersReachTheServer() {
        open()
        // The dialog is opened by calling the activity method directly rather than through a view.
        main.showFeedbackDialog()
        val feedback = dialog<FeedbackDialog>()
        listOf(R.id.people to "剑客", R.id.scene to "江湖", R.id.halloffame to "李白").forEach { (id, text) ->
            feedback.findViewById<EditText>(id).setText(text)
        }
        tap(feedback, R.id.sure)
        // The submit request is asynchronous, so the success toast is awaited before reading the
        // last recorded request.
        await { ShadowToast.getTextOfLatestToast() == "反馈成功" }
        val sent = recorded("user/feedback/submit").last()
        assertEquals(listOf("剑客", "江湖", "李白"), listOf(sent["people"].asString, sent["scene"].asString, sent["halloffame"].asString))
    }

    @Test
    fun oneBackPressOnlyToastsTwoWithinTwoSecondsCloseTheApp() {
        open()
        main.onBackPressedDispatcher.onBackPressed()
        settle()
        // A single press only toasts and sends nothing to the server.
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertTrue(recorded("system/closeApp").isEmpty())
        main.onBackPressedDispatcher.onBackPressed()
        // The app ends its process 500 ms later; the test stops before that.
        mainHandler.removeCallbacksAndMessages(null)
        // Both the close-app request and the exit behavior event are sent after the second press,
        // so each is awaited on its own.
        await { recorded("system/closeApp").isNotEmpty() }
        await { recorded("behavior/add").any { it["triggerPoint"].asString == "ai_app_exit" } }
    }
}
