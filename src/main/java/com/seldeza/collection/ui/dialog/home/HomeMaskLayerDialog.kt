/*
 * A non-cancelable variant of the shared promo layout that hides the scene entry and keeps only
 * the hall entry. Tapping the hall entry calls sure without closing. Close dismisses and then
 * calls close on the listener. Nothing is reported if no listener was set before the tap.
 */
package com.seldeza.collection.ui.dialog.home

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.seldeza.collection.R

/**
 * 首页蒙层，点击去名人堂
 */
class HomeMaskLayerDialog(context: Context) : Dialog(context, R.style.FullScreenDialog) {

    private var tipListener: TipListener? = null

    fun setTipListener(listener: TipListener) {
        tipListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_home_promo)
        setCancelable(false)
        findViewById<TextView>(R.id.title).text = "名人堂开放啦"
        findViewById<View>(R.id.scene).visibility = View.GONE
        findViewById<View>(R.id.hall).setOnClickListener { tipListener?.sure() }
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
