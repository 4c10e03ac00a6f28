/*
 * Checks the feedback dialog that FeedbackManage shows on a plain AppCompatActivity: pressing sure
 * while an answer is empty only toasts and never calls the listener, and with all three fields
 * filled the listener's sure receives the three texts and close is called once. The listener is
 * registered on FeedbackManage itself, so the finally block removes it and it cannot reach later
 * tests.
 */
package com.seldeza.collection.manage

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.seldeza.collection.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Uses the plain Robolectric runner instead of AppTest, so no login or server is involved; only
 * the dialog and its listeners are tested.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackManageTest {

    @Test
    fun answersReachListenersOnlyWhenAllThreeAreFilled() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var answers: List<String?>? = null
        var closed = 0
        val listener = object : FeedbackManage.FeedbackListener {
            override fun close() { closed++ }
            override fun sure(peopleStr: String?, sceneStr: String?, halloffameStr: String?) {
                answers = listOf(peopleStr, sceneStr, halloffameStr)
            }
            override fun show() {}
        }
        FeedbackManage.addFeedbackListener(listener)
        try {
            FeedbackManage.showFeedbackDialog(activity)
            // The dialog appears only after the main looper runs, so getLatestDialog would
            // otherwise miss it.
            ShadowLooper.idleMainLooper()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.people).setText("剑客")
            dialog.findViewById<TextView>(R.id.sure).performClick()
            // With only the first field filled the toast asks for the scene, and answers staying
            // null shows that sure was never called.
            assertEquals("请输入您想要的场景", ShadowToast.getTextOfLatestToast())
            assertNull(answers)

            dialog.findViewById<EditText>(R.id.scene).setText("江湖")
            dialog.findViewById<EditText>(R.id.halloffame).setText("李白")
            dialog.findViewById<TextView>(R.id.sure).performClick()
            assertEquals(listOf("剑客", "江湖", "李白"), answers)
            // Exactly one close, since the rejected first press must not close the dialog.
            assertEquals(1, closed)
        } finally {
            // Removed in finally so a failed assertion still unregisters the listener from the
            // shared FeedbackManage.
            FeedbackManage.removeFeedbackListener(listener)
        }
    }
}
