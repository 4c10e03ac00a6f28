package com.seldeza.collection.data.model.remote.system

/**
 * 功能解锁配置：code 对应功能，adCount 为需要观看的广告数
 */
data class UnlockConfigData(
    val code: String? = null,
    val name: String? = null,
    val adCount: Int? = null
)
