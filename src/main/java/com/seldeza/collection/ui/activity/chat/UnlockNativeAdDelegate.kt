package com.seldeza.collection.ui.activity.chat

import com.seldeza.collection.ad.adaction.NativeAdStateDelegate
import com.seldeza.collection.viewmodel.ads.AdsViewModel

/**
 * 解锁模式提示浮窗-IAA广告代理
 * Native ad delegate that only supplies the model and the trigger (sceneId).
 */
class UnlockNativeAdDelegate(
    model: AdsViewModel,
    sceneId: String
) : NativeAdStateDelegate(model, sceneId)
