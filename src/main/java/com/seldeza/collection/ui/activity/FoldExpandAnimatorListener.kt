/*
 * When the expand animation ends, makes the root frame fill its parent's width and wrap its
 * content's height. It then turns the fold button to 180 degrees over 200 ms, which the collapse
 * listener later reverses.
 */
package com.seldeza.collection.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class FoldExpandAnimatorListener(
    private val root: FrameLayout,
    private val foldBtn: View,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // The layout params are changed in place, so requestLayout is needed for the new size to
        // take effect.
        root.run {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            requestLayout()
        }
        foldBtn.animate().rotation(180f).setDuration(200).start()
    }
}
