/*
 * Reward-ad delegate for unlocking custom role creation, passing the fixed values false and 0
 * along with the given trigger, group id, loading dialog and callback to RewardAdStateDelegate. On
 * close it first runs the base handling, then, if no reward arrived, records a failed-unlock event
 * through the square fragment's view model.
 */
package com.seldeza.collection.ui.fragment.square

import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.data.model.BehaviorTrigger
import com.seldeza.collection.ui.dialog.LoadingDialog
import com.seldeza.collection.viewmodel.ads.AdsViewModel

/**
 * 自创角色解锁：广告回调
 */
class SquareFragmentCreateRoleRewardDelegate(
    private val squareFragment: SquareFragment,
    viewModel: AdsViewModel,
    triggerValue: String,
    adGroupId: String,
    dialog: LoadingDialog,
    callBack: (isSuccess: Boolean) -> Unit
) : RewardAdStateDelegate(
    viewModel,
    triggerValue,
    adGroupId,
    false,
    0,
    dialog,
    callBack
) {

    override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        super.onAdClose(adEcpmInfo, transId)
        // Checked after super.onAdClose, so it sees whatever reward state the base close handling
        // leaves.
        if (!isRewardArrived()) {
            // The event is filed under the square page with source 首页, with no source id.
            squareFragment.viewModel.behaviorAdd(
                behaviorTrigger = BehaviorTrigger.AI_SQUARE_EVENT.value,
                behaviorAction = "other",
                behaviorTarget = "other",
                behaviorPage = "广场页面",
                behaviorKey = BehaviorTrigger.AI_SQUARE_EVENT.desc,
                behaviorActivityName = BehaviorTrigger.AI_SQUARE_EVENT.desc,
                behaviorObject = "自创角色解锁失败",
                behaviorSource = "首页",
                behaviorSourceId = ""
            )
        }
    }
}
