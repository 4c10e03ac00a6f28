/*
 * Reward-ad delegate without overrides that differs from its sibling delegates only by passing 1,
 * not 0, as the fifth base argument.
 */
package com.seldeza.collection.ui.fragment.square

import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.ui.dialog.LoadingDialog
import com.seldeza.collection.viewmodel.ads.AdsViewModel

/**
 * Takes adGroupId first and hands it to RewardAdStateDelegate in third place.
 */
class SquareFragmentUnlockDialogDelegate(
    adGroupId: String,
    viewModel: AdsViewModel,
    triggerValue: String,
    dialog: LoadingDialog,
    callBack: (isSuccess: Boolean) -> Unit
) : RewardAdStateDelegate(
    viewModel,
    triggerValue,
    adGroupId,
    false,
    1,
    dialog,
    callBack
) {

}
