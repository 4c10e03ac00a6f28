/*
 * A non-cancelable health notice on the same layout, with the agreement and privacy entries hidden
 * so only the link and the confirm button are active. The link hands the listener the download URL
 * from cached system info, and confirm closes the dialog.
 */
package com.seldeza.collection.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.seldeza.collection.R
import com.seldeza.collection.config.AppDataManager

/**
 * 引导完成后的健康提示弹窗，链接打开应用信息下载页
 */
class JiankangDialog2(context: Context) : Dialog(context, R.style.FullScreenDialog) {

    private var tipListener: TipListener? = null

    fun setTipListener(listener: TipListener) {
        tipListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_jiankang)
        setCancelable(false)
        findViewById<View>(R.id.agreement).visibility = View.GONE
        findViewById<View>(R.id.privacy).visibility = View.GONE
        findViewById<View>(R.id.link).setOnClickListener {
            // When the system info or its URL is missing, the listener receives an empty string
            // and has to handle that case.
            tipListener?.goUrl(AppDataManager.getSystemInfoData()?.threeElementsDownloadUrl ?: "")
        }
        findViewById<View>(R.id.sure).setOnClickListener { dismiss() }
    }

    interface TipListener {
        fun goUrl(url: String)
    }
}
