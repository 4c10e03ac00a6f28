package com.seldeza.collection.data.model.remote.system

/**
 * 系统配置：广告位、三要素下载地址、在线客服地址
 */
data class SysData(
    val ad: AdConfigData? = null,
    val threeElementsDownloadUrl: String? = null,
    val customerServiceUrl: String? = null,
    val gifts: List<GiftData>? = null
)
