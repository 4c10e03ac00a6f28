package com.seldeza.collection.ui.fragment.square

import com.seldeza.collection.ad.adaction.NativeAdStateDelegate
import com.seldeza.collection.viewmodel.ads.AdsViewModel

/**
 * Adds nothing to NativeAdStateDelegate. The caller chooses the trigger; the group id is generated.
 */
class SquareFragmentAddHaremNativeAdDelegate(
    viewModel: AdsViewModel,
    triggerPoint: String
) : NativeAdStateDelegate(
    viewModel = viewModel,
    triggerPoint = triggerPoint
)
