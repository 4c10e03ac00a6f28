/*
 * Handles the two buttons of the intimacy explanation dialog in the chat page. Each handler first
 * records a user-click behaviour event through the activity's view model and then acts. One plays
 * a rewarded ad whose callback asks the view model for an ad-paid intimacy boost. The other opens
 * the VIP screen.
 */
package com.seldeza.collection.ui.activity.chat

import android.content.Intent
import com.seldeza.collection.ad.AdShowManager
import com.seldeza.collection.ad.AdTrigger
import com.seldeza.collection.data.model.BehaviorTrigger
import com.seldeza.collection.ui.activity.VipActivity
import com.seldeza.collection.ui.dialog.chat.IntimacyExplanationDialog

class IntimacyTipHandler(
    private val activity: MainChatActivity,
    private val adGroupId: String
) : IntimacyExplanationDialog.TipListener {
    override fun lookAds() {
        activity.getViewModel().behaviorAdd(
            BehaviorTrigger.AI_CHAT_INTIMACY_LOOK_ADS_CLICK.value,
            "other",
            "userClick",
            "亲密度说明弹框",
            "聊天页亲密度说明弹框的看视频涨亲密按钮点击",
            "聊天页亲密度说明弹框的看视频涨亲密按钮点击",
            "",
            "聊天页",
            ""
        )
        // The delegate uses the AI_INTIMACY_EXPLAIN trigger together with the activity's shared
        // ads view model and loading dialog.
        AdShowManager.showRewardAd(
            activity,
            IntimacyLookAdsDelegate(
                adGroupId,
                activity.adsViewModel,
                AdTrigger.AI_INTIMACY_EXPLAIN.value,
                activity.loadingDialog
            ) {
                // The boost request carries the activity's ad config id and this handler's ad
                // group.
                activity.getViewModel().intimacyBoostByAd(activity.aiAdConfigId, adGroupId)
            },
            false
        )
    }

    override fun openVIP() {
        activity.getViewModel().behaviorAdd(
            BehaviorTrigger.AI_CHAT_INTIMACY_VIP_CLICK.value,
            "other",
            "userClick",
            "亲密度说明弹框",
            "聊天页亲密度说明弹框的开通会员加速按钮点击",
            "聊天页亲密度说明弹框的开通会员加速按钮点击",
            "",
            "聊天页",
            ""
        )
        activity.startActivity(Intent(activity, VipActivity::class.java))
    }

}
