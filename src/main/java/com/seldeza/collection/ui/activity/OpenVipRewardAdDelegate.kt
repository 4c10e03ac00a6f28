/*
 * Reward-ad callback for the VIP dialog. When the ad closes after a valid reward, it adds a count
 * of the given type to the activity's open VIP dialog. The reward must be reported before the
 * close for the count to change.
 */
package com.seldeza.collection.ui.activity

import android.os.Bundle
import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.ui.dialog.LoadingDialog
import com.seldeza.collection.viewmodel.ads.AdsViewModel

class OpenVipRewardAdDelegate(
    scene: String,
    private val activity: ChatActivity,
    private val type: Int?,
    model: AdsViewModel,
    adId: String,
    rewardDialog: LoadingDialog?,
    funSuccess: Function1<Boolean, Unit>,
) : RewardAdStateDelegate(model,
    adId,
    scene,
    false,
    0,
    rewardDialog,
    funSuccess){
    var isComplete = false

    override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        super.onAdClose(adEcpmInfo, transId)
        if (isComplete) {
            // A null type counts as 0, and nothing happens if the activity has no VIP dialog open.
            activity.openVipDialog?.addCount(type ?: 0)
        }

    }
    override fun onReward(
        adEcpmInfo: AdEcpmInfo?,
        transId: String?,
        isRewardValid: Boolean,
        rewardType: Int,
        extraInfo: Bundle?,
    ) {
        super.onReward(adEcpmInfo, transId, isRewardValid, rewardType, extraInfo)
        if (isRewardValid)
            isComplete = true
    }
}
