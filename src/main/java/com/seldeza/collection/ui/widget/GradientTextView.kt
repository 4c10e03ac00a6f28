/*
 * Paints its text with a horizontal gold LinearGradient spanning the view width.
 */
package com.seldeza.collection.ui.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.seldeza.collection.R

/**
 * 金色渐变文字
 */
class GradientTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilt on every size change so the gradient runs from x=0 to the new width; for w=200
        // it spans 0 to 200, and CLAMP holds the edge colors beyond that.
        paint.shader = LinearGradient(
            0f, 0f, w.toFloat(), 0f,
            ContextCompat.getColor(context, R.color.vip_gold_start),
            ContextCompat.getColor(context, R.color.vip_gold_end),
            Shader.TileMode.CLAMP
        )
    }
}
