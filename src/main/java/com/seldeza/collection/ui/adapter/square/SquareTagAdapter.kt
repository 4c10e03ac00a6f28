/*
 * Renders square tags in one of two layouts, chosen once by rightLabel, and highlights a single
 * selected entry. selectedPosition is the shared state: binding colors the matching row color_796
 * and every other row white. A tap moves the selection, redraws the list and then calls the
 * listener with the tapped tag. The owner may set selectedPosition directly but must notify the
 * adapter afterwards.
 */
package com.seldeza.collection.ui.adapter.square

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seldeza.collection.R
import com.seldeza.collection.data.model.remote.square.PlazaTagOptionsData
import com.seldeza.collection.databinding.ItemSquareClassTabBinding
import com.seldeza.collection.databinding.ItemSquareRightLabelBinding

/**
 * 广场标签：顶部分类 tab（rightLabel = false）或场景右侧标签（rightLabel = true），选中项高亮
 */
class SquareTagAdapter(val mContext: Context, private val rightLabel: Boolean) :
    RecyclerView.Adapter<SquareTagAdapter.MyHolder>() {

    var dataBean: List<PlazaTagOptionsData> = ArrayList()
    /**
     * It defaults to 0, so the first tag is highlighted before any tap. A value outside the list
     * highlights nothing.
     */
    var selectedPosition = 0
    private var mOnItemClickListener: OnItemClickListener? = null

    fun setData(dataBean: List<PlazaTagOptionsData>) {
        this.dataBean = dataBean
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Both bindings expose root and name, so one holder type serves both layouts and
        // onBindViewHolder never checks rightLabel.
        return if (rightLabel) ItemSquareRightLabelBinding.inflate(inflater, parent, false).let { MyHolder(it.root, it.name) }
        else ItemSquareClassTabBinding.inflate(inflater, parent, false).let { MyHolder(it.root, it.name) }
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.name.text = dataBean[position].tagName
        holder.name.setTextColor(
            ContextCompat.getColor(mContext, if (position == selectedPosition) R.color.color_796 else R.color.white)
        )
        holder.itemView.setOnClickListener {
            selectedPosition = position
            // The whole list is redrawn because the previously highlighted row is not tracked and
            // must be turned white again.
            notifyDataSetChanged()
            mOnItemClickListener?.onItemClick(it, position, dataBean[position])
        }
    }

    override fun getItemCount(): Int = dataBean.size

    class MyHolder(itemView: View, val name: TextView) : RecyclerView.ViewHolder(itemView)

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener?) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, dataBean: PlazaTagOptionsData)
    }
}
