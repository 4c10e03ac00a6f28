/*
 * Reward-ad delegate for the love-record unlock. It keeps the base RewardAdStateDelegate
 * behaviour. Whenever an ad closes without a reward, it also logs a failure event through the
 * activity's view model.
 */
package com.seldeza.collection.ui.activity.chat

import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.data.model.BehaviorTrigger
import com.seldeza.collection.ui.dialog.LoadingDialog
import com.seldeza.collection.viewmodel.ads.AdsViewModel

class LoveRecordRewardAdDelegate(
    adGroupId: String,
    private val activity: MainChatActivity,
    model: AdsViewModel, adTrigger: String,
    dialog: LoadingDialog, function: (Boolean) -> Unit
) : RewardAdStateDelegate(model, adTrigger, adGroupId, false, 0, dialog, function) {

    override fun onAdClose(info: AdEcpmInfo?, transId: String?) {
        super.onAdClose(info, transId)
        // This is read after super.onAdClose. If aIDetailsData is null, the message becomes
        // 恋爱记录解锁失败-null-null.
        if (!isRewardArrived()) {
            // Only the failure path is recorded here; a delivered reward logs nothing in this
            // class.
            activity.getViewModel().behaviorAdd(
                BehaviorTrigger.AI_LOVE_RECORD_EVENT.value,
                "other",
                "other",
                "单人聊天页",
                BehaviorTrigger.AI_LOVE_RECORD_EVENT.desc,
                BehaviorTrigger.AI_LOVE_RECORD_EVENT.desc,
                "恋爱记录解锁失败-${activity.aIDetailsData?.id}-${activity.aIDetailsData?.aiName}",
                "首页",
                ""
            )
        }
    }

}
