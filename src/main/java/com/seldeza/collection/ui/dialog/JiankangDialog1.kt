/*
 * A full-screen health notice that the back key and outside touches cannot close, built on a
 * layout it shares with another dialog and with the link view hidden. The agreement and privacy
 * entries report 0 and 1 to the listener without closing anything. Only the confirm button
 * dismisses it.
 */
package com.seldeza.collection.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.seldeza.collection.R

/**
 * 健康提示弹窗：用户协议(0)、隐私政策(1) 两个链接
 */
class JiankangDialog1(context: Context) : Dialog(context, R.style.FullScreenDialog) {

    private var tipListener: TipListener? = null

    fun setTipListener(listener: TipListener) {
        tipListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_jiankang)
        setCancelable(false)
        findViewById<View>(R.id.link).visibility = View.GONE
        findViewById<View>(R.id.agreement).setOnClickListener { tipListener?.click(0) }
        findViewById<View>(R.id.privacy).setOnClickListener { tipListener?.click(1) }
        findViewById<View>(R.id.sure).setOnClickListener { dismiss() }
    }

    interface TipListener {
        fun click(type: Int)
    }
}
