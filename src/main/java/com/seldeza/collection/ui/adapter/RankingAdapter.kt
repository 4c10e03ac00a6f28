/*
 * Grid of AI configurations for the ranking screen, showing avatar and aiName in each cell. The
 * adapter owns its list: setData replaces the contents and addData appends, for example a further
 * page, and neither notifies the RecyclerView, so the caller does that. Taps go to an optional
 * listener with position and record.
 */
package com.seldeza.collection.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldeza.collection.R
import com.seldeza.collection.common.utils.GlideUtil
import com.seldeza.collection.data.model.remote.user.RecordsData

/**
 * 排行榜 AI 配置网格
 */
class RankingAdapter(val mContext: Context) : RecyclerView.Adapter<RankingAdapter.MyHolder>() {

    /**
     * Elements are copied in here, so later changes to a list passed to setData or addData do not
     * reach the adapter.
     */
    private val dataBean: MutableList<RecordsData?> = ArrayList()
    private var mOnItemClickListener: OnItemClickListener? = null

    fun setData(list: List<RecordsData?>) {
        dataBean.clear()
        dataBean.addAll(list)
    }

    fun addData(list: List<RecordsData?>) {
        dataBean.addAll(list)
    }

    /**
     * Returns the adapter's live internal list, not a copy.
     */
    fun getDataBean(): List<RecordsData?>? = dataBean

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ranking, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val mData = dataBean[position]
        // Null records are allowed; the cell then gets a null image and null text.
        GlideUtil.loadImage(mContext, mData?.avatar, holder.img)
        holder.name.text = mData?.aiName
        holder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(it, position, mData)
        }
    }

    override fun getItemCount(): Int = dataBean.size

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img: ImageView = itemView.findViewById(R.id.img)
        var name: TextView = itemView.findViewById(R.id.name)
    }

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener?) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int, dataBean: RecordsData?)
    }
}
