/*
 * Builds a full-screen picker that inflates one row per AIDetailsData in list, loading each avatar
 * through GlideUtil and showing its name. Tapping a row passes the role id as a string to
 * TipListener.sure, or null when the id is null. The dialog stays open after a pick, and only the
 * close view dismisses it.
 */
package com.seldeza.collection.ui.dialog.rank

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.seldeza.collection.R
import com.seldeza.collection.common.utils.GlideUtil
import com.seldeza.collection.data.model.remote.chat.AIDetailsData

/**
 * 排行榜切换角色弹窗，选中后回调角色 id
 */
class RankSelectAIDialog(context: Context, private val list: List<AIDetailsData>) :
    Dialog(context, R.style.FullScreenDialog) {

    private var tipListener: TipListener? = null

    fun setTipListener(tipListener: TipListener) {
        this.tipListener = tipListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_role_list)
        findViewById<TextView>(R.id.title).text = "选择角色"
        val layout = findViewById<LinearLayout>(R.id.list)
        // Rows are built once in onCreate; an empty list leaves only the title and close button.
        list.forEach { role ->
            val item = LayoutInflater.from(context).inflate(R.layout.item_harem_role, layout, false)
            GlideUtil.loadImage(context, role.avatar, item.findViewById<ImageView>(R.id.img))
            item.findViewById<TextView>(R.id.name).text = role.aiName
            item.setOnClickListener { tipListener?.sure(role.id?.toString()) }
            layout.addView(item)
        }
        findViewById<View>(R.id.close).setOnClickListener { dismiss() }
    }

    interface TipListener {
        fun sure(aiId: String?)
    }
}
