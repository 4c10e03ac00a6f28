/*
 * Reward-ad callback for the timer. When the ad closes after a valid reward, it marks the chat
 * activity as rewarded and adds intimacy with the reward_video source. Unlike most of its
 * siblings, it passes no success callback, so the base class default is used.
 */
package com.seldeza.collection.ui.activity

import android.os.Bundle
import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.ui.dialog.LoadingDialog
import com.seldeza.collection.viewmodel.ads.AdsViewModel

class TimerRewardAdDelegate(
    scene: String,
    private val activity: ChatActivity,
    model: AdsViewModel,
    adId: String,
    rewardDialog: LoadingDialog?,
) : RewardAdStateDelegate(model, adId, scene, false, 0, rewardDialog)
{
    var isComplete = false

    override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        super.onAdClose(adEcpmInfo, transId)
        if (isComplete) {
            // Set before the request, as in the other intimacy delegates, so the flag is in place
            // when the result comes back.
            activity.isRewardUp = true
            activity.viewModel.aiIntimacyAdd(activity.aiAdConfigId, "reward_video")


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
