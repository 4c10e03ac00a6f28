/*
 * Reward-ad delegate with no overrides that only fixes the false and 0 base arguments.
 */
package com.seldeza.collection.ui.fragment.square

import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.ui.dialog.LoadingDialog
import com.seldeza.collection.viewmodel.ads.AdsViewModel

/**
 * adGroupId comes first here but is passed to the base constructor third, after view model and
 * trigger.
 */
class SquareFragmentOnItemClickLookAdsDelegate(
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
    0,
    dialog,
    callBack
) {


}
