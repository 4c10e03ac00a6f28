/*
 * Shows a sleep story's role name and text, both fixed at construction. Tapping the text passes it
 * to the listener to be read aloud and keeps the dialog open, so it can be tapped again. Close
 * notifies the listener first and then dismisses.
 */
package com.seldeza.collection.ui.dialog.harem

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.seldeza.collection.R
import com.seldeza.collection.data.model.remote.harem.HaremSleepUnlockData

/**
 * 哄睡文本弹窗：点击文字朗读，关闭时回调 close
 */
class SleepDialog(context: Context, private val data: HaremSleepUnlockData) :
    Dialog(context, R.style.FullScreenDialog) {

    private var tipListener: TipListener? = null

    fun setTipListener(tipListener: TipListener) {
        this.tipListener = tipListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_sleep)
        findViewById<TextView>(R.id.name).text = data.aiName
        val content = findViewById<TextView>(R.id.content)
        content.text = data.content
        // The content is passed exactly as stored and may be null, which the nullable parameter
        // allows.
        content.setOnClickListener { tipListener?.playVioce(data.content) }
        findViewById<View>(R.id.close).setOnClickListener {
            tipListener?.close()
            dismiss()
        }
    }

    interface TipListener {
        fun playVioce(content: String?)
        fun close()
    }
}
