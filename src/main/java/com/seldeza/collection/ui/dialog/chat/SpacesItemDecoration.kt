/*
 * Gives every item the same right and bottom offset in pixels, whatever its position, and leaves
 * left and top unchanged.
 */
package com.seldeza.collection.ui.dialog.chat

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表 item 右侧与底部间距（px）
 */
class SpacesItemDecoration(private val right: Int, private val bottom: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = right
        outRect.bottom = bottom
    }
}
