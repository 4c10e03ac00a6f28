package com.seldeza.collection.common.utils

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.seldeza.collection.App

/**
 * type 0 系统字体，1 正文字体，2 标题字体；传入 ViewGroup 时递归设置其中所有 TextView
 */
object FontManager {
    private val regular: Typeface by lazy { Typeface.createFromAsset(App.instance.assets, "fonts/regular.ttf") }
    private val title: Typeface by lazy { Typeface.createFromAsset(App.instance.assets, "fonts/title.ttf") }

    fun applyFont(view: View, type: Int = 0) {
        when (view) {
            is TextView -> view.typeface = when (type) {
                1 -> regular
                2 -> title
                else -> Typeface.DEFAULT
            }
            is ViewGroup -> for (i in 0 until view.childCount) applyFont(view.getChildAt(i), type)
        }
    }
}
