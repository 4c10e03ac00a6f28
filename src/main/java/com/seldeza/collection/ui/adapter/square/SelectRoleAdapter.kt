/*
 * Shows the chosen roles as avatar and name, reusing the top-recommend item layout, with no click
 * handling. The owner edits dataBean directly, since it is a mutable list that is never replaced,
 * and must then notify the adapter itself.
 */
package com.seldeza.collection.ui.adapter.square

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldeza.collection.R
import com.seldeza.collection.common.utils.GlideUtil
import com.seldeza.collection.data.model.remote.chat.AIDetailsData

/**
 * 已选角色（头像+名字）横向列表
 */
class SelectRoleAdapter(val mContext: Context) : RecyclerView.Adapter<SelectRoleAdapter.MyHolder>() {

    val dataBean: MutableList<AIDetailsData> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder =
        MyHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_square_top_recommend, parent, false))

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // dataBean is read by position at bind time, so the list must not shrink between a notify
        // call and binding.
        GlideUtil.loadImage(mContext, dataBean[position].avatar, holder.img)
        holder.name.text = dataBean[position].aiName
    }

    override fun getItemCount(): Int = dataBean.size

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img: ImageView = itemView.findViewById(R.id.img)
        var name: TextView = itemView.findViewById(R.id.name)
    }
}
