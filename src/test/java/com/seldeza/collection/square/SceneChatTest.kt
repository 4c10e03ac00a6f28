/*
 * Tests the multi-role scene chats reached from the square tab, using SquareTestBase for a
 * logged-in user, cleared SquareFragment ids and an initialised ad SDK. The first test unlocks a
 * two-role scene's roles, and then the scene itself, through ads. It then sends a message, checks
 * that each role replies in turn, and checks that an inspiration idea fills the input. The second
 * test creates a scene through SquareRepository and points SquareFragment at it. It then checks
 * that the chat history is the same after reopening. messages and send read and drive
 * GroupChatActivity's list and input.
 */
package com.seldeza.collection.square

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldeza.collection.R
import com.seldeza.collection.data.repository.SquareRepository
import com.seldeza.collection.server.StubServer
import com.seldeza.collection.ui.activity.chat.GroupChatActivity
import com.seldeza.collection.ui.activity.chat.TwoChatActivity
import com.seldeza.collection.ui.fragment.square.SquareFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The multi-role scene chats. */
class SceneChatTest : SquareTestBase() {

    /**
     * Reads each row's text. The view comes from tv_content when the mine view is visible (the
     * user's own message) and from markdownText otherwise (a role's reply). An empty string is a
     * row whose text has not arrived yet, which is why the tests await none being empty.
     */
    private fun messages(chat: GroupChatActivity): List<String> {
        val list: RecyclerView = chat.v(R.id.recyclerView)
        return (0 until list.adapter!!.itemCount).map { i ->
            val row = row(list, i)
            val mine = row.findViewById<View>(R.id.mine).visibility == View.VISIBLE
            row.findViewById<TextView>(if (mine) R.id.tv_content else R.id.markdownText).text.toString()
        }
    }

    private fun send(chat: GroupChatActivity, text: String) {
        chat.v<EditText>(R.id.input).setText(text)
        tap(chat.v(R.id.send))
    }

    @Test
    fun twoRoleSceneFromTheSquareShowsItsRolesAndEachRoleReplies() {
        square()
        tap(row(main.v(R.id.plotRecyclerView), 0))
        val dialog = ShadowDialog.getLatestDialog()
        val roles = dialog.findViewById<ViewGroup>(R.id.roleLayout)
        tap(dialog.findViewById(R.id.sure))
        // Confirming before every role is unlocked is refused with a toast.
        assertEquals("请先解锁全部角色", ShadowToast.getTextOfLatestToast())
        // Each role in the dialog needs its own ad. The loop waits for the role's check label to
        // show the unlocked text before moving on to the next role.
        for (i in 0 until roles.childCount) {
            tap(roles.getChildAt(i))
            watchAd()
            await { roles.getChildAt(i).findViewById<TextView>(R.id.check).text.toString() == "已解锁" }
        }
        // With all roles unlocked, confirming asks for one more ad for the scene.
        tap(dialog.findViewById(R.id.sure))
        watchAd()
        // Exactly these two action points were uploaded, apart from the one that adPoints drops.
        assertEquals(setOf("ai_scene_people_unlock", "ai_main_chat_love_record_unlock"), adPoints())
        val chat = launch<GroupChatActivity>(started(TwoChatActivity::class.java)).get()
        await { chat.v<TextView>(R.id.title).text.toString() == "闺蜜下午茶" }
        assertEquals(listOf("林若溪", "唐小糖"), names(chat.v(R.id.roleRecyclerView)))
        send(chat, "下午好")
        // Replies arrive after the send, so the test waits until no row is empty.
        await { messages(chat).none { it.isEmpty() } }
        val shown = messages(chat)
        assertEquals("下午好", shown[0])
        // Row 0 is the user's message. Each reply starts with its role's name and a full-width
        // colon, and the first reply also echoes the user's text.
        assertTrue(shown[1].startsWith("林若溪：") && shown[1].contains("我是林若溪") && shown[1].contains("下午好"))
        assertTrue(shown[2].startsWith("唐小糖：") && shown[2].contains("我是唐小糖"))
        // The inspire button fills inspireLayout with ideas. Tapping one copies its name text into
        // the input.
        tap(chat.v(R.id.inspire))
        val ideas = chat.v<ViewGroup>(R.id.inspireLayout)
        await { ideas.childCount > 0 }
        val idea = ideas.getChildAt(0).findViewById<TextView>(R.id.name).text.toString()
        tap(ideas.getChildAt(0))
        assertEquals(idea, chat.v<EditText>(R.id.input).text.toString())
    }

    @Test
    fun reopeningACreatedSceneFromTheSquareShowsItsHistory() {
        // Scene unlocking is set on the server's user up front, so the my-scene ad is the only ad
        // recorded in this flow.
        user.sceneUnlocked = true
        // Creates a three-role scene through the repository before the square opens.
        val created = runBlocking { SquareRepository().multiSceneCreate("三人夜谈", listOf("201", "202", "203")) }
        // These static ids are set before square(), and they send the my-scene button to this
        // scene. openSquare cleared them before the test, so no earlier test's scene leaks in.
        SquareFragment.sceneId = created.sceneId
        SquareFragment.roomId = created.roomId
        square()
        tap(main.v(R.id.myScene))
        watchAd()
        val intent: Intent = started(GroupChatActivity::class.java)
        assertEquals(created.roomId, intent.getStringExtra("roomId"))
        val first = launch<GroupChatActivity>(intent).get()
        send(first, "有人吗")
        // Four rows: the user's message plus one reply from each of the three roles.
        await { messages(first).size == 4 && messages(first).none { it.isEmpty() } }
        // The first chat is finished, and the same intent is launched again, to see whether the
        // history loads back.
        first.finish()
        val again = launch<GroupChatActivity>(intent).get()
        await { messages(again).size == 4 }
        assertEquals(messages(first), messages(again))
        assertEquals(listOf("顾北辰", "陆景行", "江屿"), names(again.v(R.id.roleRecyclerView)))
        assertTrue(created.sceneId!! in user.scenesEntered)
        assertEquals(setOf("ai_square_my_scene_unlock"), adPoints())
        // The server's single room holds the same four messages.
        assertEquals(4, StubServer.state.rooms.values.single().size)
    }
}
