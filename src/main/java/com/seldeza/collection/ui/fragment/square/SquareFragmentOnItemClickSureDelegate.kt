package com.seldeza.collection.ui.fragment.square

import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.ui.dialog.LoadingDialog
import com.seldeza.collection.viewmodel.ads.AdsViewModel

/**
 * 选择场景确定
 */
class SquareFragmentOnItemClickSureDelegate(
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
