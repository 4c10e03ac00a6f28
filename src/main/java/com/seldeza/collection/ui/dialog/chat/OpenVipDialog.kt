/*
 * Lists chat modes as TextViews added to modeLayout, beside a VIP button and a native ad slot.
 * Tapping a mode reports it with its type and whether it is locked. The caller plays ads and calls
 * addCount, which bumps a per-type counter and relabels the rows. In refresh, the current mode
 * takes priority, then unlocked modes, then the locked label with its progress.
 */
package com.seldeza.collection.ui.dialog.chat

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.seldeza.collection.R

/**
 * 聊天模式弹窗：会员解锁全部模式，或按模式看视频解锁；type 为模式序号 + 1
 */
class OpenVipDialog(
    context: Context,
    private val modes: List<String>,
    private val unlockedModes: List<String>,
    private val current: String?,
    private val adCount: Int
) : Dialog(context, R.style.FullScreenDialog) {

    private var tipListener: TipListener? = null
    /**
     * The map is keyed by type, meaning mode index plus one. For modes A and B, one ad watched for
     * B stores count 1 under key 2, and B then shows 1/adCount.
     */
    private val counts = HashMap<Int, Int>()
    private var modeLayout: LinearLayout? = null

    fun setTipListener(listener: TipListener) {
        tipListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_open_vip)
        modeLayout = findViewById(R.id.modeLayout)
        findViewById<View>(R.id.close).setOnClickListener { dismiss() }
        findViewById<View>(R.id.openVip).setOnClickListener {
            dismiss()
            tipListener?.openVip()
        }
        modes.forEach { mode ->
            modeLayout?.addView(TextView(context).apply {
                setPadding(0, 24, 0, 24)
                setTextColor(context.getColor(R.color.white))
                // indexOf finds the first match, so with repeated mode names every copy reports
                // the first copy's type.
                setOnClickListener { tipListener?.select(mode, modes.indexOf(mode) + 1, mode !in unlockedModes) }
            })
        }
        refresh()
        tipListener?.showNativeAdView(findViewById(R.id.nativeAd))
    }

    /** 该模式又看完一个视频 */
    fun addCount(type: Int) {
        counts[type] = (counts[type] ?: 0) + 1
        refresh()
    }

    private fun refresh() {
        modes.forEachIndexed { i, mode ->
            (modeLayout?.getChildAt(i) as? TextView)?.text = when {
                mode == current -> "$mode（当前）"
                mode in unlockedModes -> mode
                else -> "$mode（看视频解锁 ${counts[i + 1] ?: 0}/$adCount）"
            }
        }
    }

    interface TipListener {
        fun select(mode: String, type: Int, locked: Boolean)
        fun openVip()
        fun showNativeAdView(nativeAdView: FrameLayout?)
    }
}
