/*
 * A non-cancelable home promo on the shared promo layout, titled for new scenes and the hall.
 * Either entry reports its type and leaves the dialog showing. Only close dismisses the dialog,
 * then notifies the listener.
 */
package com.seldeza.collection.ui.dialog.home

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.seldeza.collection.R

/**
 * 首页闪动弹窗：场景(0)、名人堂(1)；点击后弹窗保留，关闭时回调 close
 */
class HomeFlickerDialog(context: Context) : Dialog(context, R.style.FullScreenDialog) {

    private var tipListener: TipListener? = null

    fun setTipListener(listener: TipListener) {
        tipListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_home_promo)
        setCancelable(false)
        findViewById<TextView>(R.id.title).text = "热门场景与名人堂上新啦"
        // The type is always non-null here, even though the parameter allows null.
        findViewById<View>(R.id.scene).setOnClickListener { tipListener?.sure(0) }
        findViewById<View>(R.id.hall).setOnClickListener { tipListener?.sure(1) }
        findViewById<View>(R.id.close).setOnClickListener {
            dismiss()
            tipListener?.close()
        }
    }

    interface TipListener {
        fun close()
        fun sure(type: Int?)
    }
}
