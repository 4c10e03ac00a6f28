/*
 * Tests the rank tab's AI grid and one role's intimacy board, which can be reached from a chat or
 * from the role centre. Companion fields on MainActivity and IntimacyRankingFragment hold which AI
 * and tab to open across activities, so start resets them before each test. Helpers launch the
 * rank tab or the role centre's board and pick an AI in the select dialog; because loads are
 * asynchronous, most checks wait with await. Server effects such as unlocks, intimacy and
 * nicknames are read back from StubServer's User and recorded requests.
 */
package com.seldeza.collection.ranking

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.cssky.adadapter.AdSdk
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.seldeza.collection.App
import com.seldeza.collection.AppTest
import com.seldeza.collection.R
import com.seldeza.collection.server.Role
import com.seldeza.collection.server.StubServer
import com.seldeza.collection.server.User
import com.seldeza.collection.ui.activity.MainActivity
import com.seldeza.collection.ui.activity.RankingActivity
import com.seldeza.collection.ui.activity.chat.MainChatActivity
import com.seldeza.collection.ui.activity.role.RoleCenterActivity
import com.seldeza.collection.ui.adapter.RankingAdapter
import com.seldeza.collection.ui.dialog.chat.AginUnlockDialog
import com.seldeza.collection.ui.dialog.chat.ChangeAppellationDialog
import com.seldeza.collection.ui.dialog.rank.RankSelectAIDialog
import com.seldeza.collection.ui.fragment.BannerFragment
import com.seldeza.collection.ui.fragment.IntimacyRankingFragment
import com.seldeza.collection.ui.fragment.RankingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The 排行 tab's AI grid, and one role's intimacy board (from the chat and the role centre). */
class RankingTest : AppTest() {
    private lateinit var user: User

    /**
     * The companion fields outlive a test's activities, so a value left by an earlier test would
     * change which AI or tab the next one opens.
     */
    @Before
    fun start() {
        user = login()
        AdSdk.init(App.instance) {}
        MainActivity.aiId = null
        MainActivity.isGoRank = false
        IntimacyRankingFragment.aiId = null
    }

    /**
     * Launches the main screen and selects the rank tab; single() requires exactly one
     * RankingFragment.
     */
    private fun rankTab(): View {
        val main = launch<MainActivity>().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_rank
        settle()
        return main.supportFragmentManager.fragments.filterIsInstance<RankingFragment>().single().requireView()
    }

    /**
     * The double bang fails for any position without a view holder, so every row must already be
     * laid out.
     */
    private fun names(list: RecyclerView, id: Int) = (0 until list.adapter!!.itemCount).map {
        list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /** The board RankingActivity shows, opened by tapping the intimacy of [aiId]'s role centre. */
    private fun boardFromRoleCentre(aiId: String): RankingActivity {
        // The role centre reads the AI id from the aiAdConfigId extra.
        val centre = launch<RoleCenterActivity>(Intent(App.instance, RoleCenterActivity::class.java).putExtra("aiAdConfigId", aiId)).get()
        tap(centre.findViewById(R.id.intimacy))
        // The board fills its AI name only after loading, so callers get a board whose header is
        // already set.
        return launch<RankingActivity>(started(RankingActivity::class.java)).get().also { board ->
            await { board.findViewById<TextView>(R.id.aiName).text.isNotEmpty() }
        }
    }

    /** Picks the AI named [name] in the dialog that [board]'s select button opens. */
    private fun pickAi(board: View, name: String) {
        tap(board.findViewById(R.id.selectAi))
        // The dialog opens asynchronously after the select tap.
        await { ShadowDialog.getLatestDialog() is RankSelectAIDialog }
        val list = (ShadowDialog.getLatestDialog() as RankSelectAIDialog).findViewById<LinearLayout>(R.id.list)
        // single() fails if the name is missing from the dialog or appears more than once.
        tap((0 until list.childCount).map { list.getChildAt(it) }.single { text(it, R.id.name) == name })
    }

    @Test
    fun theGridPagesThroughTheServersAiConfigsUnderItsBanner() {
        // Eight extra roles make 13 configs: the first page is expected to hold 10, and load-more
        // adds the last 3.
        repeat(8) { StubServer.state.roles.add(Role(id = 300 + it, aiName = "新角色$it")) }
        val tab = rankTab()
        val grid = tab.findViewById<RecyclerView>(R.id.recyclerView)
        await { grid.adapter!!.itemCount == 10 }
        assertEquals(listOf("林若溪", "苏晚晴"), (grid.adapter as RankingAdapter).getDataBean()!!.take(2).map { it?.aiName })
        val fragment = (tab.context as MainActivity).supportFragmentManager.fragments.filterIsInstance<RankingFragment>().single()
        // The banner child fragment is expected to show the record with id 101.
        assertEquals(101, fragment.childFragmentManager.fragments.filterIsInstance<BannerFragment>().single().recordsData!!.id)
        tab.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        // Two seconds let the refresh layout's delayed load-more run before the count is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        await { grid.adapter!!.itemCount == 13 }
        assertEquals("新角色7", (grid.adapter as RankingAdapter).getDataBean()!!.last()?.aiName)
    }

    @Test
    fun aLockedAiUnlocksAfterOneAdAndOpensTheChat() {
        val grid = rankTab().findViewById<RecyclerView>(R.id.recyclerView)
        // Position 1 has a holder only after the first page has loaded and been laid out.
        await { grid.findViewHolderForAdapterPosition(1) != null }
        tap(grid.findViewHolderForAdapterPosition(1)!!.itemView)
        // the ad starts once the server says the AI is locked
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); 102 in user.unlocked }
        settle()
        // The unlock is recorded with scene "ranking", unlike the home tab's featured unlock.
        assertEquals("ranking", StubServer.state.recorded("content/aiAdUnlockDetail/add").single()["unlockScene"].asString)
        assertEquals("102", started(MainChatActivity::class.java).getStringExtra("aiAdConfigId"))
    }

    @Test
    fun theChatsBoardShowsTheUsersRankAndTheTopListAndSwitchingAiReloadsIt() {
        // Intimacy of 50 with role 102 is set on the server before the chat starts, so the board
        // shows a ranked user.
        user.intimacy[102] = 50
        val chat = launch<MainChatActivity>(Intent(App.instance, MainChatActivity::class.java).putExtra("aiAdConfigId", "102")).get()
        tap(chat.findViewById(R.id.ranking))
        // The chat's ranking button starts MainActivity, which is expected to open on the rank tab
        // showing IntimacyRankingFragment.
        val main = launch<MainActivity>(started(MainActivity::class.java)).get()
        val board = main.supportFragmentManager.fragments.filterIsInstance<IntimacyRankingFragment>().single().requireView()
        assertEquals(R.id.navigation_rank, main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
        await { text(board, R.id.intimacy) == "50" }
        assertEquals("苏晚晴", text(board, R.id.aiName))
        // While ranked, the medal icon shows and the rank number is hidden; the top list must be
        // one other user followed by the current user.
        assertEquals(View.VISIBLE, board.findViewById<ImageView>(R.id.ivRankingIcon).visibility)
        assertEquals(View.GONE, board.findViewById<TextView>(R.id.tvRankingNumber).visibility)
        assertEquals(listOf("晚风", user.nickname), names(board.findViewById(R.id.recyclerView), R.id.name))

        // Switching to an AI with no intimacy reloads the board: the number becomes visible with
        // the not-ranked text and the list is empty.
        pickAi(board, "白露")
        await { text(board, R.id.tvRankingNumber) == "未上榜" }
        assertEquals("白露", text(board, R.id.aiName))
        assertEquals(View.VISIBLE, board.findViewById<TextView>(R.id.tvRankingNumber).visibility)
        assertEquals("未上榜", text(board, R.id.tvRankingNumber))
        assertEquals(0, board.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun theRoleCentresBoardShowsNotRankedAfterAMedal() {
        user.intimacy[102] = 50
        val board = boardFromRoleCentre("102").window.decorView
        // Waiting for the medal first ensures the later not-ranked state is a change made by the
        // switch, not the board's initial state.
        await { board.findViewById<View>(R.id.ivRankingIcon).visibility == View.VISIBLE }
        pickAi(board, "白露")
        await { text(board, R.id.aiName) == "白露" }
        assertEquals(View.VISIBLE, board.findViewById<TextView>(R.id.tvRankingNumber).visibility)
        assertEquals("未上榜", text(board, R.id.tvRankingNumber))
    }

    @Test
    fun aRewardAdRaisesTheIntimacyOnTheServerAndTheClaimDialogShowsTheGain() {
        val board = boardFromRoleCentre("101")
        tap(board.findViewById(R.id.intimacyUp))
        watchAd()
        await { ShadowDialog.getLatestDialog() is AginUnlockDialog }
        // Each reward ad adds 5, so the intimacy goes from 0 to 5 after the first ad and to 10
        // after the second.
        assertEquals(5, user.intimacy[101])
        val claim = ShadowDialog.getLatestDialog() as AginUnlockDialog
        assertEquals("亲密度 +5", text(claim.window!!.decorView, R.id.num))
        assertEquals("5", board.findViewById<TextView>(R.id.intimacy).text.toString())
        tap(claim.findViewById(R.id.lookAds))
        watchAd()
        // The second claim must be a new dialog instance, hence the identity check against the
        // first.
        await { ShadowDialog.getLatestDialog().let { it is AginUnlockDialog && it !== claim } }
        assertEquals(10, user.intimacy[101])
    }

    @Test
    fun renamingReachesTheServerAndAnEmptyNameIsRefused() {
        val board: AppCompatActivity = boardFromRoleCentre("101")
        tap(board.findViewById(R.id.changeNickname))
        val dialog = ShadowDialog.getLatestDialog() as ChangeAppellationDialog
        // Pressing sure with an empty name only toasts and leaves the dialog showing.
        tap(dialog.findViewById(R.id.sure))
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.nickname).setText("小明")
        tap(dialog.findViewById(R.id.sure))
        await { ShadowToast.getTextOfLatestToast() == "更改成功，请等待审核" }
        assertEquals("小明", user.nickname)
        // After a successful rename no ChangeAppellationDialog may still be showing.
        assertNull(ShadowDialog.getShownDialogs().find { it is ChangeAppellationDialog && it.isShowing })
    }
}
