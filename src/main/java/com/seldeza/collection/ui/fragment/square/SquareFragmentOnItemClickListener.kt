package com.seldeza.collection.ui.fragment.square

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.seldeza.collection.App
import com.seldeza.collection.ad.AdIdGenerator
import com.seldeza.collection.ad.AdShowManager
import com.seldeza.collection.ad.AdTrigger
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.data.model.remote.chat.AIDetailsData
import com.seldeza.collection.data.model.remote.square.MultiSceneData
import com.seldeza.collection.ui.activity.chat.ThereChatActivity
import com.seldeza.collection.ui.activity.chat.TwoChatActivity
import com.seldeza.collection.ui.dialog.square.SelectRoleDialog
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Forwards SelectRoleDialog events to ad display. The dialog is held through a Ref, so each
 * callback reads whichever dialog the ref holds when it runs.
 */
class SquareFragmentOnItemClickListener(
    private val squareFragment: SquareFragment,
    private val selectRoleDialog: Ref.ObjectRef<SelectRoleDialog>
) : SelectRoleDialog.TipListener {
    override fun lookAds(dataBean: AIDetailsData?, position: Int) {
        // VIP users unlock directly. Everyone else reaches lookAds only through the reward ad
        // callback.
        if (App.isVIP()) {
            selectRoleDialog.element.lookAds(dataBean, position)
        } else {
            // The host activity must be a BaseActivity, because its loadingDialog is handed to the
            // delegate.
            AdShowManager.showRewardAd(
                squareFragment.requireActivity(),
                SquareFragmentOnItemClickLookAdsDelegate(
                    viewModel = squareFragment.adsViewModel,
                    adGroupId = AdIdGenerator.generateIdForAdGroupId(),
                    triggerValue = AdTrigger.AI_SCENE_PEOPLE_UNLOCK.value,
                    dialog = (squareFragment.activity as BaseActivity<*, *>).loadingDialog,
                    callBack = {
                        selectRoleDialog.element.lookAds(dataBean, position)
                    }),
                false
            )
        }
    }

    override fun showNativeAdView(nativeAdView: FrameLayout?) {
        // nativeAdView must not be null, or the !! throws NullPointerException. The group id here
        // is a fixed trigger value, not a generated one.
        AdShowManager.showNativeAd(
            squareFragment.requireActivity(),
            nativeAdView!!,
            SquareFragmentOnItemClickNativeAdDelegate(
                viewModel = squareFragment.adsViewModel,
                adGroupId = AdTrigger.AI_TIP_DIALOG_BOTTOM.value
            ),
            false
        )

    }

    override fun sure(dataBean: MultiSceneData) {
        // After the ad, the last character of sceneType picks the screen. "2" opens
        // TwoChatActivity and "3" opens ThereChatActivity, so "12" ends in "2". A null sceneType
        // or any other ending opens nothing.
        AdShowManager.showRewardAd(
            squareFragment.requireActivity(),
            SquareFragmentOnItemClickSureDelegate(
                viewModel = squareFragment.adsViewModel,
                adGroupId = AdIdGenerator.generateIdForAdGroupId(),
                triggerValue = AdTrigger.AI_MAIN_CHAT_LOVE_RECORD_UNLOCK.value,
                dialog = (squareFragment.activity as BaseActivity<*, *>).loadingDialog,
                callBack = {
                    when (dataBean.sceneType?.takeLast(1)) {
                        "2" -> {
                            startSceneChat(TwoChatActivity::class.java, dataBean)
                        }

                        "3" -> {
                            startSceneChat(ThereChatActivity::class.java, dataBean)
                        }
                    }
                }
            ),
            false
        )

    }

    /**
     * 携带场景数据（"SceneData"）打开聊天页
     */
    private fun startSceneChat(activityClass: Class<out Activity>, dataBean: MultiSceneData) {
        val context: Context = squareFragment.requireActivity()
        val intent = Intent(context, activityClass)
        val value: Any = dataBean
        // If dataBean matches none of these types, no "SceneData" extra is added and the chat
        // opens without it.
        when (value) {
            is String -> intent.putExtra("SceneData", value)
            is Int -> intent.putExtra("SceneData", value)
            is Long -> intent.putExtra("SceneData", value)
            is Boolean -> intent.putExtra("SceneData", value)
            is Float -> intent.putExtra("SceneData", value)
            is Double -> intent.putExtra("SceneData", value)
            is Bundle -> intent.putExtra("SceneData", value)
            is Serializable -> intent.putExtra("SceneData", value)
        }
        // The context is an Activity, so no new-task flag is needed.
        context.startActivity(intent)
    }

    override fun role(dataBean: AIDetailsData?, position: Int) {

    }

    override fun close() {

    }
}
