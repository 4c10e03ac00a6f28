/*
 * Counts watched ads toward adCount. The look button passes this dialog's groupId to the listener,
 * which plays an ad and then calls lookAdsAdd. When the target count is reached, the dialog closes
 * itself and reports completion with the same groupId. The native ad slot is handed over at the
 * end of onCreate, so the listener must be set before show.
 */
package com.seldeza.collection.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.seldeza.collection.R
import com.seldeza.collection.ad.AdIdGenerator

/**
 * 看广告任务弹窗：每看完一个广告调用 lookAdsAdd，看满 adCount 个后关闭并回调 completeLookAds；
 * 一个弹窗一个广告组 id，底部留原生广告位
 */
class TipDialog2(
    context: Context,
    private val title: String,
    private val content: String,
    private val adCount: Int = 1
) : Dialog(context, R.style.FullScreenDialog) {

    /**
     * The id is generated once per dialog instance, so every ad watched through this dialog shares
     * it.
     */
    private val groupId = AdIdGenerator.generateIdForAdGroupId()
    private var lookNum = 0
    private var lookAds: TextView? = null
    private var tipListener: TipListener? = null

    fun setTipListener(listener: TipListener) {
        tipListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tip2)
        findViewById<TextView>(R.id.title).text = title
        findViewById<TextView>(R.id.content).text = content
        lookAds = findViewById(R.id.lookAds)
        updateButton()
        lookAds?.setOnClickListener { tipListener?.lookAds(groupId) }
        findViewById<View>(R.id.close).setOnClickListener {
            dismiss()
            tipListener?.close()
        }
        tipListener?.showNativeAdView(findViewById<FrameLayout>(R.id.nativeAdView))
    }

    fun lookAdsAdd() {
        lookNum++
        updateButton()
        // This is an equality check made after incrementing. With adCount 3, the third call closes
        // the dialog. An adCount of 0 or below is raised to 1, so the first call completes.
        if (lookNum == adCount.coerceAtLeast(1)) {
            dismiss()
            tipListener?.completeLookAds(groupId)
        }
    }

    private fun updateButton() {
        lookAds?.text = "观看视频（$lookNum/$adCount）"
    }

    interface TipListener {
        fun lookAds(groupId: String)
        fun close()
        fun completeLookAds(groupId: String)
        fun showNativeAdView(nativeAdView: FrameLayout?)
    }
}
