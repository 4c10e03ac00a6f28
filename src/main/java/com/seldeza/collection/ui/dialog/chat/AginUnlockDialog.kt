/*
 * Shows the intimacy gained, as "亲密度 +" followed by num, and offers another ad or closing. The
 * look-ads button dismisses before calling the listener, while close calls the listener first and
 * then dismisses. The native ad container is passed to the listener once in onCreate, so
 * setTipListener has to come before show.
 */
package com.seldeza.collection.ui.dialog.chat

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.seldeza.collection.R

/**
 * 亲密度领取弹窗：显示本次增加的亲密度，可再看广告领取，底部放原生广告
 */
class AginUnlockDialog(activity: Activity, private val num: String) :
    Dialog(activity, R.style.FullScreenDialog) {

    private var tipListener: TipListener? = null

    fun setTipListener(tipListener: TipListener) {
        this.tipListener = tipListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_agin_unlock)
        findViewById<TextView>(R.id.num).text = "亲密度 +$num"
        findViewById<View>(R.id.lookAds).setOnClickListener {
            dismiss()
            tipListener?.lookAds()
        }
        findViewById<View>(R.id.close).setOnClickListener {
            tipListener?.close()
            dismiss()
        }
        tipListener?.showNativeAdView(findViewById(R.id.nativeAd))
    }

    interface TipListener {
        fun close()
        fun lookAds()
        fun showNativeAdView(nativeAdView: FrameLayout?)
    }
}
