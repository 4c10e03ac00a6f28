// Stands in for a device for the README's start command: the stand-in server in-process, the manifest's launcher activity under Robolectric, tapped through as a user would; each screen printed and saved as a PNG.
package com.seldeza.collection.start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.donkingliang.labels.LabelsView
import com.seldeza.collection.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(StartApp.Runner::class)
class StartApp {

    /** Native graphics (for the PNGs) load only on Linux x86_64. */
    class Runner(c: Class<*>) : RobolectricTestRunner(c) {
        companion object {
            val native = System.getProperty("os.name") == "Linux" && System.getProperty("os.arch") in setOf("amd64", "x86_64")
            init {
                if (native) System.setProperty("robolectric.graphicsMode", "NATIVE")
            }
        }
    }

    private val reached = mutableListOf<String>()

    @Test
    fun start() {
        StubServer.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            var controller = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            val end = System.currentTimeMillis() + 90_000
            while (System.currentTimeMillis() < end) {
                val activity = controller.get()
                run(1500)
                val next = shadowOf(activity).nextStartedActivity
                if (next != null) {
                    controller = switchTo(controller, next)
                    continue
                }
                if (reached.last() == "MainActivity") break
                act(activity)
            }
        } finally {
            StubServer.stop()
        }
        assertEquals("MainActivity", reached.lastOrNull())
    }

    private fun open(intent: Intent): ActivityController<out Activity> {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, intent).setup()
        run(1500)
        report(controller.get())
        return controller
    }

    private fun switchTo(old: ActivityController<out Activity>, intent: Intent): ActivityController<out Activity> {
        old.pause().stop()
        if (old.get().isFinishing) old.destroy()
        return open(intent)
    }

    /** Lets the app run: main-looper tasks as their time comes, network answers on their threads. */
    private fun run(ms: Long) {
        // Unlike a real device, whose main looper runs all the time, here the main looper moves
        // only in 50 ms steps of Robolectric's clock. Each step is followed by a 50 ms real sleep
        // so that network threads can post their answers. A value of 1500 gives 30 steps, and any
        // value below 50 runs nothing at all.
        repeat((ms / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** What a user does on each screen of the start: watch the pre-roll ads, then answer the onboarding. */
    private fun act(activity: Activity) {
        when (activity.javaClass.simpleName) {
            "SplashAdsActivity" -> if (dialogs().isEmpty()) tap(activity, "观看广告")
            "GuidanceActivity1" -> {
                tap(activity, "男生")
                views(activity.window.decorView).filterIsInstance<LabelsView>().firstOrNull()?.getChildAt(0)
                    ?.let { tap(activity, (it as TextView).text.toString()) }
                tap(activity, "下一步")
            }
            "GuidanceActivity2" -> {
                type(activity, "说说你的性格", "开朗")
                type(activity, "说说你的爱好", "旅行")
                tap(activity, "完成")
            }
        }
    }

    private fun tap(activity: Activity, text: String) {
        var view: View? = views(activity.window.decorView).firstOrNull { (it as? TextView)?.text?.toString() == text && it.isShown }
            ?: return println("  (no \"$text\" to tap)")
        while (view != null && !view.isClickable) view = view.parent as? View
        println("  tap \"$text\"")
        view?.performClick()
        run(300)
    }

    private fun type(activity: Activity, hint: String, text: String) {
        views(activity.window.decorView).filterIsInstance<EditText>().firstOrNull { it.hint?.toString() == hint }?.setText(text)
        println("  type \"$text\" into \"$hint\"")
    }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(root: View) = views(root).filter { it.isShown }.filterIsInstance<TextView>()
        .map { (if (it.text.isBlank()) it.hint ?: "" else it.text).toString().replace('\n', ' ') }.filter { it.isNotBlank() }.joinToString(" | ")

    private fun report(activity: Activity) {
        val name = activity.javaClass.simpleName
        reached += name
        println("== $name")
        println("  " + texts(activity.window.decorView))
        dialogs().forEach { println("  [dialog] " + texts(it.window!!.decorView)) }
        if (!Runner.native) return
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialogs().forEach { it.window!!.decorView.draw(canvas) }
        val file = File("target/screens/${reached.size}-$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screen: $file")
    }
}
