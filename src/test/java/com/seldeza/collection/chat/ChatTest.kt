/*
 * Tests the one-to-one chat from end to end. Each test logs in through StubServer, opens
 * MainActivity, taps the featured card's button and launches the MainChatActivity intent that the
 * tap recorded. The tests then tap views on the chat screen. Setup stores GENDER as 0 and marks
 * role 101 as unlocked. The assertions check both the screen and the server-side User record:
 * chats, intimacy, modes and mode. Rewarded flows finish within a test through watchAd.
 */
package com.seldeza.collection.chat

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldeza.collection.App
import com.seldeza.collection.AppTest
import com.seldeza.collection.R
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.server.StubServer
import com.seldeza.collection.server.User
import com.seldeza.collection.ui.activity.MainActivity
import com.seldeza.collection.ui.activity.chat.MainChatActivity
import com.seldeza.collection.ui.adapter.chat.ChatAdapter
import com.seldeza.collection.ui.dialog.TipDialog2
import com.seldeza.collection.ui.dialog.chat.IntimacyExplanationDialog
import com.seldeza.collection.ui.dialog.chat.OpenVipDialog
import com.seldeza.collection.ui.dialog.chat.RetainDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The one-to-one chat, opened from the home tab's featured card. */
class ChatTest : AppTest() {
    private lateinit var user: User
    private lateinit var chat: MainChatActivity

    @Before
    fun start() {
        // login returns the stub server's User, kept so that tests can read and change its
        // server-side state directly.
        user = login()
        App.instance.initADSDK {}
        SpUtil.putInt(App.instance, "GENDER", 0)
        // Role 101 is the role whose chat, intimacy and modes the tests inspect.
        user.unlocked.add(101)
    }

    /** MainActivity's home tab → the featured card's chat button → the chat it starts. */
    private fun openFromHome() {
        val main = launch<MainActivity>().get()
        // The button is tapped only after the card list holds at least one item.
        await { (main.findViewById<RecyclerView>(R.id.cardRecyclerView).adapter?.itemCount ?: 0) > 0 }
        tap(main.findViewById(R.id.button))
        // Activity starts are only recorded on the application shadow; the test launches the
        // recorded intent itself.
        await { shadowOf(App.instance).peekNextStartedActivity() != null }
        val intent = nextStarted()!!
        assertEquals(MainChatActivity::class.java.name, intent.component!!.className)
        chat = launch<MainChatActivity>(intent).get()
        // Waits until the adapter holds at least the opening line.
        await { messages().isNotEmpty() }
    }

    /**
     * The content of each entry in the chat adapter's data list, in order, so tests can compare
     * the whole transcript.
     */
    private fun messages() = (chat.findViewById<RecyclerView>(R.id.recyclerView).adapter as ChatAdapter).dataBean.map { it.content }

    private fun send(text: String) {
        chat.findViewById<EditText>(R.id.input).setText(text)
        tap(chat.findViewById(R.id.send))
    }

    private fun intimacyText() = chat.findViewById<TextView>(R.id.intimacy).text.toString()

    @Test
    fun theChatOpensForTheFeaturedRoleWithItsOpeningLine() {
        openFromHome()
        assertEquals("林若溪", chat.findViewById<TextView>(R.id.name).text.toString())
        assertEquals(listOf("今天也辛苦啦，要不要和我聊聊？"), messages())
        assertEquals("亲密度 0", intimacyText())
    }

    @Test
    fun aSentMessageShowsItsStreamedReplyAndBothAreInTheHistoryOnReopening() {
        openFromHome()
        send("你好呀？")
        // The expected reply comes from the stub server's own reply function for role 101 and the
        // same text, so it is not written into the test.
        val reply = StubServer.state.reply(StubServer.state.roles.first { it.id == 101 }, user, "你好呀？")
        assertTrue(reply.length > 4)
        val expected = listOf("今天也辛苦啦，要不要和我聊聊？", "你好呀？", reply)
        // The reply arrives in pieces, so the test waits until the last message equals the full
        // reply, not just until a new message appears.
        await { messages().last() == reply }
        assertEquals(expected, messages())
        assertEquals("", chat.findViewById<EditText>(R.id.input).text.toString())
        // Without the first entry of each list, the server history for role 101 must hold the same
        // contents as the screen: the sent text and then the reply.
        assertEquals(expected.drop(1), user.chats[101]!!.drop(1).map { it.content })
        chat.finish()
        // Reopening the chat loads the history again, and it must equal the full transcript from
        // before.
        openFromHome()
        assertEquals(expected, messages())
    }

    @Test
    fun anEmptyMessageIsNotSent() {
        openFromHome()
        // Input that is only whitespace counts as empty: a toast appears, nothing is added, and no
        // server history is created for role 101.
        send("   ")
        assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast())
        assertEquals(1, messages().size)
        assertNull(user.chats[101])
    }

    @Test
    fun watchingAnAdFromTheIntimacyTipRaisesIntimacyOnTheServer() {
        openFromHome()
        tap(chat.findViewById(R.id.intimacy))
        val tip = ShadowDialog.getLatestDialog() as IntimacyExplanationDialog
        tap(tip.findViewById(R.id.lookAds))
        watchAd()
        // Intimacy starts at 0, so the test waits for the label to show the server's boostIntimacy
        // value.
        await { intimacyText() == "亲密度 ${StubServer.state.boostIntimacy}" }
        assertEquals(StubServer.state.boostIntimacy, user.intimacy[101])
    }

    @Test
    fun aLockedChatModeUnlocksAfterItsAdsAndBecomesTheMode() {
        openFromHome()
        tap(chat.findViewById(R.id.chatMode))
        val modes = ShadowDialog.getLatestDialog() as OpenVipDialog
        // The second child of the mode layout is the locked mode, and its label counts watched ads
        // out of the one it needs.
        val locked = modes.findViewById<LinearLayout>(R.id.modeLayout).getChildAt(1) as TextView
        assertEquals("无限制（看视频解锁 0/1）", locked.text.toString())
        tap(locked)
        val unlock = ShadowDialog.getLatestDialog() as TipDialog2
        tap(unlock.findViewById(R.id.lookAds))
        // The mode is not in the server's unlocked modes until the ad finishes.
        assertFalse(user.modes[101].orEmpty().contains("无限制"))
        watchAd()
        await { user.mode[101] != null }
        assertTrue(user.modes[101]!!.contains("无限制"))
        assertEquals("无限制", user.mode[101])
        assertEquals("已切换为无限制模式", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun leavingShowsTheRetainDialogOnceAndAVipLeavesAtOnce() {
        openFromHome()
        // For a non-VIP user, back opens a RetainDialog while the activity stays open, and its
        // leave button finishes the activity.
        chat.onBackPressedDispatcher.onBackPressed()
        idle()
        val retain = ShadowDialog.getLatestDialog() as RetainDialog
        assertTrue(retain.isShowing)
        assertFalse(chat.isFinishing)
        tap(retain.findViewById(R.id.leave))
        assertTrue(chat.isFinishing)

        // After the user becomes VIP, back finishes the chat at once, with no idle step and no
        // dialog.
        makeVip(user)
        openFromHome()
        chat.onBackPressedDispatcher.onBackPressed()
        assertTrue(chat.isFinishing)
    }
}
