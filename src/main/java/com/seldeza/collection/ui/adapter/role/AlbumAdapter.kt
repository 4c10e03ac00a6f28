/*
 * Shows album images where locked images load blurred under a lock overlay and unlocked ones load
 * as they are. setData replaces the list and the adapter binds by position. A tap on any item,
 * locked or not, goes to the registered listener with the bound item.
 */
package com.seldeza.collection.ui.adapter.role

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.seldeza.collection.data.model.remote.role.AlbumListData
import com.seldeza.collection.databinding.ItemAlbumBinding
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * 私密相册，未解锁的图片模糊显示
 */
class AlbumAdapter(private val context: Context) : RecyclerView.Adapter<AlbumAdapter.ViewHolder>() {

    private var dataBean: List<AlbumListData> = emptyList()
    private var onItemClickListener: OnItemClickListener? = null

    fun setData(list: List<AlbumListData>) {
        dataBean = list
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemAlbumBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = dataBean.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataBean[position]
        val request = Glide.with(context).load(item.imageUrl)
        // Both branches load into the same view, so Glide replaces any request left over from a
        // recycled row. The blur uses radius 25 with sampling 4.
        if (item.unlocked) request.into(holder.binding.img)
        else request.apply(RequestOptions.bitmapTransform(BlurTransformation(25, 4))).into(holder.binding.img)
        // Visibility is set on every bind because a recycled holder may still show the lock from a
        // different item.
        holder.binding.lock.visibility = if (item.unlocked) View.GONE else View.VISIBLE
        holder.binding.root.setOnClickListener {
            onItemClickListener?.onItemClick(it, holder.bindingAdapterPosition, item)
        }
    }

    class ViewHolder(val binding: ItemAlbumBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, data: AlbumListData)
    }
}
