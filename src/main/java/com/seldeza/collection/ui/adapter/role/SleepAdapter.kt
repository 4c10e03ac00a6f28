/*
 * Lists roles for the sleep page with avatar and name. Only the sleep button inside each row
 * reports taps, not the whole row. setData replaces the backing list without notifying the view,
 * and setOnItemClickListener accepts null to drop the callback.
 */
package com.seldeza.collection.ui.adapter.role

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldeza.collection.common.utils.GlideUtil
import com.seldeza.collection.data.model.remote.harem.HaremSleepListData
import com.seldeza.collection.databinding.ItemSleepBinding

/**
 * 哄睡页角色列表
 */
class SleepAdapter(val mContext: Context) : RecyclerView.Adapter<SleepAdapter.MyHolder>() {

    /**
     * The list starts empty, so getItemCount returns 0 until setData is called.
     */
    private var dataBean: List<HaremSleepListData> = ArrayList()
    private var mOnItemClickListener: OnItemClickListener? = null

    fun setData(dataBean: List<HaremSleepListData>) {
        this.dataBean = dataBean
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        // Inflation uses the parent's context, while image loading uses mContext.
        return MyHolder(ItemSleepBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val mData = dataBean[position]
        GlideUtil.loadImage(mContext, mData.avatar, holder.binding.avatar)
        holder.binding.name.text = mData.aiName
        holder.binding.sleep.setOnClickListener {
            // The position here is the one captured at bind time, not re-read at tap time, so it
            // always pairs with the same mData.
            mOnItemClickListener?.onItemClick(it, position, mData)
        }
    }

    override fun getItemCount(): Int = dataBean.size

    class MyHolder(val binding: ItemSleepBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener?) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int, data: HaremSleepListData)
    }
}
