/*
 * Reward-ad delegate with no overrides: each constructor value goes straight to
 * RewardAdStateDelegate, along with fixed false and 0 arguments.
 */
package com.seldeza.collection.ui.fragment.square

import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.ui.dialog.LoadingDialog
import com.seldeza.collection.viewmodel.ads.AdsViewModel

/**
 * Parameter order matches the base call: view model, trigger, group id, then dialog and callback.
 */
class SquareFragmentMySceneRewardDelegate(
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


}
