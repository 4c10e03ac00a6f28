// Stand-in for the cssky ad SDK's AdEcpmInfo: what an ad reports about itself.
package com.cssky.adadapter.model

class AdEcpmInfo {
    var adUniqueId: String? = null
    var adType: String? = null
    var placementId: String? = null
    var requestId: String? = null

    override fun toString() = "AdEcpmInfo(adUniqueId=$adUniqueId, adType=$adType, placementId=$placementId, requestId=$requestId)"
}
