/*
 * When the collapse animation ends, turns the fold button back to 0 degrees over 200 ms, undoing
 * the 180-degree turn made after an expand.
 */
package com.seldeza.collection.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class FoldCollapseAnimatorListener(private val foldBtn: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        foldBtn.animate().rotation(0f).setDuration(200).start()
    }
}
