/*
 * Lists each role's latest message with a round avatar, the role's name and the content. setData
 * replaces the list and refreshes everything at once, and a tap on a row passes that row's record
 * to the onItemClick lambda given at construction.
 */
package com.seldeza.collection.ui.adapter.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldeza.collection.common.utils.GlideUtil
import com.seldeza.collection.data.model.remote.chat.LastRecordData
import com.seldeza.collection.databinding.ItemChatRecordBinding

/**
 * 聊天记录：每个角色的最后一条消息
 */
class ChatRecordAdapter(private val context: Context, private val onItemClick: (LastRecordData.Record) -> Unit) :
    RecyclerView.Adapter<ChatRecordAdapter.ViewHolder>() {

    private var dataBean: List<LastRecordData.Record> = emptyList()

    fun setData(list: List<LastRecordData.Record>) {
        dataBean = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemChatRecordBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = dataBean.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataBean[position]
        GlideUtil.loadCircleImage(context, item.avatar, holder.binding.img)
        holder.binding.name.text = item.aiName
        holder.binding.content.text = item.content
        // The record is captured at bind time, so the lambda receives the entry shown in that row.
        holder.binding.root.setOnClickListener { onItemClick(item) }
    }

    class ViewHolder(val binding: ItemChatRecordBinding) : RecyclerView.ViewHolder(binding.root)
}
