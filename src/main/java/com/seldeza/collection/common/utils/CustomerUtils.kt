package com.seldeza.collection.common.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.seldeza.collection.config.AppDataManager

object CustomerUtils {
    /**
     * 打开配置中的在线客服链接，没有配置时提示
     */
    fun onLineCustomer(activity: Activity) {
        val url = AppDataManager.getSystemInfoData()?.customerServiceUrl
        if (url.isNullOrEmpty()) {
            ToastUtil.showMessage("暂无在线客服")
            return
        }
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
