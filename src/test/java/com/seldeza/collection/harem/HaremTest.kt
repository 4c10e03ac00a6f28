/*
 * Covers the harem tab of MainActivity and the SleepActivity it starts. The slots are built from
 * the server's harem list. Expanding the palace and adding a role need rewarded ads for normal
 * users, while VIP users get them at once. The sleep screen unlocks a role through an ad, shows
 * its story and requests its speech. Each test logs in and initialises AdSdk, arranges the stub
 * server's User before opening the tab, and then checks both the screen and that record.
 */
package com.seldeza.collection.harem

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cssky.adadapter.AdSdk
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.seldeza.collection.App
import com.seldeza.collection.AppTest
import com.seldeza.collection.R
import com.seldeza.collection.ad.AdTrigger
import com.seldeza.collection.server.StubServer
import com.seldeza.collection.server.User
import com.seldeza.collection.ui.activity.MainActivity
import com.seldeza.collection.ui.activity.role.SleepActivity
import com.seldeza.collection.ui.dialog.TipDialog2
import com.seldeza.collection.ui.dialog.harem.AddRoleToHaremDialog
import com.seldeza.collection.ui.dialog.harem.SleepDialog
import com.seldeza.collection.ui.fragment.harem.HaremFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/** The harem tab of MainActivity and the sleep screen it opens. */
class HaremTest : AppTest() {
    private lateinit var user: User
    private lateinit var harem: View

    @Before
    fun start() {
        user = login()
        AdSdk.init(App.instance) {}
    }

    private fun openHarem() {
        val main = launch<MainActivity>().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_harem
        settle()
        harem = main.supportFragmentManager.fragments.filterIsInstance<HaremFragment>().single().requireView()
        // Pages come from the server, so the test waits until the pager has at least one.
        await { harem.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount > 0 }
    }

    /**
     * Each round finds the most recently shown TipDialog2 by type, taps its watch button and
     * completes the ad.
     */
    private fun lookAds(times: Int) = repeat(times) {
        tap(ShadowDialog.getShownDialogs().last { it is TipDialog2 }.findViewById(R.id.lookAds))
        watchAd()
    }

    /** Names in the visible slots of the first page. */
    private fun slots(): List<String> {
        // ViewPager2's first child is its internal RecyclerView. Page 0's item view holds one
        // child per slot, and hidden children are skipped, so only names of visible slots are
        // returned.
        val pages = harem.findViewById<ViewPager2>(R.id.viewPager).getChildAt(0) as RecyclerView
        val page = pages.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup
        return (0 until page.childCount).map { page.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
            .map { it.findViewById<TextView>(R.id.name).text.toString() }
    }

    /**
     * The number of page indicator dots.
     */
    private fun dots() = harem.findViewById<LinearLayout>(R.id.indicatorLayout).childCount

    private fun pickRole(name: String) {
        // The role picker dialog appears asynchronously, so the test waits for it before reading
        // its list.
        await { ShadowDialog.getLatestDialog() is AddRoleToHaremDialog }
        val dialog = ShadowDialog.getLatestDialog() as AddRoleToHaremDialog
        val list = dialog.findViewById<LinearLayout>(R.id.list)
        // single fails unless exactly one row carries the given name.
        tap((0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.name).text == name })
    }

    @Test
    fun theSlotsShowTheServersHarem() {
        user.harem.addAll(listOf(101, 103))
        openHarem()
        // Two roles fill the first two of six slots, the other four show the empty label, and a
        // single page shows no dots.
        assertEquals(listOf("林若溪", "沈清秋", "空宫位", "空宫位", "空宫位", "空宫位"), slots())
        assertEquals(0, dots())
    }

    @Test
    fun expandingAfterTheConfiguredAdsAddsAPageOfSlots() {
        openHarem()
        tap(harem.findViewById(R.id.addPalace))
        val tip = ShadowDialog.getLatestDialog()
        // The counter starts at 0/2, so expansion needs two ads.
        assertTrue(shows(tip.window!!.decorView, "观看视频（0/2）"))
        lookAds(1)
        await { shows(tip.window!!.decorView, "观看视频（1/2）") }
        // One ad leaves the user at 6 slots; the second raises them to 9 (6 + 3), which adds a
        // page and so two dots appear.
        assertEquals(6, user.slots)
        lookAds(1)
        await { dots() == 2 }
        assertEquals(9, user.slots)
        assertEquals("宫殿扩建成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRolePickedInTheDialogJoinsAfterItsAd() {
        user.harem.add(101)
        openHarem()
        tap(harem.findViewById(R.id.addRole))
        pickRole("白露")
        val roles = ShadowDialog.getShownDialogs().single { it is AddRoleToHaremDialog }
        // Picking the role does not add it; it joins only after the ad finishes.
        assertFalse(104 in user.harem)
        lookAds(1)
        await { slots()[1] == "白露" }
        // The new role takes the slot after 101, the picker closes, and a success toast appears.
        assertEquals(listOf(101, 104), user.harem)
        assertFalse(roles.isShowing)
        assertEquals(listOf("林若溪", "白露", "空宫位", "空宫位", "空宫位", "空宫位"), slots())
        assertEquals("加入后宫成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aVipUserExpandsAndJoinsWithoutAds() {
        makeVip(user)
        openHarem()
        tap(harem.findViewById(R.id.addPalace))
        // For a VIP user, a tap expands the palace straight to 9 slots.
        await { user.slots == 9 }
        tap(harem.findViewById(R.id.addRole))
        pickRole("唐小糖")
        await { user.harem == listOf(105) }
        // No TipDialog2 is shown, and no recorded ad upload contains either trigger value anywhere
        // in its string form.
        assertFalse(ShadowDialog.getShownDialogs().any { it is TipDialog2 })
        val triggers = listOf(AdTrigger.AI_ADD_PALACE_UNLOCK.value, AdTrigger.AI_ADD_HAREM_UNLOCK.value)
        assertTrue(StubServer.state.recorded("ad/behavior/upload").none { u -> triggers.any { it in u.toString() } })
    }

    @Test
    fun theSleepScreenListsTheHaremUnlocksARoleAfterItsAdAndAsksForItsSpeech() {
        user.harem.addAll(listOf(101, 103))
        openHarem()
        tap(harem.findViewById(R.id.sleep))
        val intent: Intent = nextStarted()!!
        assertEquals(SleepActivity::class.java.name, intent.component!!.className)
        val sleep = launch<SleepActivity>(intent).get()
        val list = sleep.findViewById<RecyclerView>(R.id.recyclerView)
        // There is one item per harem role, in harem order.
        await { list.adapter!!.itemCount == 2 }
        val names = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.name).text.toString()
        }
        assertEquals(listOf("林若溪", "沈清秋"), names)

        // Tapping sleep on the second item asks for confirmation. After its ad, role 103 is in
        // user.sleep and a SleepDialog shows its story.
        tap(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.sleep))
        assertTrue(shows(ShadowDialog.getLatestDialog().window!!.decorView, "是否让她哄睡"))
        lookAds(1)
        await { ShadowDialog.getLatestDialog() is SleepDialog }
        assertEquals(setOf(103), user.sleep)
        val story = ShadowDialog.getLatestDialog() as SleepDialog
        val content = story.findViewById<TextView>(R.id.content)
        assertTrue(content.text.contains("沈清秋给你讲个故事"))

        // Gives every media source a 200 ms duration with no preparation delay, so the shadow
        // player can play the speech.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        tap(content)
        // Tapping the story starts a request whose loading dialog must close.
        await { !sleep.loadingDialog.isShowing }
        // Exactly one TTS request was sent: role 103, type "2", and the text shown in the dialog.
        val tts = StubServer.state.recorded("ai/chat/tts").single()
        assertEquals("103", tts["aiId"].asString)
        assertEquals("2", tts["type"].asString)
        assertEquals(content.text.toString(), tts["content"].asString)
    }
}
