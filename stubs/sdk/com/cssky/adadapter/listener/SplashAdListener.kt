// Stand-in for the cssky ad SDK's splash ad listener.
package com.cssky.adadapter.listener

import com.cssky.adadapter.model.AdEcpmInfo

interface SplashAdListener {
    fun onLoadFail(errMsg: String)
    fun onLoadSuccess(adEcpmInfo: AdEcpmInfo?)
    fun onShowSuccess(adEcpmInfo: AdEcpmInfo?)
    fun onShowFail(errMsg: String)
    fun onAdClick(adEcpmInfo: AdEcpmInfo?)
    fun onAdClose(closeType: Int, adEcpmInfo: AdEcpmInfo?)
}
