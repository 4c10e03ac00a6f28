/*
 * Lists group photo styles from local drawables and covers locked ones with a lock view. setData
 * stores the caller's own list, so changes the caller makes to it appear once the RecyclerView is
 * refreshed, and the adapter never notifies by itself. Taps go to an optional listener.
 */
package com.seldeza.collection.ui.adapter.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.seldeza.collection.R

/**
 * 合照风格列表，未解锁的风格盖上解锁提示
 */
class GroupPhotoAdapter(val mContext: Context) : RecyclerView.Adapter<GroupPhotoAdapter.MyHolder>() {

    var dataBean: MutableList<GroupPhotoItem> = mutableListOf()
    private var mOnItemClickListener: OnItemClickListener? = null

    fun setData(dataBean: MutableList<GroupPhotoItem>) {
        this.dataBean = dataBean
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder =
        MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group_photo, parent, false))

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val data = dataBean[position]
        holder.img.setImageResource(data.resId)
        // Set in both directions on every bind because holders are recycled.
        holder.lock.visibility = if (data.isUnlocked) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
            // Position and item are read when the tap happens through bindingAdapterPosition, so
            // they match the current list rather than the position at bind time.
            mOnItemClickListener?.onItemClick(it, holder.bindingAdapterPosition, dataBean[holder.bindingAdapterPosition])
        }
    }

    override fun getItemCount(): Int = dataBean.size

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val img: ImageView = itemView.findViewById(R.id.img)
        val lock: View = itemView.findViewById(R.id.lock)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, data: GroupPhotoItem)
    }
}
