package com.seldeza.collection.common.utils

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

object StatusBarUtil {
    /**
     * 透明状态栏，内容延伸到状态栏下；lightMode 为 true 时状态栏图标为深色
     */
    fun setImmersiveStatusBar(activity: Activity, lightMode: Boolean) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = lightMode
    }
}
