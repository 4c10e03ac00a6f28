/*
 * Shows the user's roles as a list of circular avatars with names and sends taps to one listener.
 * The owner calls setData to replace the list and setOnItemClickListener to register the callback.
 * onBindViewHolder then reads the current list by position.
 */
package com.seldeza.collection.ui.adapter.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldeza.collection.common.utils.GlideUtil
import com.seldeza.collection.data.model.remote.user.MyRoleListData
import com.seldeza.collection.databinding.ItemMineRoleBinding

/**
 * 我的角色
 */
class MineAdapter(private val context: Context) : RecyclerView.Adapter<MineAdapter.ViewHolder>() {

    private var dataBean: List<MyRoleListData> = emptyList()
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * Only the reference is swapped. The RecyclerView is not notified here, so the caller must
     * call a notify method after it.
     */
    fun setData(list: List<MyRoleListData>) {
        dataBean = list
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemMineRoleBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = dataBean.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataBean[position]
        GlideUtil.loadCircleImage(context, item.avatar, holder.binding.img)
        holder.binding.name.text = item.aiName
        holder.binding.root.setOnClickListener {
            // The position is read at tap time, so it can be RecyclerView.NO_POSITION if the row
            // was removed. The item, by contrast, is the one bound earlier.
            onItemClickListener?.onItemClick(it, holder.bindingAdapterPosition, item)
        }
    }

    class ViewHolder(val binding: ItemMineRoleBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int, dataBean: MyRoleListData?)
    }
}
