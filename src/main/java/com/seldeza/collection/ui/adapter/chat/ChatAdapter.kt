/*
 * Binds one-to-one chat messages, where each message's fromUser flag decides its side, its bubble
 * background and whether a play button appears. setData replaces the whole list and refreshes
 * everything, and dataBean is exposed as a public mutable list. Taps on play go to an optional
 * listener with the message.
 */
package com.seldeza.collection.ui.adapter.chat

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldeza.collection.R
import com.seldeza.collection.data.model.remote.user.AIHistoryData

/**
 * 单人聊天消息：用户的靠右，角色的靠左并可播放语音
 */
class ChatAdapter(private val mContext: Context) : RecyclerView.Adapter<ChatAdapter.ViewHolder>() {

    val dataBean = mutableListOf<AIHistoryData.Message>()
    private var onItemClickListener: OnItemClickListener? = null

    fun setData(list: List<AIHistoryData.Message>) {
        dataBean.clear()
        dataBean.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat, parent, false))

    override fun getItemCount() = dataBean.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast below requires item_chat's root to be a LinearLayout; gravity END puts user
        // messages on the right and START puts the role's on the left.
        val data = dataBean[position]
        (holder.itemView as LinearLayout).gravity = if (data.fromUser) Gravity.END else Gravity.START
        holder.content.text = data.content
        holder.content.setBackgroundResource(if (data.fromUser) R.drawable.shape_button else R.drawable.shape_card)
        // 回复流结束、有消息 id 后才能播放语音
        holder.play.visibility = if (data.fromUser || data.id == null) View.GONE else View.VISIBLE
        // The whole message is handed over; a role reply still streaming has id null, so its
        // button stays hidden and cannot be tapped.
        holder.play.setOnClickListener { onItemClickListener?.onPlayClick(data) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content: TextView = itemView.findViewById(R.id.content)
        val play: TextView = itemView.findViewById(R.id.play)
    }

    interface OnItemClickListener {
        fun onPlayClick(data: AIHistoryData.Message)
    }
}
