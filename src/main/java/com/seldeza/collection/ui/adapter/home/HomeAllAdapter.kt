/*
 * Grid of all roles where each cell offers four separate taps: the cell, the avatar, the harem
 * button and the friend button, each routed to its own listener method with position and role.
 * setData copies the given list and addData appends a further page; neither notifies, so the
 * caller refreshes. The harem button's label follows the role's inHarem flag at bind time.
 */
package com.seldeza.collection.ui.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldeza.collection.R
import com.seldeza.collection.common.utils.GlideUtil
import com.seldeza.collection.data.model.remote.user.RoleListData

/**
 * 全部角色网格：卡片聊天、头像进详情、加入后宫、朋友圈
 */
class HomeAllAdapter(val mContext: Context) : RecyclerView.Adapter<HomeAllAdapter.MyHolder>() {

    var dataBean: MutableList<RoleListData> = mutableListOf()
    private var mOnItemClickListener: OnItemClickListener? = null

    fun setData(list: List<RoleListData>) {
        // toMutableList makes a copy, so addData never writes into the caller's list.
        dataBean = list.toMutableList()
    }

    fun addData(list: List<RoleListData>) {
        dataBean.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder =
        MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_all, parent, false))

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val data = dataBean[position]
        GlideUtil.loadImage(mContext, data.avatar, holder.img)
        holder.name.text = data.aiName
        // After a role joins, the label changes only when the row is bound again.
        holder.addHarem.text = if (data.inHarem) "已在后宫" else "加入后宫"
        holder.itemView.setOnClickListener { mOnItemClickListener?.onItemClick(it, position, data) }
        // A tap on the avatar reaches goInfo and not onItemClick, because the avatar has its own
        // click listener.
        holder.img.setOnClickListener { mOnItemClickListener?.goInfo(it, position, data) }
        holder.addHarem.setOnClickListener { mOnItemClickListener?.addHarem(it, position, data) }
        holder.friend.setOnClickListener { mOnItemClickListener?.friend(it, position, data) }
    }

    override fun getItemCount(): Int = dataBean.size

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val img: ImageView = itemView.findViewById(R.id.img)
        val name: TextView = itemView.findViewById(R.id.name)
        val addHarem: TextView = itemView.findViewById(R.id.addHarem)
        val friend: View = itemView.findViewById(R.id.friend)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int, dataBean: RoleListData)
        fun goInfo(view: View?, position: Int, dataBean: RoleListData)
        fun addHarem(view: View?, position: Int, dataBean: RoleListData)
        fun friend(view: View?, position: Int, dataBean: RoleListData)
    }
}
