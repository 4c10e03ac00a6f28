// Stand-in for the cssky ad SDK's feed (native) ad listener.
package com.cssky.adadapter.listener

import com.cssky.adadapter.model.AdEcpmInfo

interface FeedAdListener {
    fun onAdClick(adEcpmInfo: AdEcpmInfo?, transId: String?)
    fun onAdShow(adEcpmInfo: AdEcpmInfo?, transId: String?)
    fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?)
}
