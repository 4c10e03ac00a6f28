package com.seldeza.collection.data.model.remote.system

/**
 * id 为数字字符串形式的广告 id，其余为各广告位 id
 */
data class AdConfigData(
    val id: String? = null,
    val rewardPlacementID: String? = null,
    val feedPlacementID: String? = null,
    val insertAdId: String? = null,
    val bannerAdId: String? = null,
    val splashAdId: String? = null
)
