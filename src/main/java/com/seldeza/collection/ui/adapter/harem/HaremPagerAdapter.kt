/*
 * Splits a flat list of harem slots into pages, where each adapter item is one page holding
 * slotsPerPage slot views. onCreateViewHolder adds that many slot views to each page once, and
 * onBindViewHolder fills child i of page p from slot index p * slotsPerPage + i. setData replaces
 * the slots and refreshes every page.
 */
package com.seldeza.collection.ui.adapter.harem

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldeza.collection.R
import com.seldeza.collection.common.utils.GlideUtil
import com.seldeza.collection.data.model.remote.harem.HaremExpandData

/**
 * 后宫宫位分页，每页 slotsPerPage 个宫位
 */
class HaremPagerAdapter(
    val mContext: Context,
    private var slots: List<HaremExpandData.Slot>,
    private val slotsPerPage: Int
) : RecyclerView.Adapter<HaremPagerAdapter.PageHolder>() {

    fun setData(slots: List<HaremExpandData.Slot>) {
        this.slots = slots
        notifyDataSetChanged()
    }

    /**
     * Rounds up: 10 slots at 4 per page give (10 + 3) / 4 = 3 pages; slotsPerPage must be above 0.
     */
    fun getPageCount(): Int = (slots.size + slotsPerPage - 1) / slotsPerPage

    override fun getItemCount(): Int = getPageCount()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val inflater = LayoutInflater.from(parent.context)
        val page = inflater.inflate(R.layout.item_harem_page, parent, false) as ViewGroup
        repeat(slotsPerPage) { page.addView(inflater.inflate(R.layout.item_harem_role, page, false)) }
        return PageHolder(page)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        for (i in 0 until slotsPerPage) {
            // getChildAt(i) reaches slot view i only while item_harem_page has no children of its
            // own before the added ones.
            val item = holder.page.getChildAt(i)
            val slot = slots.getOrNull(position * slotsPerPage + i)
            // On the last page of the example, indexes 10 and 11 have no slot and turn INVISIBLE,
            // still taking their space in the page.
            item.visibility = if (slot == null) View.INVISIBLE else View.VISIBLE
            if (slot == null) continue
            val img = item.findViewById<ImageView>(R.id.img)
            // aiId 为空即空宫位
            if (slot.aiId == null) img.setImageResource(R.drawable.shape_card)
            else GlideUtil.loadImage(mContext, slot.avatar, img)
            item.findViewById<TextView>(R.id.name).text = slot.aiName ?: "空宫位"
        }
    }

    class PageHolder(val page: ViewGroup) : RecyclerView.ViewHolder(page)
}
