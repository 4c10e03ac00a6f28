/*
 * Generic list that fills each ItemPageBinding through the bindItem lambda and passes the tapped
 * element to onItemClick, so callers supply both the filling and the click handling. The list is
 * fixed at construction and has no setter.
 */
package com.seldeza.collection.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldeza.collection.databinding.ItemPageBinding

/**
 * 场景列表、名人堂共用的列表：bindItem 填充一项，点击回调 onItemClick
 */
class PageAdapter<T>(
    private val list: List<T>,
    private val bindItem: (ItemPageBinding, T) -> Unit,
    private val onItemClick: (T) -> Unit
) : RecyclerView.Adapter<PageAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemPageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemPageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder.binding, list[position])
        holder.itemView.setOnClickListener { onItemClick(list[position]) }
    }
}
