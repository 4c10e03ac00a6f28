/*
 * Reward-ad callback for the retain dialog. When the ad closes after a valid reward, it dismisses
 * that dialog. The dialog is held in a Ref, so it can be assigned after this delegate is created.
 */
package com.seldeza.collection.ui.activity

import android.os.Bundle
import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.ui.dialog.LoadingDialog
import com.seldeza.collection.ui.dialog.chat.RetainDialog
import com.seldeza.collection.viewmodel.ads.AdsViewModel
import kotlin.jvm.internal.Ref

class RetainRewardAdDelegate(
    scene: String,
    private val retainDialog: Ref.ObjectRef<RetainDialog>,
    model: AdsViewModel,
    adId: String,
    rewardDialog: LoadingDialog?,
    funSuccess: Function1<Boolean, Unit>,
) : RewardAdStateDelegate(model,
    adId,
    scene,
    false,
    0,
    rewardDialog,
    funSuccess)
{
    var isComplete = false

    override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        super.onAdClose(adEcpmInfo, transId)
        if (isComplete) {
            // The ref is read at close time, so whatever dialog it holds then is dismissed. If the
            // ref was never filled, this fails.
            retainDialog.element.dismiss()
        }

    }
    override fun onReward(
        adEcpmInfo: AdEcpmInfo?,
        transId: String?,
        isRewardValid: Boolean,
        rewardType: Int,
        extraInfo: Bundle?,
    ) {
        super.onReward(adEcpmInfo, transId, isRewardValid, rewardType, extraInfo)
        if (isRewardValid)
            isComplete = true
    }
}
