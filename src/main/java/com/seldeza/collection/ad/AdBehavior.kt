package com.seldeza.collection.ad

/**
 * 广告行为，type 作为 actionName 上报
 */
enum class AdBehavior(val type: String) {
    AD_REQUEST("request"),
    AD_SHOW("show"),
    AD_CLICK("click"),
    AD_CLOSE("close"),
    AD_SKIP("skip")
}
