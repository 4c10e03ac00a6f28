package com.seldeza.collection.common.utils

object DeviceUtil {
    /**
     * 空、空白、"unknown"/"null" 以及全 0 的设备 id（如受限的 OAID）均视为无效
     */
    fun isValidIdentity(id: String?): Boolean {
        if (id.isNullOrBlank()) return false
        if (id.equals("unknown", true) || id.equals("null", true)) return false
        return id.any { it != '0' && it != '-' }
    }
}
