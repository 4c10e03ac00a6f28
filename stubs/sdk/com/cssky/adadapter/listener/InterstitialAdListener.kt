// Stand-in for the cssky ad SDK's interstitial ad listener.
package com.cssky.adadapter.listener

import com.cssky.adadapter.model.AdEcpmInfo

interface InterstitialAdListener {
    fun onAdShow(adEcpmInfo: AdEcpmInfo?, transId: String?)
    fun onAdClick(adEcpmInfo: AdEcpmInfo?, transId: String?)
    fun onVideoComplete(adEcpmInfo: AdEcpmInfo?, transId: String?)
    fun onSkippedVideo(adEcpmInfo: AdEcpmInfo?, transId: String?)
    fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?)
}
