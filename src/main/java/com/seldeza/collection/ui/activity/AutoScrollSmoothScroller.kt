/*
 * Smooth scroller for the chat activity's list that moves more slowly than the default and stops
 * with the target item aligned to the top.
 */
package com.seldeza.collection.ui.activity

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class AutoScrollSmoothScroller(
    activity: ChatActivity,
) : LinearSmoothScroller(activity) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // At 480 dpi this is 100 / 480 ≈ 0.21 ms per pixel; the base default of 25 ms per inch
        // scrolls four times faster.
        return 100F / displayMetrics.densityDpi
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
