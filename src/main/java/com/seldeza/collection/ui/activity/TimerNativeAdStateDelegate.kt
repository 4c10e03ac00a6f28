/*
 * Adds no behavior of its own; it is a NativeAdStateDelegate built from the given view model and
 * ad id.
 */
package com.seldeza.collection.ui.activity

import com.seldeza.collection.ad.adaction.NativeAdStateDelegate
import com.seldeza.collection.viewmodel.ads.AdsViewModel

class TimerNativeAdStateDelegate(
    model: AdsViewModel, adId: String,
) : NativeAdStateDelegate(model, adId)
