/*
 * A non-cancelable dialog that tracks rewarded ads watched toward a target taken from the ad
 * config, which defaults to 3. The confirm button asks the listener to play the next ad. The
 * caller then calls addAds on success or fail on failure, and addAds closes the dialog and reports
 * completion once the target is reached.
 */
package com.seldeza.collection.ui.dialog.home

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.seldeza.collection.R
import com.seldeza.collection.common.utils.ToastUtil
import com.seldeza.collection.config.AppDataManager

/**
 * 前置广告弹窗：看满 numberOfAds 个激励广告后完成
 */
class FirstUnlockDialog(context: Context) : Dialog(context, R.style.FullScreenDialog) {

    private var tipListener: TipListener? = null
    /**
     * The target is read once at construction, so later config changes do not affect an open
     * dialog.
     */
    private val total = AppDataManager.getAdData()?.numberOfAds ?: 3
    private var count = 0
    private var progress: TextView? = null

    fun setTipListener(listener: TipListener) {
        tipListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_first_unlock)
        setCancelable(false)
        findViewById<TextView>(R.id.title).text = AppDataManager.getAdData()?.titleOfAds ?: "观看广告，解锁全部内容"
        progress = findViewById(R.id.progress)
        progress?.text = "$count/$total"
        // sure gets the ordinal of the ad about to play
        findViewById<View>(R.id.sure).setOnClickListener { tipListener?.sure(count + 1) }
        findViewById<View>(R.id.close).setOnClickListener {
            dismiss()
            tipListener?.close()
        }
    }

    fun addAds() {
        count++
        progress?.text = "$count/$total"
        // This is an at-least check, not equality. With total 3 the third addAds completes, and
        // with a total of 0 the first call completes.
        if (count >= total) {
            dismiss()
            tipListener?.complete()
        }
    }

    fun fail() {
        ToastUtil.showMessage("广告未看完，解锁失败")
    }

    interface TipListener {
        fun close()
        fun sure(adsNum: Int)
        fun complete()
    }
}
