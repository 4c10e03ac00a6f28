/*
 * Holds a group scene's chat along with placeholders that stand in for pending replies. send
 * appends the user's message plus one placeholder, and reply removes every placeholder before
 * appending the roles' replies, so calls are expected in send-then-reply order. Every call
 * refreshes the whole list.
 */
package com.seldeza.collection.ui.adapter.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldeza.collection.App
import com.seldeza.collection.common.utils.GlideUtil
import com.seldeza.collection.data.model.remote.chat.MultiChatHistoryData
import com.seldeza.collection.databinding.ItemThereChatBinding

/**
 * 多人场景聊天消息；content 为空的角色消息是等待回复的占位
 */
class GroupChatAdapter(val mContext: Context) : RecyclerView.Adapter<GroupChatAdapter.MyHolder>() {

    val dataBean: MutableList<MultiChatHistoryData> = ArrayList()

    fun setData(list: List<MultiChatHistoryData>) {
        dataBean.clear()
        dataBean.addAll(list)
        notifyDataSetChanged()
    }

    /** 用户发言后加一条等待回复的占位 */
    fun send(content: String) {
        dataBean.add(MultiChatHistoryData(content = content, fromUser = true))
        // reply recognises this entry only by fromUser false and content null, so the no-argument
        // instance must keep those values.
        dataBean.add(MultiChatHistoryData())
        notifyDataSetChanged()
    }

    /** 各角色的回复替换等待占位 */
    fun reply(replies: List<MultiChatHistoryData>) {
        // Example: [user "hi", placeholder] followed by reply with two messages gives [user "hi",
        // reply1, reply2].
        dataBean.removeAll { !it.fromUser && it.content == null }
        dataBean.addAll(replies)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder =
        MyHolder(ItemThereChatBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val mData = dataBean[position]
        val binding = holder.binding
        binding.mine.visibility = if (mData.fromUser) View.VISIBLE else View.GONE
        binding.you.visibility = if (mData.fromUser) View.GONE else View.VISIBLE
        if (mData.fromUser) {
            binding.tvContent.text = mData.content
            App.userInfo.avatarUrl?.let { GlideUtil.loadCircleImage(mContext, it, binding.mineHeadImg) }
        } else {
            GlideUtil.loadImage(mContext, mData.avatar, binding.aiHeadImg)
            // With content null, let yields null and the text is cleared; otherwise roleName "A"
            // and content "hi" give "A：hi".
            binding.markdownText.text = mData.content?.let { "${mData.roleName}：$it" }
            binding.loading.visibility = if (mData.content == null) View.VISIBLE else View.GONE
        }
    }

    override fun getItemCount(): Int = dataBean.size

    class MyHolder(val binding: ItemThereChatBinding) : RecyclerView.ViewHolder(binding.root)
}
