/*
 * Covers GroupPhotoActivity, opened from the camera button of the first home carousel card. It
 * tests the style grid, where locked styles unlock after an ad, and the merge button, whose label
 * counts watched ads against the PHOTO_TOGETHER config. Tests may change
 * AppDataManager.unlockConfigs before opening the screen, either to drop that config or to require
 * two ads. The merge test supplies a photo as a faked activity result. It then checks the merge
 * result URL, the bytes the stub server stored and whether the first image changed.
 */
package com.seldeza.collection.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldeza.collection.App
import com.seldeza.collection.AppTest
import com.seldeza.collection.R
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.config.AppDataManager
import com.seldeza.collection.server.StubServer
import com.seldeza.collection.ui.activity.MainActivity
import com.seldeza.collection.ui.activity.chat.GroupPhotoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The group photo, opened from the home carousel's camera shortcut. */
class GroupPhotoTest : AppTest() {
    private lateinit var photo: GroupPhotoActivity

    @Before
    fun start() {
        login()
        // The ad SDK is started and GENDER is stored as 0 before any screen opens.
        App.instance.initADSDK {}
        SpUtil.putInt(App.instance, "GENDER", 0)
    }

    private fun openFromCarousel() {
        val main = launch<MainActivity>().get()
        val card = main.findViewById<RecyclerView>(R.id.cardRecyclerView).findViewHolderForAdapterPosition(0)!!
        tap(card.itemView.findViewById(R.id.camera))
        val intent = nextStarted()!!
        assertEquals(GroupPhotoActivity::class.java.name, intent.component!!.className)
        photo = launch<GroupPhotoActivity>(intent).get()
    }

    // The grid is laid out tall enough to hold every style.
    private fun style(position: Int): View {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the list is measured and laid out at 1080×4000 before each lookup.
        val list = photo.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun button() = photo.findViewById<TextView>(R.id.button)

    @Test
    fun theStylesShowAndALockedStyleUnlocksAfterItsAd() {
        openFromCarousel()
        assertEquals(10, photo.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // Style 1 is open and style 2 is locked; after one ad, style 2's lock is gone.
        assertEquals(View.GONE, style(1).findViewById<View>(R.id.lock).visibility)
        assertEquals(View.VISIBLE, style(2).findViewById<View>(R.id.lock).visibility)
        tap(style(2))
        watchAd()
        assertEquals(View.GONE, style(2).findViewById<View>(R.id.lock).visibility)
    }

    @Test
    fun mergingWithoutAPhotoShowsTheFailureToastEvenWithoutAPhotoTogetherConfig() {
        // With PHOTO_TOGETHER removed, the button still counts against one ad.
        AppDataManager.unlockConfigs = AppDataManager.unlockConfigs.filter { it.code != "PHOTO_TOGETHER" }
        openFromCarousel()
        assertEquals("合拍（0/1）", button().text.toString())
        tap(button())
        watchAd()
        assertEquals("合拍（1/1）", button().text.toString())
        tap(button())
        // Without a picked photo, the merge fails with a toast and nothing is uploaded.
        assertEquals("照片合成失败，请稍后再试！", ShadowToast.getTextOfLatestToast())
        assertTrue(StubServer.state.uploads.isEmpty())
    }

    @Test
    fun withAPhotoAndThePhotoTogetherAdsTheMergedPhotoShows() {
        // Copying the config with adCount = 2 makes the button count to 2.
        AppDataManager.unlockConfigs = AppDataManager.unlockConfigs.map { if (it.code == "PHOTO_TOGETHER") it.copy(adCount = 2) else it }
        openFromCarousel()
        // Both image read permissions are granted first, so tapping the second photo starts a
        // picker for a result.
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        tap(photo.findViewById(R.id.photoImg2))
        val bytes = Base64.decode(PNG, Base64.DEFAULT)
        val file = File(photo.cacheDir, "me.png").apply { writeBytes(bytes) }
        // The picked file's URI comes back as the picker's RESULT_OK data.
        shadowOf(photo).receiveResult(shadowOf(photo).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Style at position 1 appears as "_style2_" in the merged file's name below.
        tap(style(1))
        repeat(2) {
            tap(button())
            watchAd()
        }
        assertEquals("合拍（2/2）", button().text.toString())
        val before = photo.findViewById<ImageView>(R.id.photoImg1).drawable
        tap(button())
        await { photo.viewModel.groupPhotoMergeResult.value != null }
        val url = photo.viewModel.groupPhotoMergeResult.value!!
        val merged = url.substringAfter("files/")
        assertTrue(merged, merged.contains("_style2_"))
        // The server must have stored, under the merged name, the same bytes as the picked file.
        assertTrue(bytes.contentEquals(StubServer.state.uploads[merged]))
        // The first image must end up with a drawable that differs from the one it had before the
        // merge.
        await { photo.findViewById<ImageView>(R.id.photoImg1).drawable.let { it != null && it != before } }
        assertFalse(ShadowToast.showedToast("照片合成失败，请稍后再试！"))
    }

    private companion object {
        /**
         * Base64 image bytes that are written to the picked file and compared with what the server
         * stores.
         */
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAADCAYAAAC56t6BAAAAEUlEQVR42mM4ERDwH4QZMBgAwMMOa9zIl5YAAAAASUVORK5CYII="
    }
}
