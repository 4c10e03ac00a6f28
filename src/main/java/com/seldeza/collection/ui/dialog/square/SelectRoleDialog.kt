/*
 * Shows a multi-person scene with one inflated row per role and tracks unlocked rows by position
 * in a set. Tapping a locked row asks the listener to play an ad through lookAds. A row becomes
 * unlocked only when this dialog's public lookAds is called with its position, which also
 * refreshes the labels. Tapping an unlocked row calls role(), and the sure button proceeds only
 * once every role is unlocked.
 */
package com.seldeza.collection.ui.dialog.square

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.seldeza.collection.R
import com.seldeza.collection.common.utils.GlideUtil
import com.seldeza.collection.common.utils.ToastUtil
import com.seldeza.collection.data.model.remote.chat.AIDetailsData
import com.seldeza.collection.data.model.remote.square.MultiSceneData

/**
 * 进入多人场景前的角色弹窗：每个角色看视频解锁，全部解锁后才能进入
 */
class SelectRoleDialog(context: Context, private val sceneData: MultiSceneData) :
    Dialog(context, R.style.FullScreenDialog) {

    private var tipListener: TipListener? = null
    /**
     * Holds row positions, not role ids, so they must follow the order of sceneData.roles; the set
     * ignores a repeated position.
     */
    private val unlocked = mutableSetOf<Int>()
    private lateinit var roleLayout: LinearLayout

    fun setTipListener(tipListener: TipListener) {
        this.tipListener = tipListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_role)
        findViewById<TextView>(R.id.title).text = sceneData.title
        findViewById<TextView>(R.id.desc).text = sceneData.sceneDesc
        roleLayout = findViewById(R.id.roleLayout)
        sceneData.roles.forEachIndexed { position, role ->
            val item = LayoutInflater.from(context).inflate(R.layout.item_scene_role, roleLayout, false)
            GlideUtil.loadImage(context, role.avatar, item.findViewById(R.id.img))
            item.findViewById<TextView>(R.id.name).text = role.aiName
            item.setOnClickListener {
                if (position in unlocked) tipListener?.role(role, position) else tipListener?.lookAds(role, position)
            }
            roleLayout.addView(item)
        }
        refresh()
        findViewById<View>(R.id.close).setOnClickListener {
            tipListener?.close()
            dismiss()
        }
        findViewById<View>(R.id.sure).setOnClickListener {
            // Compares counts: with 3 roles and positions {0, 1} unlocked, 2 < 3 shows a toast and
            // the dialog stays open; an empty role list passes at once.
            if (unlocked.size < sceneData.roles.size) {
                ToastUtil.showMessage("请先解锁全部角色")
                return@setOnClickListener
            }
            tipListener?.sure(sceneData)
            dismiss()
        }
        // Runs at the end of onCreate, so the listener must be set before show() or no native ad
        // is placed.
        tipListener?.showNativeAdView(findViewById(R.id.nativeAdView))
    }

    /** 看完视频，解锁该角色 */
    fun lookAds(dataBean: AIDetailsData?, position: Int) {
        unlocked.add(position)
        refresh()
    }

    private fun refresh() {
        for (i in 0 until roleLayout.childCount) {
            roleLayout.getChildAt(i).findViewById<TextView>(R.id.check).text = if (i in unlocked) "已解锁" else "看视频解锁"
        }
    }

    interface TipListener {
        fun lookAds(dataBean: AIDetailsData?, position: Int)
        fun showNativeAdView(nativeAdView: FrameLayout?)
        fun sure(dataBean: MultiSceneData)
        fun role(dataBean: AIDetailsData?, position: Int)
        fun close()
    }
}
