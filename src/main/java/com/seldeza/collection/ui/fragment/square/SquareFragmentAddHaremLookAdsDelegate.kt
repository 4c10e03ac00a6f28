/*
 * Wraps RewardAdStateDelegate, passing the constructor values on with fixed false and 0 arguments,
 * and extends close handling. adGroupId comes first here but goes to the base third.
 */
package com.seldeza.collection.ui.fragment.square

import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.ui.dialog.LoadingDialog
import com.seldeza.collection.viewmodel.ads.AdsViewModel

/**
 * 解锁后宫-看广告回调
 */
class SquareFragmentAddHaremLookAdsDelegate(
    adGroupId: String,
    viewModel: AdsViewModel,
    triggerValue: String,
    dialog: LoadingDialog,
    callBack: (isSuccess: Boolean) -> Unit
) : RewardAdStateDelegate(
    viewModel,
    triggerValue,
    adGroupId,
    false,
    0,
    dialog,
    callBack
) {
    /**
     * The base close handling runs first, and isRewardArrived is called only after it.
     */
    override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        super.onAdClose(adEcpmInfo, transId)
        isRewardArrived()
    }
}
