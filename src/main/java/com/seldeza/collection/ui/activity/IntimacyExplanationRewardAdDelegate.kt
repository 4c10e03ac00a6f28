/*
 * Reward-ad callback for the intimacy explanation. When the ad closes after a valid reward, it
 * marks the chat activity as rewarded and asks the view model to add intimacy with the
 * reward_video source. onReward must set the flag before onAdClose runs, otherwise nothing happens
 * on close. Both overrides call the base class first.
 */
package com.seldeza.collection.ui.activity

import android.os.Bundle
import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.ui.dialog.LoadingDialog
import com.seldeza.collection.viewmodel.ads.AdsViewModel

class IntimacyExplanationRewardAdDelegate(
    scene: String,
    private val activity: ChatActivity,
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
    funSuccess)
{
    var isComplete = false

    override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        super.onAdClose(adEcpmInfo, transId)
        if (isComplete) {
            // The flag is set on the activity before the request, so the activity can see it when
            // the intimacy result comes back.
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
