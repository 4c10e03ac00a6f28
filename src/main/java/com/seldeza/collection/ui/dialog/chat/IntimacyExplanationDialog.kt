/*
 * Explains intimacy and shows the current value passed in at construction, placed on a new line
 * after the explanation. Every button dismisses first. Look-ads and open-VIP then forward to the
 * listener, while close only dismisses. The text is set once in onCreate, so showing a changed
 * intimacy needs a new dialog.
 */
package com.seldeza.collection.ui.dialog.chat

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.seldeza.collection.R

/**
 * 亲密度说明弹框：看视频涨亲密、开通会员加速
 */
class IntimacyExplanationDialog(context: Context, private val intimacy: Int) : Dialog(context, R.style.FullScreenDialog) {

    private var tipListener: TipListener? = null

    fun setTipListener(listener: TipListener) {
        tipListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_intimacy_explanation)
        findViewById<TextView>(R.id.content).text = "和TA聊天、看视频都能提升亲密度，亲密度越高，TA越懂你。\n当前亲密度：$intimacy"
        findViewById<View>(R.id.close).setOnClickListener { dismiss() }
        findViewById<View>(R.id.lookAds).setOnClickListener {
            dismiss()
            tipListener?.lookAds()
        }
        findViewById<View>(R.id.openVip).setOnClickListener {
            dismiss()
            tipListener?.openVIP()
        }
    }

    interface TipListener {
        fun lookAds()
        fun openVIP()
    }
}
