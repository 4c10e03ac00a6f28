/*
 * A multi-select list of roles for building a scene, with selection kept as row indexes in
 * selectedPositions for the owner to read. A tap toggles the row's index, redraws that row so its
 * label flips between the two texts, then calls the listener. setData clears the selection, since
 * old indexes would point at other roles.
 */
package com.seldeza.collection.ui.adapter.square

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldeza.collection.R
import com.seldeza.collection.common.utils.GlideUtil
import com.seldeza.collection.data.model.remote.chat.AIDetailsData

/**
 * 创建场景：可多选的角色列表；点击先切换选中状态，再回调
 */
class SceneRoleAdapter(val mContext: Context) : RecyclerView.Adapter<SceneRoleAdapter.MyHolder>() {

    var dataBean: List<AIDetailsData> = ArrayList()
    /**
     * The set holds indexes, not roles, so it stays meaningful only while dataBean is unchanged.
     * Being a set, it can never hold the same index twice.
     */
    val selectedPositions = mutableSetOf<Int>()
    private var mOnItemClickListener: OnItemClickListener? = null

    fun setData(dataBean: List<AIDetailsData>) {
        this.dataBean = dataBean
        selectedPositions.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder =
        MyHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_scene_role, parent, false))

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val mData = dataBean[position]
        GlideUtil.loadImage(mContext, mData.avatar, holder.img)
        holder.name.text = mData.aiName
        holder.check.text = if (position in selectedPositions) "已选" else "选择"
        holder.itemView.setOnClickListener {
            // remove returns false when the index was absent, so this one line toggles. Tapping
            // row 2 twice adds 2, then removes it.
            if (!selectedPositions.remove(position)) selectedPositions.add(position)
            notifyItemChanged(position)
            mOnItemClickListener?.onItemClick(it, position, mData)
        }
    }

    override fun getItemCount(): Int = dataBean.size

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img: ImageView = itemView.findViewById(R.id.img)
        var name: TextView = itemView.findViewById(R.id.name)
        var check: TextView = itemView.findViewById(R.id.check)
    }

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener?) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int, dataBean: AIDetailsData?)
    }
}
