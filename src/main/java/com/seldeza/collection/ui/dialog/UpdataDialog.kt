/*
 * An update prompt that shows updateMsg, with update and dismiss buttons that only forward to the
 * listener. Neither button closes the dialog, so the listener decides whether to dismiss it. The
 * dialog is left cancelable, so the back key can still close it without either callback firing.
 */
package com.seldeza.collection.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.seldeza.collection.R

/**
 * 版本更新弹窗：更新说明、立即更新、暂不更新
 */
class UpdataDialog(context: Context, private val updateMsg: String?) : Dialog(context, R.style.FullScreenDialog) {

    private var updataClickListener: UpdataClickListener? = null

    fun setUpdataClickListener(listener: UpdataClickListener) {
        updataClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_updata)
        findViewById<TextView>(R.id.msg).text = updateMsg
        findViewById<View>(R.id.sure).setOnClickListener { updataClickListener?.onClick() }
        findViewById<View>(R.id.close).setOnClickListener { updataClickListener?.onClose() }
    }

    interface UpdataClickListener {
        fun onClick()
        fun onClose()
    }
}
