/*
 * Reward-ad delegate for unlocking the punishment game in the single chat page. It keeps the base
 * RewardAdStateDelegate behaviour. When an ad closes without a reward, it records a failure event
 * naming the AI and the chosen gift.
 */
package com.seldeza.collection.ui.activity.chat

import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.data.model.BehaviorTrigger
import com.seldeza.collection.data.model.remote.system.GiftData
import com.seldeza.collection.ui.dialog.LoadingDialog
import com.seldeza.collection.viewmodel.ads.AdsViewModel

class PunishmentGameRewardAdDelegate(
    adGroupId: String,
    private val activity: MainChatActivity,
    private val giftData: GiftData,
    model: AdsViewModel, adTrigger: String,
    dialog: LoadingDialog, function: (Boolean) -> Unit
) : RewardAdStateDelegate(model, adTrigger, adGroupId, false, 0, dialog, function) {

    override fun onAdClose(info: AdEcpmInfo?, transId: String?) {
        super.onAdClose(info, transId)
        // This check comes after super.onAdClose, so it sees the reward state left by the base
        // close handling.
        if (!isRewardArrived()) {
            // Kotlin templates print null as "null", so a missing aIDetailsData with gift "Rose"
            // gives 惩罚游戏解锁失败-null-null-Rose.
            activity.getViewModel().behaviorAdd(
                BehaviorTrigger.AI_PUNISHMENT_GAME_EVENT.value,
                "other",
                "other",
                "单人聊天页",
                BehaviorTrigger.AI_PUNISHMENT_GAME_EVENT.desc,
                BehaviorTrigger.AI_PUNISHMENT_GAME_EVENT.desc,
                "惩罚游戏解锁失败-${activity.aIDetailsData?.id}-${activity.aIDetailsData?.aiName}-${giftData.giftName}",
                "首页",
                ""
            )
        }
    }

}
