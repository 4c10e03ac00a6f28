/*
 * Builds a role picker by inflating one item view per role into the list container, each showing
 * avatar and name, rather than using an adapter. A tap passes the view, index and role to the
 * listener without closing; only the close button dismisses. An empty roles list shows the title
 * with no rows.
 */
package com.seldeza.collection.ui.dialog.harem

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
 * 入宫选角弹窗：点击角色交给调用方解锁，弹窗由调用方关闭
 */
class AddRoleToHaremDialog(context: Context, private val roles: List<AIDetailsData>) :
    Dialog(context, R.style.FullScreenDialog) {

    private var tipListener: TipListener? = null

    fun setTipListener(tipListener: TipListener) {
        this.tipListener = tipListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_role_list)
        findViewById<TextView>(R.id.title).text = "选择入宫的角色"
        val list = findViewById<LinearLayout>(R.id.list)
        roles.forEachIndexed { position, role ->
            val item = LayoutInflater.from(context).inflate(R.layout.item_harem_role, list, false)
            GlideUtil.loadImage(context, role.avatar, item.findViewById<ImageView>(R.id.img))
            item.findViewById<TextView>(R.id.name).text = role.aiName
            item.setOnClickListener { tipListener?.onItemClick(it, position, role) }
            list.addView(item)
        }
        findViewById<View>(R.id.close).setOnClickListener { dismiss() }
    }

    interface TipListener {
        fun onItemClick(view: View?, position: Int, dataBean: AIDetailsData?)
    }
}
