/*
 * Reward-ad delegate for the renewal unlock dialog. Unlike its siblings, it passes a caller-chosen
 * reward type to the base class and judges success by its own flag. onReward sets that flag when
 * the reward is verified, and onAdClose then logs either a completion or a failure event through
 * the activity's view model.
 */
package com.seldeza.collection.ui.activity.chat

import android.os.Bundle
import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.data.model.BehaviorTrigger
import com.seldeza.collection.ui.dialog.LoadingDialog
import com.seldeza.collection.viewmodel.ads.AdsViewModel

class UnlockRewardAdDelegate(
    adGroupId: String,
    rewardType: Int,
    private val activity: MainChatActivity,
    model: AdsViewModel, adTrigger: String,
    dialog: LoadingDialog, function: (Boolean) -> Unit
) : RewardAdStateDelegate(model, adTrigger, adGroupId, false, rewardType, dialog, function) {

    /**
     * Only onReward writes this flag, and it only ever sets it to true.
     */
    var isComplete = false
    override fun onAdClose(info: AdEcpmInfo?, transId: String?) {
        super.onAdClose(info, transId)
        // Order matters here. A verified onReward before the close logs completion. A close with
        // no reward, or with verify false, logs failure.
        if(isComplete){
            activity.getViewModel().behaviorAdd(
                BehaviorTrigger.AI_RENEW_ADS_DIALOG_COMPLETE.value,
                "other",
                "other",
                "续费解锁弹窗",
                "解锁视频完成",
                "",
                "",
                "首页",
                ""
            )
        }else{
            activity.getViewModel().behaviorAdd(
                BehaviorTrigger.AI_RENEW_ADS_DIALOG_FAIL.value,
                "other",
                "other",
                "续费解锁弹窗",
                "解锁失败",
                "",
                "",
                "首页",
                ""
            )
        }
    }

    override fun onReward(info: AdEcpmInfo?, transId: String?, verify: Boolean, rewardType: Int, extra: Bundle?) {
        super.onReward(info, transId, verify, rewardType, extra)
        if (verify) {
            isComplete = true
        }
    }

}
