/*
 * Reward-ad delegate that adds no behaviour of its own. It passes its ad group, model, trigger,
 * loading dialog and callback to RewardAdStateDelegate, along with a fixed false and 0.
 */
package com.seldeza.collection.ui.activity.chat

import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.ui.dialog.LoadingDialog
import com.seldeza.collection.viewmodel.ads.AdsViewModel

class PalaceLookAdsDelegate(
    adGroupId: String,
    model: AdsViewModel, adTrigger: String,
    dialog: LoadingDialog, function: (Boolean) -> Unit
) : RewardAdStateDelegate(model, adTrigger, adGroupId, false, 0, dialog, function)
