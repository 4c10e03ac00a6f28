/*
 * Carousel of featured role cards followed by one extra card fed from ad data. The item count is
 * the role count plus one: positions below the role count are cards, and the last one is the
 * special card, where getItem returns null. Card taps are split into five actions through
 * OnCardItemClickListener, while the special card reports only its position. setData swaps the
 * list without notifying.
 */
package com.seldeza.collection.ui.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldeza.collection.R
import com.seldeza.collection.common.utils.GlideUtil
import com.seldeza.collection.config.AppDataManager
import com.seldeza.collection.data.model.remote.user.RoleListData

/**
 * 精选卡片轮播；最后一张是引流“外图”卡片（getItem 返回 null）
 */
class HomeCardAdapter(val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var dataBean: List<RoleListData> = emptyList()
    private var mOnItemClickListener: OnCardItemClickListener? = null

    fun setData(dataBean: List<RoleListData>) {
        this.dataBean = dataBean
    }

    fun getItem(position: Int): RoleListData? = dataBean.getOrNull(position)

    /**
     * Example: 3 roles give 4 items, with positions 0 to 2 as cards and 3 as the special card; an
     * empty list gives 0, so the special card never shows alone.
     */
    override fun getItemCount(): Int = if (dataBean.isEmpty()) 0 else dataBean.size + 1

    /**
     * Must agree with getItemCount and getItem, so that the only TYPE_SPECIAL position is the one
     * where getItem returns null.
     */
    override fun getItemViewType(position: Int): Int = if (position < dataBean.size) TYPE_CARD else TYPE_SPECIAL

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == TYPE_CARD) R.layout.item_home_card else R.layout.item_home_special
        val view = LayoutInflater.from(mContext).inflate(layout, parent, false)
        // The special card needs no fields, so it uses an anonymous holder and its image is found
        // by id at bind time.
        return if (viewType == TYPE_CARD) CardHolder(view) else object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        // Both checks send the special card here, and the null check also lets data be used as
        // non-null below.
        if (holder !is CardHolder || data == null) {
            val adData = AppDataManager.getAdData()
            // preJumpImage is used when present, otherwise preJumpDefaultImage; when getAdData
            // returns null, the image passed on is null.
            GlideUtil.loadImage(mContext, adData?.preJumpImage ?: adData?.preJumpDefaultImage, holder.itemView.findViewById(R.id.img))
            holder.itemView.setOnClickListener { mOnItemClickListener?.onSpecialClick(position) }
            return
        }
        GlideUtil.loadImage(mContext, data.avatar, holder.img)
        holder.name.text = data.aiName
        holder.itemView.setOnClickListener { mOnItemClickListener?.onCardClick(position, data) }
        holder.album.setOnClickListener { mOnItemClickListener?.onAlbumClick(position, data) }
        holder.friend.setOnClickListener { mOnItemClickListener?.onFriendClick(position, data) }
        holder.harem.setOnClickListener { mOnItemClickListener?.onHaremClick(position, data) }
        holder.camera.setOnClickListener { mOnItemClickListener?.onCameraClick(position, data) }
    }

    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val img: ImageView = itemView.findViewById(R.id.img)
        val name: TextView = itemView.findViewById(R.id.name)
        val album: View = itemView.findViewById(R.id.album)
        val friend: View = itemView.findViewById(R.id.friend)
        val harem: View = itemView.findViewById(R.id.harem)
        val camera: View = itemView.findViewById(R.id.camera)
    }

    fun setOnItemClickListener(listener: OnCardItemClickListener) {
        mOnItemClickListener = listener
    }

    interface OnCardItemClickListener {
        fun onCardClick(position: Int, recordsData: RoleListData)
        fun onAlbumClick(position: Int, recordsData: RoleListData)
        fun onHaremClick(position: Int, recordsData: RoleListData)
        fun onFriendClick(position: Int, recordsData: RoleListData)
        fun onCameraClick(position: Int, recordsData: RoleListData)
        fun onSpecialClick(position: Int)
    }

    companion object {
        private const val TYPE_CARD = 0
        private const val TYPE_SPECIAL = 1
    }
}
