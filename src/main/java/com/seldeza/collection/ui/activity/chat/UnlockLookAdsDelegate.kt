/*
 * Handles what happens when a rewarded ad, opened to unlock a chat mode choice, is closed. The
 * generic ad flow is left to RewardAdStateDelegate, with a null callback replaced by a no-op. On
 * close, either an unlock-failure behavior event is reported or the tip dialog's ad-watch count
 * goes up.
 */
package com.seldeza.collection.ui.activity.chat

import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.data.model.BehaviorTrigger
import com.seldeza.collection.ui.dialog.LoadingDialog
import com.seldeza.collection.ui.dialog.TipDialog2
import com.seldeza.collection.viewmodel.ads.AdsViewModel
import kotlin.jvm.internal.Ref

/**
 * 打开选择模式——解锁是加载 IAA广告代理
 * @param tipDialog 提示浮窗
 */
class UnlockLookAdsDelegate(
    adPlaceId: String,
    private val activity: MainChatActivity, private val type: Int,
    private val tipDialog: Ref.ObjectRef<TipDialog2>,
    model: AdsViewModel, sceneId: String, dialog: LoadingDialog, callback: ((b: Boolean) -> Unit)?
    ) : RewardAdStateDelegate(model, sceneId, adPlaceId, false, 0, dialog, callback ?: {}) {

    override fun onAdClose(ecpm: AdEcpmInfo?, transId: String?) {
        // Base close handling runs first; the reward check comes after it.
        super.onAdClose(ecpm, transId)
        // 未获得奖励时上报解锁失败，获得奖励时刷新浮窗的看广告次数
        if (!isRewardArrived()) {
            // The event label names the AI and the mode. For example, type 3 gives
            // "解锁失败-<id>-<name>-爱意". A null aIDetailsData prints "null" for both the id and the
            // name.
            activity.getViewModel().behaviorAdd(
                BehaviorTrigger.AI_MODEL_CHANGE_EVENT.value,"other","other",
                "单人聊天页",BehaviorTrigger.AI_MODEL_CHANGE_EVENT.desc, BehaviorTrigger.AI_MODEL_CHANGE_EVENT.desc,
                "解锁失败-${activity.aIDetailsData?.id}-${activity.aIDetailsData?.aiName}-${when(type){
                    2 -> "无限制"
                    3 -> "爱意"
                    else -> ""
                }}","首页","")
        } else {
            // The dialog is read from the Ref holder only at close time, so it uses whichever
            // dialog the holder points to now.
            tipDialog.element.lookAdsAdd()
        }
    }

}
