/*
 * Tests the mine tab of MainActivity against StubServer: profile and my roles, nickname change,
 * avatar upload, the VIP page, chat records and unlocking role creation with ads. openMine logs
 * in, lets the test change the server's User, starts the ad SDK and MainActivity, and switches to
 * the mine tab; view then looks up views inside MineFragment only. Results are checked on screen,
 * in the server's User and in its recorded requests and uploads, and activities the screen starts
 * are launched explicitly from their intents.
 */
package com.seldeza.collection.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cssky.adadapter.AdSdk
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.seldeza.collection.App
import com.seldeza.collection.AppTest
import com.seldeza.collection.R
import com.seldeza.collection.data.repository.ChatRepository
import com.seldeza.collection.server.StubServer
import com.seldeza.collection.server.User
import com.seldeza.collection.ui.activity.ChatRecordActivity
import com.seldeza.collection.ui.activity.MainActivity
import com.seldeza.collection.ui.activity.VipActivity
import com.seldeza.collection.ui.activity.chat.MainChatActivity
import com.seldeza.collection.ui.activity.square.CreateRoleActivity
import com.seldeza.collection.ui.dialog.TipDialog2
import com.seldeza.collection.ui.fragment.mine.MineFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

class MineTest : AppTest() {
    private lateinit var user: User
    private lateinit var main: MainActivity

    /** Logs in, starts the app's main screen and switches to the mine tab. */
    private fun openMine(setUp: (User) -> Unit = {}) {
        user = login()
        setUp(user)
        AdSdk.init(App.instance) {}
        main = launch<MainActivity>().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_mine
        settle()
    }

    private fun <T : View> view(id: Int): T =
        main.supportFragmentManager.fragments.first { it is MineFragment }.requireView().findViewById(id)

    @Test
    fun profileAndMyRolesComeFromServerAndARoleOpensItsChat() {
        // Unlocking 102 on the server is what puts that role at row 0 of my roles.
        openMine { it.nickname = "晨光"; it.unlocked.add(102) }
        assertEquals("晨光", view<TextView>(R.id.name).text.toString())
        val role = row(view(R.id.recyclerView), 0)
        assertEquals("苏晚晴", role.findViewById<TextView>(R.id.name).text.toString())
        role.performClick()
        assertEquals("102", started(MainChatActivity::class.java).getStringExtra("aiAdConfigId"))
    }

    @Test
    fun newNicknameReachesServerAndShows() {
        openMine()
        view<View>(R.id.changeName).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.nickname).setText("夜行者")
        dialog.findViewById<View>(R.id.sure).performClick()
        await { view<TextView>(R.id.name).text.toString() == "夜行者" }
        assertEquals("夜行者", user.nickname)
    }

    @Test
    fun pickedImageIsUploadedAndBecomesTheAvatar() {
        openMine()
        // The permission is granted first so that tapping the avatar goes straight to the image
        // picker.
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        view<View>(R.id.headImg).performClick()
        val pick = shadowOf(main).nextStartedActivityForResult
        val file = File(main.cacheDir, "pick.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // The result hands a file Uri back to the picker's own request intent, as if the user had
        // chosen that file.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        await { ShadowToast.getTextOfLatestToast() == "头像更新成功，请等待审核" }
        // single() requires exactly one upload; its key names the stored file, and the avatar must
        // be StubServer.base plus "files/" plus that key.
        val stored = StubServer.state.uploads.entries.single()
        assertTrue(stored.value.contentEquals(byteArrayOf(1, 2, 3, 4)))
        assertEquals(StubServer.base + "files/" + stored.key, user.avatar)
    }

    @Test
    fun vipPageListsPackagesAndSubscribeAnswersUnpaid() {
        openMine()
        view<View>(R.id.vipLayout).performClick()
        val vip = launch<VipActivity>(started(VipActivity::class.java)).get()
        val packages = vip.findViewById<android.view.ViewGroup>(R.id.packageLayout)
        assertEquals(3, packages.childCount)
        assertTrue(shows(packages.getChildAt(0), "7天无广告畅聊"))
        // Tapping the second package selects it, and subscribe is expected to send packageId 2 for
        // it.
        packages.getChildAt(1).performClick()
        assertTrue(shows(packages.getChildAt(1), "30天无广告畅聊"))
        vip.findViewById<View>(R.id.subscribe).performClick()
        await { ShadowToast.getTextOfLatestToast() == "支付未完成" }
        assertEquals(2, StubServer.state.recorded("content/member/subscribe").single()["packageId"].asInt)
        // An unpaid subscription must leave VIP off both in the app and on the server.
        assertFalse(App.isVIP || user.vip)
    }

    @Test
    fun chatRecordsListTheRolesChattedWith() {
        openMine()
        // One message is sent through the repository before opening the page, so the server has a
        // conversation with role 101 to list; string() reads the reply body.
        runBlocking { ChatRepository().chatCompletions("101", "晚上好", null).string() }
        view<View>(R.id.messageLayout).performClick()
        val records = launch<ChatRecordActivity>(started(ChatRecordActivity::class.java)).get()
        val first = row(records.findViewById(R.id.recyclerView), 0)
        assertEquals("林若溪", first.findViewById<TextView>(R.id.name).text.toString())
        assertTrue(first.findViewById<TextView>(R.id.content).text.contains("晚上好"))
        first.performClick()
        assertEquals("101", started(MainChatActivity::class.java).getStringExtra("aiAdConfigId"))
    }

    @Test
    fun creatingARoleNeedsTheAdsAndTheServerUnlock() {
        openMine()
        view<View>(R.id.creatorLayout).performClick()
        await { ShadowDialog.getShownDialogs().any { it is TipDialog2 } }
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<TipDialog2>().last()
        // Role creation takes two ads before the server unlock is expected.
        repeat(2) {
            dialog.findViewById<View>(R.id.lookAds).performClick()
            watchAd()
        }
        await { user.customUnlocked }
        // The unlock request's groupId links it to the ad uploads of the same flow, and every
        // upload in that group must carry the create-role action point.
        val unlockGroup = StubServer.state.recorded("content/customRole/unlock").single()["groupId"].asString
        val ads = StubServer.state.recorded("ad/behavior/upload").filter { it["groupId"].asString == unlockGroup }
        assertTrue(ads.isNotEmpty() && ads.all { it["actionPoint"].asString == "ai_square_create_role_unlock" })
        // The settle lets the activity start that follows the unlock happen before the started
        // check.
        settle()
        started(CreateRoleActivity::class.java)
    }
}
