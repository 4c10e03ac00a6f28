/*
 * Reward-ad callback for the renewal unlock dialog that passes unlockType to the base class. On
 * close it always records one behavior event: a completion event if onReward saw a valid reward,
 * otherwise a failure event. The Chinese labels name the dialog, the outcome and the home page.
 */
package com.seldeza.collection.ui.activity

import android.os.Bundle
import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.data.model.BehaviorTrigger
import com.seldeza.collection.ui.dialog.LoadingDialog
import com.seldeza.collection.viewmodel.ads.AdsViewModel

class RenewUnlockRewardAdDelegate(
    scene: String,
    unlockType: Int,
    private val activity: ChatActivity,
    model: AdsViewModel,
    adId: String,
    rewardDialog: LoadingDialog?,
    funSuccess: Function1<Boolean, Unit>,
) : RewardAdStateDelegate(model,
    adId,
    scene,
    false,
    unlockType,
    rewardDialog,
    funSuccess) {
    var isComplete = false

    override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        super.onAdClose(adEcpmInfo, transId)
        // A close that comes before any valid reward, or without one, takes the failure branch.
        if (isComplete){
            activity.viewModel.behaviorAdd(BehaviorTrigger.AI_RENEW_ADS_DIALOG_COMPLETE.value, "other", "other","续费解锁弹窗","解锁视频完成","", "","首页","")
        }else{
            activity.viewModel.behaviorAdd(BehaviorTrigger.AI_RENEW_ADS_DIALOG_FAIL.value, "other", "other","续费解锁弹窗","解锁失败","", "","首页","")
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
