/*
 * Reward-ad delegate used by IntimacyTipHandler. It passes its arguments to RewardAdStateDelegate
 * with a fixed false and 0 and adds no behaviour.
 */
package com.seldeza.collection.ui.activity.chat

import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.ui.dialog.LoadingDialog
import com.seldeza.collection.viewmodel.ads.AdsViewModel

class IntimacyLookAdsDelegate(
    adGroupId: String,
    model: AdsViewModel, adTrigger: String,
    dialog: LoadingDialog, function: (Boolean) -> Unit
) : RewardAdStateDelegate(model, adTrigger, adGroupId, false, 0, dialog, function)
