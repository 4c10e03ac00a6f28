/*
 * Renders scene cards in the square: cover, title, description, a two- or three-person label, heat
 * count and tags. setData replaces the list, and binding fills each card from the item at its
 * position. A tap on the card sends that item and its bound position to the listener.
 */
package com.seldeza.collection.ui.adapter.square

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldeza.collection.common.utils.GlideUtil
import com.seldeza.collection.data.model.remote.square.MultiSceneData
import com.seldeza.collection.databinding.ItemSquarePlotBinding

/**
 * 广场多人场景卡片
 */
class SquarePlotAdapter(val mContext: Context) : RecyclerView.Adapter<SquarePlotAdapter.MyHolder>() {

    var dataBean: List<MultiSceneData> = ArrayList()
    private var mOnItemClickListener: OnItemClickListener? = null

    fun setData(dataBean: List<MultiSceneData>) {
        this.dataBean = dataBean
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder =
        MyHolder(ItemSquarePlotBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val mData = dataBean[position]
        GlideUtil.loadImage(mContext, mData.cover, holder.binding.img)
        holder.binding.title.text = mData.title
        holder.binding.details.text = mData.sceneDesc
        // sceneType 末位 2/3：两人/三人场景
        holder.binding.type.text = if (mData.sceneType?.takeLast(1) == "3") "三人场景" else "双人场景"
        // The count runs straight into the heat word, so 120 is shown as "120热度".
        holder.binding.hotCount.text = "${mData.hotCount}热度"
        holder.binding.labelView.setLabels(mData.tags)
        holder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(it, position, mData)
        }
    }

    override fun getItemCount(): Int = dataBean.size

    class MyHolder(val binding: ItemSquarePlotBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener?) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, dataBean: MultiSceneData)
    }
}
