/*
 * Drives the home tab of MainActivity under Robolectric against StubServer: the featured carousel,
 * the gender toggle, unlocking a locked role with a rewarded ad, paging of the All tab and
 * expanding a full harem. Each test logs in through start, changes the server's User or role list,
 * and then calls home, which stores a gender and launches MainActivity, so the first load already
 * sees that state. Results are read from the adapters' backing data and from StubServer's recorded
 * requests, so one test can compare what the screen holds with what reached the server.
 */
package com.seldeza.collection.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.seldeza.collection.App
import com.seldeza.collection.AppTest
import com.seldeza.collection.R
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.server.Role
import com.seldeza.collection.server.StubServer
import com.seldeza.collection.server.User
import com.seldeza.collection.ui.activity.MainActivity
import com.seldeza.collection.ui.activity.chat.MainChatActivity
import com.seldeza.collection.ui.adapter.home.HomeAllAdapter
import com.seldeza.collection.ui.adapter.home.HomeCardAdapter
import com.seldeza.collection.ui.dialog.TipDialog2
import com.seldeza.collection.ui.fragment.home.AllFragment
import com.seldeza.collection.ui.fragment.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The home tab, from MainActivity's first tab. */
class HomeTest : AppTest() {
    /**
     * The server-side account returned by login; tests change it before home launches the screen
     * and read it back after taps to see what the app sent.
     */
    private lateinit var user: User
    private lateinit var main: MainActivity

    @Before
    fun start() {
        user = login()
        App.instance.initADSDK {}
    }

    /**
     * The gender goes into SpUtil before launch because the first carousel load is expected to use
     * the stored value; changing it later would not reload the lists.
     */
    private fun home(gender: Int) {
        SpUtil.putInt(App.instance, "GENDER", gender)
        main = launch<MainActivity>().get()
    }

    private fun cardNames(): List<String?> {
        val cards = main.findViewById<RecyclerView>(R.id.cardRecyclerView).adapter as HomeCardAdapter
        // mapNotNull drops any position whose item or aiName is null, so the returned list can be
        // shorter than itemCount.
        return (0 until cards.itemCount).mapNotNull { cards.getItem(it)?.aiName }
    }

    private fun allTab(): View {
        tap(main.findViewById(R.id.allBtn))
        // single() fails the test when there are zero or several HomeFragments, so this also
        // checks that exactly one is attached.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // requireView throws if the AllFragment has not created its view yet, so the tap on allBtn
        // must already have been settled by tap.
        return home.childFragmentManager.fragments.filterIsInstance<AllFragment>().single().requireView()
    }

    private fun grid(all: View) = all.findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * dataBean is the adapter's backing list, so it counts items that were never laid out on
     * screen.
     */
    private fun allNames(all: View) = (grid(all).adapter as HomeAllAdapter).dataBean.map { it.aiName }

    private fun chatOpenedFor(aiId: String) {
        // The double bang fails the test when the tap started no activity at all.
        val intent = nextStarted()!!
        assertEquals(MainChatActivity::class.java.name, intent.component!!.className)
        assertEquals(aiId, intent.getStringExtra("aiAdConfigId"))
    }

    @Test
    fun featuredCarouselShowsTheServersFeaturedRolesOfTheStoredGender() {
        home(gender = 1)
        assertEquals(listOf("顾北辰", "江屿"), cardNames())
        // The carousel load is also expected to set the shared static MainActivity.aiId, not only
        // the adapter.
        assertEquals("201", MainActivity.aiId)
    }

    @Test
    fun togglingTheGenderStoresItRefreshesBothListsAndToasts() {
        home(gender = 0)
        val all = allTab()
        // Gender 0 has five roles in the All list; after the toggle, gender 1 has three there but
        // only two in the featured carousel.
        assertEquals(listOf("林若溪", "苏晚晴", "沈清秋", "白露", "唐小糖"), allNames(all))
        tap(main.findViewById(R.id.genderLayout))
        // One tap is checked in four places: the local SpUtil value, the server's user.gender, the
        // toast and the gender label.
        assertEquals(1, SpUtil.getInt(App.instance, "GENDER", 0))
        assertEquals(1, user.gender)
        assertEquals("性别修改成功", ShadowToast.getTextOfLatestToast())
        assertEquals("男生", main.findViewById<TextView>(R.id.genderText).text.toString())
        assertEquals(listOf("顾北辰", "江屿"), cardNames())
        assertEquals(listOf("顾北辰", "陆景行", "江屿"), allNames(all))
    }

    @Test
    fun aLockedRoleAsksForOneRewardedAdThenIsUnlockedAndChats() {
        home(gender = 0)
        tap(main.findViewById(R.id.button))
        // Null means the locked role started nothing before the ad was watched.
        assertEquals(null, nextStarted())
        watchAd()
        // single() proves that one watched ad produced exactly one unlock request, sent with the
        // scene "featured".
        val unlock = StubServer.state.recorded("content/aiAdUnlockDetail/add").single()
        assertEquals("featured", unlock["unlockScene"].asString)
        assertTrue(101 in user.unlocked)
        chatOpenedFor("101")
    }

    @Test
    fun anUnlockedRoleOrAVipUserChatsAtOnce() {
        // Marking 101 unlocked on the server before launch lets the featured button skip the ad.
        user.unlocked.add(101)
        home(gender = 0)
        tap(main.findViewById(R.id.button))
        chatOpenedFor("101")
        // VIP is granted after launch, and the grid tap at position 1 must still open role 102
        // without an ad; the final check covers both paths, since no unlock request may be
        // recorded.
        makeVip(user)
        tap(grid(allTab()).findViewHolderForAdapterPosition(1)!!.itemView)
        chatOpenedFor("102")
        assertTrue(StubServer.state.recorded("content/aiAdUnlockDetail/add").isEmpty())
    }

    @Test
    fun theAllTabLoadsTheNextPageOnLoadMore() {
        // The eight added roles are expected in gender 0's list, giving 5 + 8 = 13 roles, of which
        // only the first 10 arrive before load-more.
        repeat(8) { StubServer.state.roles.add(Role(id = 300 + it, aiName = "新角色$it")) }
        home(gender = 0)
        val all = allTab()
        assertEquals(10, allNames(all).size)
        all.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        // Two seconds of idle time let the refresh layout's delayed load-more finish before the
        // list is read.
        idle(2000)
        assertEquals(13, allNames(all).size)
        assertEquals("新角色7", allNames(all).last())
    }

    @Test
    fun joiningAFullHaremExpandsItFirstThenTheRoleLandsThere() {
        // Six ids are placed in the harem so that adding 101 first asks to expand it; two ads
        // later, slots is expected to be 9.
        user.harem.addAll(listOf(102, 103, 104, 105, 201, 202))
        home(gender = 0)
        tap(grid(allTab()).findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.addHarem))
        val expand = ShadowDialog.getLatestDialog() as TipDialog2
        assertTrue(shows(expand.window!!.decorView, "是否增加宫殿"))
        // The expand dialog takes two ad views before it closes itself.
        repeat(2) {
            tap(expand.findViewById(R.id.lookAds))
            watchAd()
        }
        assertFalse(expand.isShowing)
        assertEquals(9, user.slots)
        // Once the harem grows, a second TipDialog2 opens for the join itself, and one more ad
        // completes it.
        val join = ShadowDialog.getLatestDialog() as TipDialog2
        assertTrue(shows(join.window!!.decorView, "是否加入后宫"))
        tap(join.findViewById(R.id.lookAds))
        watchAd()
        assertTrue(101 in user.harem)
        assertEquals("加入后宫成功", ShadowToast.getTextOfLatestToast())
    }
}
