package com.seldeza.collection.common.utils

import com.seldeza.collection.App
import com.seldeza.collection.common.DeviceIDManager

/**
 * 通过 DeviceIDManager 取数美 boxId，拿到后缓存到 "BOX_ID" 再回调
 */
class SmRiskUtils {

    var smRiskListence: SmRiskListence? = null

    interface SmRiskListence {
        fun getBoxId(boxId: String)
    }

    fun getBoxId() {
        DeviceIDManager.getBoxIdAsync(object : DeviceIDManager.SmRiskListence {
            override fun getBoxId(boxId: String) {
                SpUtil.putString(App.instance, "BOX_ID", boxId)
                mainHandler.post { smRiskListence?.getBoxId(boxId) }
            }
        })
    }
}
