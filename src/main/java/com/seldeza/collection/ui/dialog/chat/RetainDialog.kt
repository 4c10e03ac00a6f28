/*
 * A non-cancelable exit prompt with a native ad slot. The look-ads button only notifies the
 * listener and leaves the dialog open, so the caller closes it when needed. Leave dismisses before
 * notifying. The native ad container is passed out once in onCreate, so the listener must be set
 * first.
 */
package com.seldeza.collection.ui.dialog.chat

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.seldeza.collection.R

/**
 * 单人聊天页退出挽留弹窗：看视频涨亲密，或离开
 */
class RetainDialog(context: Context) : Dialog(context, R.style.FullScreenDialog) {

    private var tipListener: TipListener? = null

    fun setTipListener(listener: TipListener) {
        tipListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_retain)
        setCancelable(false)
        findViewById<View>(R.id.lookAds).setOnClickListener { tipListener?.lookAds() }
        findViewById<View>(R.id.leave).setOnClickListener {
            dismiss()
            tipListener?.leave()
        }
        tipListener?.showNativeAdView(findViewById(R.id.nativeAd))
    }

    interface TipListener {
        fun lookAds()
        fun leave()
        fun showNativeAdView(nativeAdView: FrameLayout?)
    }
}
