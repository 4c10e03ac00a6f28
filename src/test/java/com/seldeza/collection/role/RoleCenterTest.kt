/*
 * Drives the role centre and friend-moments screens from the home tab's first featured card
 * against StubServer, and checks the unlocks that ads gate. Each test starts with openFromCard.
 * That call logs in, initialises AdSdk so ads can play, launches MainActivity and taps a button on
 * the first card. The test then launches the activity that tap started. Afterwards the test reads
 * the logged-in User in the user field, and recorded requests in StubServer.state, to see what
 * each unlock did on the server.
 */
package com.seldeza.collection.role

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cssky.adadapter.AdSdk
import com.google.android.material.tabs.TabLayout
import com.seldeza.collection.App
import com.seldeza.collection.AppTest
import com.seldeza.collection.R
import com.seldeza.collection.server.StubServer
import com.seldeza.collection.server.User
import com.seldeza.collection.ui.activity.MainActivity
import com.seldeza.collection.ui.activity.chat.MainChatActivity
import com.seldeza.collection.ui.activity.role.FriendActivity
import com.seldeza.collection.ui.activity.role.ImageActivity
import com.seldeza.collection.ui.activity.role.RoleCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RoleCenterTest : AppTest() {
    /**
     * Set by openFromCard, so every test must call it before reading user.
     */
    private lateinit var user: User

    /** From the first featured card of the home tab, taps [button] and opens the role centre it starts. */
    private fun openFromCard(button: Int): RoleCenterActivity {
        user = login()
        // Ads can only play after init: until then the AdSdk stub turns every show call into a
        // load error or does nothing.
        AdSdk.init(App.instance) {}
        val main = launch<MainActivity>().get()
        row(main.findViewById(R.id.cardRecyclerView), 0).findViewById<View>(button).performClick()
        // Launches RoleCenterActivity with the intent the card click produced, so it receives the
        // extras MainActivity put there.
        return launch<RoleCenterActivity>(started(RoleCenterActivity::class.java)).get()
    }

    /**
     * Selecting the tab and then settling lets the tab's content load before a test looks up its
     * views.
     */
    private fun RoleCenterActivity.tab(i: Int) {
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)!!.select()
        settle()
    }

    @Test
    fun albumTabOpensAndALockedPhotoUnlocksAfterAnAdAndOpensFull() {
        val centre = openFromCard(R.id.album)
        // The album button opens the centre already on tab index 2, so this test never calls
        // tab().
        assertEquals(2, centre.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
        assertEquals("林若溪", centre.findViewById<TextView>(R.id.name).text.toString())
        val album = centre.findViewById<RecyclerView>(R.id.recyclerView)
        // In this role's album, row 0 starts open and row 1 starts locked.
        assertEquals(View.GONE, row(album, 0).findViewById<View>(R.id.lock).visibility)
        assertEquals(View.VISIBLE, row(album, 1).findViewById<View>(R.id.lock).visibility)
        // Tapping the locked photo asks for an ad and watchAd plays it. The lock's disappearance
        // is awaited rather than asserted at once, because it only changes after the ad.
        row(album, 1).performClick()
        watchAd()
        await { row(album, 1).findViewById<View>(R.id.lock).visibility == View.GONE }
        // The server must record the unlock in user.albums under the id 1012.
        assertTrue(1012 in user.albums)
        row(album, 1).performClick()
        // After the unlock, a second tap opens the full image, whose url extra is built on
        // StubServer.base.
        assertEquals(StubServer.base + "files/album101_2.png", started(ImageActivity::class.java).getStringExtra("url"))
    }

    @Test
    fun vipUnlocksAPhotoWithoutAnAd() {
        val album = openFromCard(R.id.album).findViewById<RecyclerView>(R.id.recyclerView)
        // VIP is granted after the centre has opened but before the tap.
        makeVip(user)
        row(album, 2).performClick()
        // No watchAd call comes before this await, so the unlock has to happen without any ad
        // being played.
        await { 1013 in user.albums }
        // No ad upload may carry the album-unlock action point.
        assertTrue(StubServer.state.recorded("ad/behavior/upload").none { it["actionPoint"].asString == "ai_album_unlock" })
    }

    @Test
    fun boostingIntimacyByAnAdRaisesItOnTheServer() {
        val centre = openFromCard(R.id.album)
        // Tab 1 holds the intimacy label and the lookAds and chat buttons that these tests use.
        centre.tab(1)
        centre.findViewById<View>(R.id.lookAds).performClick()
        watchAd()
        // Both the label and the server's intimacy for role 101 must end at the boost value that
        // StubServer.state defines.
        await { centre.findViewById<TextView>(R.id.intimacy).text.toString() == "亲密度 ${StubServer.state.boostIntimacy}" }
        assertEquals(StubServer.state.boostIntimacy, user.intimacy[101])
    }

    @Test
    fun chatButtonOpensTheRolesChat() {
        val centre = openFromCard(R.id.album)
        centre.tab(1)
        centre.findViewById<View>(R.id.chat).performClick()
        // The chat is opened for role 101, the same id that keys user.intimacy in the test above.
        assertEquals("101", started(MainChatActivity::class.java).getStringExtra("aiAdConfigId"))
    }

    @Test
    fun momentsUnlockAfterTheConfiguredAdsAndStayUnlocked() {
        // The friend button starts FriendActivity, whose intent is launched next so the moments
        // screen can be driven.
        openFromCard(R.id.friend)
        val friend = launch<FriendActivity>(started(FriendActivity::class.java))
        val unlock = friend.get().findViewById<TextView>(R.id.tvVideoUnlock)
        // The counter starts at 0 of 2 ads.
        assertEquals("视频解锁(0/2)", unlock.text.toString())
        friend.get().findViewById<View>(R.id.lookAds).performClick()
        watchAd()
        await { unlock.text.toString() == "视频解锁(1/2)" }
        // After one ad the button is still shown, because a second ad is needed.
        assertEquals(View.VISIBLE, friend.get().findViewById<View>(R.id.lookAds).visibility)
        friend.get().findViewById<View>(R.id.lookAds).performClick()
        watchAd()
        await { friend.get().findViewById<View>(R.id.lookAds).visibility == View.GONE }
        // Destroying the first instance and opening a fresh one shows the unlock outlives that
        // activity, not only its views.
        friend.pause().stop().destroy()
        val again = launch<FriendActivity>().get()
        assertEquals(View.GONE, again.findViewById<View>(R.id.lookAds).visibility)
    }
}
