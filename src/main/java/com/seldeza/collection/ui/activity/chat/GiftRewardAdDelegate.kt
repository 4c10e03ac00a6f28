/*
 * Reward-ad delegate for unlocking a gift in the single chat page. It keeps the base
 * RewardAdStateDelegate behaviour. When an ad closes without a reward, it also records a failure
 * event naming the AI and the gift.
 */
package com.seldeza.collection.ui.activity.chat

import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.data.model.BehaviorTrigger
import com.seldeza.collection.data.model.remote.system.GiftData
import com.seldeza.collection.ui.dialog.LoadingDialog
import com.seldeza.collection.viewmodel.ads.AdsViewModel

/**
 * 礼物解锁激励广告
 */
class GiftRewardAdDelegate(
    adGroupId: String,
    private val activity: MainChatActivity,
    private val giftData: GiftData,
    model: AdsViewModel, adTrigger: String,
    dialog: LoadingDialog, function: (Boolean) -> Unit
) : RewardAdStateDelegate(model, adTrigger, adGroupId, false, 0, dialog, function) {

    override fun onAdClose(info: AdEcpmInfo?, transId: String?) {
        super.onAdClose(info, transId)
        // This check comes after super.onAdClose, so it reads the reward state left by the base
        // close handling.
        if (!isRewardArrived()) {
            // Kotlin templates print null as "null", so a missing aIDetailsData with gift "Rose"
            // gives 解锁失败-null-null-Rose.
            activity.getViewModel().behaviorAdd(
                BehaviorTrigger.AI_GIFT_SHOW.value,
                "other",
                "other",
                "单人聊天页",
                BehaviorTrigger.AI_GIFT_SHOW.desc,
                BehaviorTrigger.AI_GIFT_SHOW.desc,
                "解锁失败-${activity.aIDetailsData?.id}-${activity.aIDetailsData?.aiName}-${giftData.giftName}",
                "首页",
                ""
            )
        }
    }

}
