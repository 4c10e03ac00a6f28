package com.seldeza.collection.ad

import com.seldeza.collection.data.model.remote.system.AdConfigData

/**
 * 广告位 id，由全配置接口下发
 */
object Config {
    var bannerAdId = ""
    var insertAdId = ""
    var feedPlacementID = ""
    var rewardPlacementID = ""
    var splashAdId = ""

    fun setAdConfig(data: AdConfigData) {
        bannerAdId = data.bannerAdId ?: ""
        insertAdId = data.insertAdId ?: ""
        feedPlacementID = data.feedPlacementID ?: ""
        rewardPlacementID = data.rewardPlacementID ?: ""
        splashAdId = data.splashAdId ?: ""
    }
}
