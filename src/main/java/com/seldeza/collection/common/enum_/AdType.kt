package com.seldeza.collection.common.enum_

/**
 * 广告类型，code 随广告行为上报
 */
enum class AdType(val code: Int) {
    BANNER(1),
    INTERSTITIAL(2),
    FEED(3),
    REWARDED(4),
    SPLASH(5)
}
