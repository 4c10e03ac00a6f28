/*
 * Opens DrainageDialog the way a user does, through the Mine tab's download image. It checks the
 * dialog's title, its list of ad links, which rows start a browser intent, and how its preview
 * image falls back. Rows are read from the dialog's RecyclerView with row(), and started
 * activities are taken from the recorded queue with nextStarted().
 */
package com.seldeza.collection.common

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.seldeza.collection.AppTest
import com.seldeza.collection.R
import com.seldeza.collection.server.StubServer
import com.seldeza.collection.ui.activity.MainActivity
import com.seldeza.collection.ui.dialog.DrainageDialog
import com.seldeza.collection.ui.fragment.mine.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class DrainageDialogTest : AppTest() {

    /** Opens the dialog the way the user does: the download image on the Mine tab. */
    private fun openDialog(): DrainageDialog {
        login()
        val main = launch<MainActivity>().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_mine
        settle()
        main.supportFragmentManager.fragments.first { it is MineFragment }
            .requireView().findViewById<View>(R.id.downloadImg).performClick()
        settle()
        // Removes every start recorded while the dialog was opening, so later calls to
        // nextStarted() see only starts caused by row clicks.
        while (nextStarted() != null) Unit
        return ShadowDialog.getLatestDialog() as DrainageDialog
    }

    @Test
    fun showsTheAdLinksAndOpensOnlyHttpOnes() {
        val dialog = openDialog()
        assertEquals("更多精彩", dialog.findViewById<TextView>(R.id.title).text.toString())
        val list = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        val rows = (0 until 2).map { row(list, it) }
        assertEquals(listOf("官网", "公众号"), rows.map { it.findViewById<TextView>(R.id.name).text.toString() })

        // The second row's link starts nothing, while the first starts ACTION_VIEW on the stub
        // server's site.html.
        rows[1].performClick()
        assertNull(nextStarted())
        rows[0].performClick()
        val opened = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("${StubServer.base}files/site.html", opened.dataString)
    }

    @Test
    fun aPreviewThatFailsToLoadFallsBackToTheDefaultImage() {
        // Changing preJumpImage in the stub server's config before the dialog opens makes the
        // preview fail to load; after 500 ms the image view must still have a drawable.
        StubServer.state.allConfig.getAsJsonObject("advertisement").addProperty("preJumpImage", "no-such-image")
        val dialog = openDialog()
        idle(500)
        assertNotNull(dialog.findViewById<ImageView>(R.id.img).drawable)
    }
}
