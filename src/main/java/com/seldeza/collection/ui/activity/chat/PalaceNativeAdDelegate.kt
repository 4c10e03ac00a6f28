/*
 * Native-ad delegate that passes the model and ad group straight to NativeAdStateDelegate.
 */
package com.seldeza.collection.ui.activity.chat

import com.seldeza.collection.ad.adaction.NativeAdStateDelegate
import com.seldeza.collection.viewmodel.ads.AdsViewModel

class PalaceNativeAdDelegate(
    model: AdsViewModel,
    adGroupId: String
) : NativeAdStateDelegate(model, adGroupId)
