/*
 * Binds intimacy ranking rows with a rank number or medal, an avatar, a nickname and a value.
 * setData takes the list and the AI's gender in one call because the gender picks the fallback
 * avatar for every row, and taps go to an optional listener with the row's position and data.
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
import com.seldeza.collection.data.model.remote.ranking.RankingData

/**
 * 亲密度排行榜：前三名显示奖牌；没有头像的用户按 AI 性别显示默认头像
 */
class IntimacyRankingAdapter(val mContext: Context) :
    RecyclerView.Adapter<IntimacyRankingAdapter.MyHolder>() {

    private var dataBean: List<RankingData> = ArrayList()
    private var aiGender = 0
    private var mOnItemClickListener: OnItemClickListener? = null

    fun setData(list: List<RankingData>?, aiGender: Int) {
        // A null list is treated as empty, so getItemCount returns 0.
        dataBean = list ?: ArrayList()
        this.aiGender = aiGender
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_intimacy_ranking, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val mData = dataBean[position]
        // rankNo 1, 2 and 3 map to ic_jin, ic_yin and ic_tong; any other rank gives 0, meaning no
        // medal.
        val medal = when (mData.rankNo) {
            1 -> R.drawable.ic_jin
            2 -> R.drawable.ic_yin
            3 -> R.drawable.ic_tong
            else -> 0
        }
        // Both views are set on every bind because holders are recycled: rank 2 shows the medal
        // and hides the number, while rank 4 hides the medal and shows "4".
        holder.medal.visibility = if (medal == 0) View.GONE else View.VISIBLE
        holder.rank.visibility = if (medal == 0) View.VISIBLE else View.GONE
        if (medal != 0) holder.medal.setImageResource(medal)
        holder.rank.text = mData.rankNo.toString()
        // A null or empty avatar uses a local drawable chosen by aiGender: 1 gives ic_girl_true,
        // any other value gives ic_boy_true.
        if (mData.avatar.isNullOrEmpty()) {
            holder.avatar.setImageResource(if (aiGender == 1) R.drawable.ic_girl_true else R.drawable.ic_boy_true)
        } else {
            GlideUtil.loadImage(mContext, mData.avatar, holder.avatar)
        }
        holder.name.text = mData.userNickname
        holder.value.text = mData.intimacyValue
        holder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(it, position, mData)
        }
    }

    override fun getItemCount(): Int = dataBean.size

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rank: TextView = itemView.findViewById(R.id.rank)
        var medal: ImageView = itemView.findViewById(R.id.medal)
        var avatar: ImageView = itemView.findViewById(R.id.avatar)
        var name: TextView = itemView.findViewById(R.id.name)
        var value: TextView = itemView.findViewById(R.id.value)
    }

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener?) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int, dataBean: RankingData)
    }
}
