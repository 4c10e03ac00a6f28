// Stand-in for com.github.donkingliang:LabelsView: text labels wrapped into rows; tapping one toggles its selection.
package com.donkingliang.labels

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView

class LabelsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    fun interface OnLabelClickListener {
        fun onLabelClick(label: TextView, data: Any, position: Int)
    }

    private var listener: OnLabelClickListener? = null
    private val selected = sortedSetOf<Int>()
    private val pad = (8 * resources.displayMetrics.density).toInt()

    /** Positions of the selected labels, in order. */
    val selectLabels: MutableList<Int> get() = selected.toMutableList()

    fun setLabels(labels: List<String>?) {
        removeAllViews()
        selected.clear()
        labels?.forEachIndexed { position, text ->
            addView(TextView(context).apply {
                this.text = text
                setPadding(pad * 2, pad, pad * 2, pad)
                mark(this, false)
                setOnClickListener {
                    // A tap here always toggles the label, and any number can stay selected. The
                    // LabelsView library selects nothing on a tap unless a select type is set.
                    if (!selected.remove(position)) selected.add(position)
                    mark(this, position in selected)
                    listener?.onLabelClick(this, text, position)
                }
            })
        }
    }

    fun setOnLabelClickListener(l: OnLabelClickListener) {
        listener = l
    }

    /**
     * The colours are fixed here. The library takes label text colour and background from its XML
     * attributes or setters.
     */
    private fun mark(label: TextView, on: Boolean) {
        label.isSelected = on
        label.setTextColor(if (on) Color.WHITE else Color.LTGRAY)
        label.setBackgroundColor(if (on) 0xFFFF7965.toInt() else 0xFF2C2448.toInt())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val max = MeasureSpec.getSize(widthMeasureSpec).takeIf { MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED } ?: Int.MAX_VALUE
        var x = paddingLeft
        var y = paddingTop
        var row = 0
        var width = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            if (x > paddingLeft && x + child.measuredWidth + paddingRight > max) {
                x = paddingLeft
                y += row + pad
                row = 0
            }
            x += child.measuredWidth + pad
            row = maxOf(row, child.measuredHeight)
            width = maxOf(width, x - pad + paddingRight)
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(y + row + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = paddingLeft
        var y = paddingTop
        var row = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (x > paddingLeft && x + child.measuredWidth + paddingRight > r - l) {
                x = paddingLeft
                y += row + pad
                row = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + pad
            row = maxOf(row, child.measuredHeight)
        }
    }
}
