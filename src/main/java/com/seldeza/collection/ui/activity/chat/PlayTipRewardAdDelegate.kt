/*
 * Reward-ad delegate for play tips. It passes its arguments to RewardAdStateDelegate with a fixed
 * false and 0.
 */
package com.seldeza.collection.ui.activity.chat

import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.ui.dialog.LoadingDialog
import com.seldeza.collection.viewmodel.ads.AdsViewModel

/**
 * 玩法提示激励广告
 */
class PlayTipRewardAdDelegate(
    adGroupId: String,
    model: AdsViewModel, adTrigger: String,
    dialog: LoadingDialog, function: (Boolean) -> Unit
) : RewardAdStateDelegate(model, adTrigger, adGroupId, false, 0, dialog, function) {

    /**
     * Close handling is left to the base class, and no behaviour event is recorded here.
     */
    override fun onAdClose(info: AdEcpmInfo?, transId: String?) {
        super.onAdClose(info, transId)
        isRewardArrived()
    }

}
