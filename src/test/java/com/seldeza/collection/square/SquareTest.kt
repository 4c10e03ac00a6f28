/*
 * Tests the square tab of MainActivity against StubServer: listing and filtering roles, tags and
 * scenes, unlocking roles and adding them through ads, creating a role and creating a scene.
 * Before each test, SquareTestBase logs in, clears SquareFragment's static sceneId and roomId, and
 * initialises the ad SDK. A test then calls square(), optionally changing the user first, to
 * launch MainActivity and switch to the square. adPoints collects the action points of recorded ad
 * uploads, so each test can check exactly which gated features asked for an ad.
 */
package com.seldeza.collection.square

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cssky.adadapter.AdSdk
import com.seldeza.collection.App
import com.seldeza.collection.AppTest
import com.seldeza.collection.R
import com.seldeza.collection.server.StubServer
import com.seldeza.collection.server.User
import com.seldeza.collection.ui.activity.MainActivity
import com.seldeza.collection.ui.activity.chat.GroupChatActivity
import com.seldeza.collection.ui.activity.chat.MainChatActivity
import com.seldeza.collection.ui.activity.square.CreateRoleActivity
import com.seldeza.collection.ui.activity.square.CreateSceneActivity
import com.seldeza.collection.ui.fragment.square.SquareFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The square tab as MainActivity shows it, against the stand-in server. */
abstract class SquareTestBase : AppTest() {
    /**
     * Set by openSquare before every test.
     */
    protected lateinit var user: User
    /**
     * Set only by square(), so a test must call square() before touching main.
     */
    protected lateinit var main: MainActivity

    @Before
    fun openSquare() {
        user = login()
        // SquareFragment keeps the scene and room in static fields. Without this reset, values set
        // by one test would still be there in the next.
        SquareFragment.sceneId = null
        SquareFragment.roomId = null
        // Ads only play once the SDK is initialised.
        AdSdk.init(App.instance) {}
    }

    /**
     * setUp runs on the user before MainActivity starts, so a change such as VIP is already in
     * place when the square first loads.
     */
    protected fun square(setUp: (User) -> Unit = {}) {
        setUp(user)
        main = launch<MainActivity>().get()
        // Switching to the square and then settling lets its first load finish before any lookups.
        main.switchToSquareFragment()
        settle()
    }

    /**
     * The view type is picked at the call site, as in v<EditText>(...), so lookups need no casts.
     */
    protected fun <T : View> Activity.v(id: Int): T = findViewById(id)

    /**
     * Reads the name label of every row, in adapter order. Every row must have a name view.
     */
    protected fun names(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(R.id.name).text.toString() }

    /** Taps the task dialog's ad button [n] times, playing each ad. */
    protected fun watchAds(dialog: Dialog, n: Int) = repeat(n) {
        dialog.findViewById<View>(R.id.lookAds).performClick()
        watchAd()
    }

    /**
     * Returns a set, so repeated ads of the same point count once. ai_tip_dialog_bottom is
     * removed, so tests compare only the remaining points.
     */
    protected fun adPoints() = StubServer.state.recorded("ad/behavior/upload").map { it["actionPoint"].asString }.toSet() - "ai_tip_dialog_bottom"
}

/** The square tab, creating a role and creating a scene. */
class SquareTest : SquareTestBase() {

    @Test
    fun listsShowTheServersRolesTagsAndScenesAndFilterByTag() {
        square()
        // All five roles, in server order.
        await { names(main.v(R.id.topRecyclerView)) == listOf("林若溪", "苏晚晴", "沈清秋", "白露", "唐小糖") }
        val tabs: RecyclerView = main.v(R.id.classRecyclerView)
        // Five tag tabs: the "all" tab first, then four tags.
        await { names(tabs) == listOf("全部", "治愈", "恋爱", "古风", "都市") }
        val plots: RecyclerView = main.v(R.id.plotRecyclerView)
        await { plots.adapter!!.itemCount == 3 }
        val first = row(plots, 0)
        assertEquals("闺蜜下午茶", first.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("双人场景", first.findViewById<TextView>(R.id.type).text.toString())
        // Tab 3 narrows the top roles to two.
        tap(row(tabs, 3))
        await { names(main.v(R.id.topRecyclerView)) == listOf("苏晚晴", "白露") }
        // Label 4 narrows the scene list to a single scene.
        tap(row(main.v(R.id.labelRecyclerView), 4))
        await { plots.adapter!!.itemCount == 1 }
        assertEquals("都市夜归人", row(plots, 0).findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun lockedRoleUnlocksAfterOneAdAndOpensItsChat() {
        square()
        // Row 1 is locked, so the tap asks for one ad. watchAd plays it, and then the chat for
        // role 102 starts.
        tap(row(main.v(R.id.topRecyclerView), 1))
        watchAd()
        assertEquals("102", started(MainChatActivity::class.java).getStringExtra("aiAdConfigId"))
        assertTrue(102 in user.unlocked)
        assertEquals(setOf("ai_square_first_unlock"), adPoints())
        // Unlocked now: the chat opens without another ad.
        tap(row(main.v(R.id.topRecyclerView), 1))
        started(MainChatActivity::class.java)
        assertEquals(1, StubServer.state.recorded("content/aiAdUnlockDetail/add").size)
    }

    @Test
    fun guessedRoleJoinsTheHaremAfterTheAd() {
        square()
        // A guessed role opens a task dialog, and that dialog's lookAds button plays the ad.
        tap(row(main.v(R.id.guessRecyclerView), 0))
        watchAds(ShadowDialog.getLatestDialog(), 1)
        // Success is shown by a toast, which is awaited because it comes after the ad.
        await { ShadowToast.getTextOfLatestToast() == "加入成功" }
        // Role 101 is the only entry in the harem.
        assertEquals(listOf(101), user.harem)
        assertEquals(setOf("ai_square_add_harem_unlock"), adPoints())
    }

    @Test
    fun createdRoleJoinsTheServersCustomRolesAndTheUsersRoles() {
        square()
        tap(main.v(R.id.createRole))
        // Creating a role takes two ads before CreateRoleActivity starts.
        watchAds(ShadowDialog.getLatestDialog(), 2)
        val create = launch<CreateRoleActivity>(started(CreateRoleActivity::class.java)).get()
        // An avatar has to be picked before the form can succeed.
        pickImage(create)
        create.v<EditText>(R.id.name).setText("小夏")
        tap(create.v(R.id.girl))
        create.v<EditText>(R.id.character).setText("温柔的邻家女孩")
        create.v<EditText>(R.id.welcome).setText("你好呀")
        tap(create.v(R.id.button))
        // The activity finishing marks a successful submit.
        await { create.isFinishing }
        // single fails unless exactly one server role is owned by this user.
        val role = StubServer.state.roles.single { it.owner == user.id }
        assertEquals(listOf("小夏", "温柔的邻家女孩", "你好呀"), listOf(role.aiName, role.intro, role.openingLine))
        // The avatar was uploaded to the server's files area rather than kept as the local file
        // uri.
        assertTrue(role.avatar.startsWith(StubServer.base + "files/upload"))
        // The creator has the new role unlocked.
        assertTrue(role.id in user.unlocked)
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast())
        assertEquals(setOf("ai_square_create_role_unlock"), adPoints())
        // Created as 女, it is listed among the female roles.
        square()
        // square() relaunches MainActivity, so the list is loaded again and the new role comes
        // last.
        await { names(main.v(R.id.topRecyclerView)) == listOf("林若溪", "苏晚晴", "沈清秋", "白露", "唐小糖", "小夏") }
    }

    @Test
    fun sceneWithTwoRolesOpensGroupChatInTheNewRoom() {
        square()
        tap(main.v(R.id.createScene))
        // Creating a scene also takes two ads before its form opens.
        watchAds(ShadowDialog.getLatestDialog(), 2)
        val create = launch<CreateSceneActivity>(started(CreateSceneActivity::class.java)).get()
        val roles: RecyclerView = create.v(R.id.roleRecyclerView)
        // Waits for more than two roles so that row 2 exists.
        await { roles.adapter!!.itemCount > 2 }
        // Rows 0 and 2 become roles 101 and 103 in the stored scene.
        tap(row(roles, 0))
        tap(row(roles, 2))
        create.v<EditText>(R.id.sceneDesc).setText("海边的周末")
        tap(create.v(R.id.button))
        // Submitting asks for one more ad, under its own action point.
        watchAd()
        val scene = StubServer.state.multiScenes.single { it.owner == user.id }
        assertEquals(listOf(101, 103), scene.roleIds)
        val intent = started(GroupChatActivity::class.java)
        // The roomId extra is the new scene's id.
        assertEquals(scene.sceneId.toString(), intent.getStringExtra("roomId"))
        assertEquals(setOf("ai_create_scene_unlock"), adPoints())
        val chat = launch<GroupChatActivity>(intent).get()
        // The chat title is the scene description.
        await { chat.v<TextView>(R.id.title).text.toString() == "海边的周末" }
        assertEquals(listOf("林若溪", "沈清秋"), names(chat.v(R.id.roleRecyclerView)))
    }

    @Test
    fun emptyRoleNameAndASingleRoleAreRefused() {
        // VIP is set before the square loads. No ads are watched in this test, and both create
        // activities are started straight from the taps.
        square { makeVip(it) }
        tap(main.v(R.id.createRole))
        val role = launch<CreateRoleActivity>(started(CreateRoleActivity::class.java)).get()
        pickImage(role)
        role.v<EditText>(R.id.character).setText("设定")
        role.v<EditText>(R.id.welcome).setText("你好")
        // With the name left empty, submitting is refused with a toast.
        tap(role.v(R.id.button))
        assertEquals("请输入角色名称", ShadowToast.getTextOfLatestToast())
        tap(main.v(R.id.createScene))
        val scene = launch<CreateSceneActivity>(started(CreateSceneActivity::class.java)).get()
        await { scene.v<RecyclerView>(R.id.roleRecyclerView).adapter!!.itemCount > 0 }
        // Only one role is chosen, which is refused.
        tap(row(scene.v(R.id.roleRecyclerView), 0))
        scene.v<EditText>(R.id.sceneDesc).setText("独处")
        tap(scene.v(R.id.button))
        assertEquals("请选择角色", ShadowToast.getTextOfLatestToast())
        // Neither refused form created anything on the server.
        assertTrue(StubServer.state.roles.none { it.owner == user.id } && StubServer.state.multiScenes.none { it.owner == user.id })
    }

    /**
     * Grants the media permission and taps addImg. It then answers the picker request with a file
     * uri, as a picker would, and waits until the view model's bgImageUrl has a value.
     */
    private fun pickImage(create: CreateRoleActivity) {
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        tap(create.v(R.id.addImg))
        val pick = shadowOf(create).nextStartedActivityForResult
        val file = File(create.cacheDir, "role.png").apply { writeBytes(byteArrayOf(7, 7, 7)) }
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        await { create.viewModel.bgImageUrl.value != null }
    }
}
