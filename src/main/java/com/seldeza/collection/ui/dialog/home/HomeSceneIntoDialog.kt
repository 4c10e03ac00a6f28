/*
 * Shows a non-cancelable full-screen promo dialog that reuses the home promo layout with its own
 * title and the hall entry hidden, and forwards taps to an optional TipListener. The scene tap
 * calls sure() without dismissing, so the listener decides whether to close it.
 */
package com.seldeza.collection.ui.dialog.home

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.seldeza.collection.R

/**
 * 首页场景入驻弹窗，点击去场景列表
 */
class HomeSceneIntoDialog(context: Context) : Dialog(context, R.style.FullScreenDialog) {

    private var tipListener: TipListener? = null

    fun setTipListener(listener: TipListener) {
        tipListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_home_promo)
        setCancelable(false)
        findViewById<TextView>(R.id.title).text = "新场景入驻，快来体验"
        findViewById<View>(R.id.hall).visibility = View.GONE
        findViewById<View>(R.id.scene).setOnClickListener { tipListener?.sure() }
        // Dismisses first, so close() runs with the dialog already gone.
        findViewById<View>(R.id.close).setOnClickListener {
            dismiss()
            tipListener?.close()
        }
    }

    interface TipListener {
        fun close()
        fun sure()
    }
}
