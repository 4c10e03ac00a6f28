/*
 * Shows three actions for one AI role, identified by the id and name in the fragment arguments:
 * watch a reward ad to raise intimacy, open the VIP screen, or start a chat. initData copies the
 * arguments into aiId and aiName, and the click handlers embed both in every behavior event they
 * log. The ad path logs a click, then shows a reward ad through AdShowManager. On reward it logs
 * success and asks HomeViewModel to boost intimacy using the same ad group id. The observer of
 * intimacyBoostByAdResult then forwards each result to onIntimacyBoostSuccess, which a host can
 * set to react to the boost.
 */
package com.seldeza.collection.ui.fragment.role

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.App
import com.seldeza.collection.ad.AdIdGenerator
import com.seldeza.collection.ad.AdShowManager
import com.seldeza.collection.ad.AdTrigger
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.base.BaseFragment
import com.seldeza.collection.common.utils.FontManager
import com.seldeza.collection.data.model.BehaviorTrigger
import com.seldeza.collection.databinding.FragmentIntimacyBinding
import com.seldeza.collection.ui.activity.VipActivity
import com.seldeza.collection.ui.activity.chat.MainChatActivity
import com.seldeza.collection.viewmodel.ads.AdsViewModel
import com.seldeza.collection.viewmodel.home.HomeViewModel

/**
 * 用户查看ai详情 测试与ai进行聊天，提升亲密度界面
 */
class IntimacyFragment : BaseFragment<FragmentIntimacyBinding, HomeViewModel>() {
    private val TAG: String = "IntimacyFragment"

    companion object {
        private const val ARG_AI_ID = "aiId"
        private const val ARG_AI_NAME = "aiName"
        /**
         * The id and name go into the arguments Bundle so they are restored when the system
         * recreates the fragment; aiName defaults to an empty string.
         */
        fun newInstance(aiId: String, aiName: String = ""): IntimacyFragment = IntimacyFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_AI_ID, aiId)
                putString(ARG_AI_NAME, aiName)
            }
        }
    }

    /**
     * Both stay empty until initData reads the arguments; the click handlers read them only after
     * that.
     */
    var aiId: String = ""
    var aiName: String = ""

    /**
     * The shared App instance is fetched on first use and handed to the reward ad delegate.
     */
    private val adsViewModel: AdsViewModel by lazy { App.adsViewModel }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentIntimacyBinding {
        // attachToParent is false because the fragment framework attaches the returned view
        // itself.
        return FragmentIntimacyBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun initObserver() {
        super.initObserver()


        // Every emission triggers the callback whatever its value; the value itself is only
        // logged.
        viewModel.intimacyBoostByAdResult.observe(this) {
            Log.d(TAG, "intimacyBoostByAdResult: $it")
            onIntimacyBoostSuccess?.invoke()
        }

    }


    /**
     * While this is null, the safe call in the observer skips it, so a boost result goes unnoticed
     * by the host.
     */
    var onIntimacyBoostSuccess: (() -> Unit)? = null

    override fun initData() {
        super.initData()

        // orEmpty turns a missing argument into an empty string, so with neither set, a label
        // becomes "点击观看视频--".
        aiId = arguments?.getString(ARG_AI_ID).orEmpty()
        aiName = arguments?.getString(ARG_AI_NAME).orEmpty()

        FontManager.applyFont(binding.lookAdsText, 2)
        FontManager.applyFont(binding.openVipText, 2)
        FontManager.applyFont(binding.chatText, 2)
    }

    override fun initClick() {
        super.initClick()

        binding.lookAds.setOnClickListener {
            viewModel.behaviorAdd(
                BehaviorTrigger.AI_UP_INTIMACY_EVENT.value,
                "other",
                "userClick",
                "人物详情页",
                BehaviorTrigger.AI_UP_INTIMACY_EVENT.desc,
                BehaviorTrigger.AI_UP_INTIMACY_EVENT.desc,
                "点击观看视频-$aiId-$aiName",
                "启动页",
                ""
            )
            // Each click gets a fresh id, and the same id reaches both the delegate and
            // intimacyBoostByAd, linking the boost request to this particular ad showing.
            val adGroupId = AdIdGenerator.generateIdForAdGroupId()
            AdShowManager.showRewardAd(
                requireActivity(),
                object : RewardAdStateDelegate(
                    adsViewModel,
                    AdTrigger.AI_ROLE_CENTER_UP_INTIMACY.value,
                    adGroupId,
                    false,
                    0,
                    (activity as BaseActivity<*, *>).loadingDialog,
                    { isCancelOk ->
                        viewModel.behaviorAdd(
                            BehaviorTrigger.AI_UP_INTIMACY_EVENT.value,
                            "other",
                            "other",
                            "人物详情页",
                            BehaviorTrigger.AI_UP_INTIMACY_EVENT.desc,
                            BehaviorTrigger.AI_UP_INTIMACY_EVENT.desc,
                            "亲密度解锁成功-$aiId-$aiName",
                            "启动页",
                            ""
                        )
                        // The boost request is sent only from this reward callback, after the
                        // success event is logged.
                        viewModel.intimacyBoostByAd(aiId, adGroupId)
                    }) {

                    // super runs first so the delegate's own close handling is kept. The failure
                    // event is then recorded only when no reward arrived.
                    override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                        super.onAdClose(adEcpmInfo, transId)
                        if (!isRewardArrived())
                        viewModel.behaviorAdd(
                            BehaviorTrigger.AI_UP_INTIMACY_EVENT.value,
                            "other",
                            "other",
                            "人物详情页",
                            BehaviorTrigger.AI_UP_INTIMACY_EVENT.desc,
                            BehaviorTrigger.AI_UP_INTIMACY_EVENT.desc,
                            "亲密度解锁失败-$aiId-$aiName",
                            "启动页",
                            ""
                        )
                    }

                },
                false
            )
            // This "ad shown" event is logged as soon as showRewardAd returns, not from an ad
            // callback, so it is recorded on each click.
            viewModel.behaviorAdd(
                BehaviorTrigger.AI_UP_INTIMACY_EVENT.value,
                "other",
                "other",
                "人物详情页",
                BehaviorTrigger.AI_UP_INTIMACY_EVENT.desc,
                BehaviorTrigger.AI_UP_INTIMACY_EVENT.desc,
                "提升亲密度广告展示-$aiId-$aiName",
                "启动页",
                ""
            )
        }

        binding.openVip.setOnClickListener {
            viewModel.behaviorAdd(
                BehaviorTrigger.AI_UP_INTIMACY_EVENT.value,
                "other",
                "userClick",
                "人物详情页",
                BehaviorTrigger.AI_UP_INTIMACY_EVENT.desc,
                BehaviorTrigger.AI_UP_INTIMACY_EVENT.desc,
                "点击开通会员-$aiId-$aiName",
                "启动页",
                ""
            )
            // The VIP screen is started with no extras, so it gets no information about this role.
            requireActivity().startActivity(Intent(requireActivity(), VipActivity::class.java))
        }

        binding.chat.setOnClickListener {
            // The role id is passed under the key "aiAdConfigId"; unlike the other two buttons, no
            // behavior event is logged here.
            requireActivity().startActivity(Intent(requireActivity(), MainChatActivity::class.java).apply {
                putExtra("aiAdConfigId", aiId)
            })
        }

    }


}
