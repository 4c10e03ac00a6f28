package com.seldeza.collection.ui.fragment.square

import com.seldeza.collection.ad.adaction.NativeAdStateDelegate
import com.seldeza.collection.viewmodel.ads.AdsViewModel

/**
 * Adds nothing to NativeAdStateDelegate. The caller chooses the adGroupId.
 */
class SquareFragmentOnItemClickNativeAdDelegate(
    viewModel: AdsViewModel,
    adGroupId: String
) : NativeAdStateDelegate(
    viewModel = viewModel,
    adGroupId = adGroupId
)
