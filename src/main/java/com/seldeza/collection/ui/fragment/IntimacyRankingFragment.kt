/*
 * Shows an intimacy leaderboard for one chosen AI character, with the user's own rank, nickname
 * and intimacy value, and lets the user rename themselves, switch AI, or watch reward ads to raise
 * intimacy. Requests go out through IntimacyRankingViewModel and come back through the LiveData
 * observers set up in initObserver, which also chain further requests: a featured page result
 * picks an AI id, the config for that id triggers the ranking request, and a ranking result fills
 * the adapter. The current AI id lives in the companion aiId, which falls back to
 * MainActivity.aiId. An intimacy add result opens a dialog that offers another reward ad, and that
 * ad can add intimacy again, so the loop repeats while the user keeps watching.
 */
package com.seldeza.collection.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.App
import com.seldeza.collection.R
import com.seldeza.collection.ad.AdIdGenerator
import com.seldeza.collection.ad.AdShowManager
import com.seldeza.collection.ad.AdTrigger
import com.seldeza.collection.ad.adaction.NativeAdStateDelegate
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.base.BaseFragment
import com.seldeza.collection.common.utils.GlideUtil
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.common.utils.NicknameGenerator
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.common.utils.ToastUtil
import com.seldeza.collection.data.model.BehaviorTrigger
import com.seldeza.collection.data.model.remote.chat.AIDetailsData
import com.seldeza.collection.data.model.remote.ranking.RankingData
import com.seldeza.collection.databinding.FragmentIntimacyRankingBinding
import com.seldeza.collection.ui.activity.MainActivity
import com.seldeza.collection.ui.adapter.IntimacyRankingAdapter
import com.seldeza.collection.ui.dialog.chat.AginUnlockDialog
import com.seldeza.collection.ui.dialog.chat.ChangeAppellationDialog
import com.seldeza.collection.ui.dialog.rank.RankSelectAIDialog
import com.seldeza.collection.viewmodel.ads.AdsViewModel
import com.seldeza.collection.viewmodel.home.IntimacyRankingViewModel

/**
 * The two type arguments tell BaseFragment which view binding and view model this screen uses,
 * supplied by getViewBinding and getViewModelClass.
 */
class IntimacyRankingFragment :
    BaseFragment<FragmentIntimacyRankingBinding, IntimacyRankingViewModel>() {
    private val TAG: String = "IntimacyRankingFragment"
    /**
     * Created in initData; because initClick registers the item listener through a safe call, the
     * listener is only attached if initData has already run.
     */
    private var rnkingAdapter: IntimacyRankingAdapter? = null
    /**
     * Last AI config received; its gender feeds the adapter (0 until the first config arrives) and
     * its id is used by the rank-climb reward; when it is null, id.toString() yields the text
     * "null".
     */
    private var aiDetailsData: AIDetailsData? = null
    /**
     * Shared application-level ads view model, handed to every ad delegate created here.
     */
    private val adsViewModel: AdsViewModel by lazy { App.adsViewModel }
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentIntimacyRankingBinding {
        return FragmentIntimacyRankingBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<IntimacyRankingViewModel> {
        return IntimacyRankingViewModel::class.java
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.run {
            rankingResult.observe(this@IntimacyRankingFragment) {
                LogUtil.d(TAG, "contentAiAdConfigPageResult: $it")
                // Reset on every emission because the unranked branch shrinks the text to 10;
                // without it a later numeric rank would keep the small size.
                binding.tvRankingNumber.textSize = 15f
                // myRankNo is a string: "0" or empty means unranked, so the medal icon is hidden
                // and a fixed label is shown at 10sp.
                if (it.myRankNo == "0" || TextUtils.isEmpty(it.myRankNo)) {
                    binding.tvRankingNumber.textSize = 10f
                    binding.ivRankingIcon.visibility = View.GONE
                    binding.tvRankingNumber.visibility = View.VISIBLE
                    binding.tvRankingNumber.text = "未上榜"
                } else {
                    // Ranks "1", "2" and "3" swap the number for a medal drawable; any other
                    // value, e.g. "7", shows the text "7" at 15sp.
                    if (it.myRankNo == "1") {
                        binding.ivRankingIcon.visibility = View.VISIBLE
                        binding.tvRankingNumber.visibility = View.GONE
                        binding.ivRankingIcon.setImageResource(R.drawable.ic_jin)
                    } else if (it.myRankNo == "2") {
                        binding.ivRankingIcon.visibility = View.VISIBLE
                        binding.tvRankingNumber.visibility = View.GONE
                        binding.ivRankingIcon.setImageResource(R.drawable.ic_yin)
                    } else if (it.myRankNo == "3") {
                        binding.ivRankingIcon.visibility = View.VISIBLE
                        binding.tvRankingNumber.visibility = View.GONE
                        binding.ivRankingIcon.setImageResource(R.drawable.ic_tong)
                    } else {
                        binding.ivRankingIcon.visibility = View.GONE
                        binding.tvRankingNumber.visibility = View.VISIBLE
                        binding.tvRankingNumber.text = it.myRankNo.toString()
                    }
                }
                // Both intimacy labels always show the same value.
                binding.intimacy.text = it.myIntimacyValue
                binding.intimacyValue.text = it.myIntimacyValue
                // Gender comes from whichever AI config was stored last, so a ranking that arrives
                // before its own config is drawn with the previous AI's gender.
                rnkingAdapter?.apply {
                    setData(it.topList, aiDetailsData?.gender ?: 0)
                }
                rnkingAdapter?.notifyDataSetChanged()
            }
            // Every list result opens a fresh selection dialog.
            intimacyListResult.observe(this@IntimacyRankingFragment) {
                LogUtil.d(TAG, "intimacyListResult: ${it}")
                showSelectAIDialog(it)
            }
            // Config is the hub of the load chain: it stores aiDetailsData, updates avatar and
            // name, then requests the ranking, so in this path the ranking always follows its
            // config.
            getAiAdConfigResult.observe(this@IntimacyRankingFragment) {
                LogUtil.d(TAG, "getAiAdConfigResult: $it")
                aiDetailsData = it
                var icon = it.avatar
                GlideUtil.loadImage(mContext, icon, binding.aiImg)
                binding.aiName.text = it.aiName
                // Throws a NullPointerException if both the companion aiId and MainActivity.aiId
                // are null; the same precondition holds at every aiId ?: MainActivity.aiId!!
                // below.
                viewModel.ranking(
                    aiId ?: MainActivity.aiId!!,
                    SpUtil.getInt(mContext, "GENDER", 0)
                )
            }
            userInfoUpdateResult.observe(this@IntimacyRankingFragment) {
                LogUtil.d(TAG, "userInfoUpdateResult: $it")
                // Only a true result shows the toast and reloads the ranking so the list picks up
                // the new name; false does nothing visible.
                if (it) {
                    ToastUtil.showMessage("更改成功，请等待审核")
                    viewModel.ranking(
                        aiId ?: MainActivity.aiId!!,
                        SpUtil.getInt(mContext, "GENDER", 0)
                    )
                }
            }
            // Writes the post-add value into both labels, then offers another round through the
            // dialog, showing how much was added.
            aiIntimacyAddResult.observe(this@IntimacyRankingFragment) {
                binding.intimacy.text = it.intimacyAfter.toString()
                binding.intimacyValue.text = it.intimacyAfter.toString()
                showAginUnlockDialog(it.intimacyAdd.toString())
            }
            userInfoDetailResult.observe(this@IntimacyRankingFragment) {
                // An empty nickname is replaced by one generated from App.userInfo.id, so both
                // labels get the same generated name.
                if (TextUtils.isEmpty(it.userNickname)) {
                    binding.name.text = NicknameGenerator.generate(App.userInfo.id)
                    binding.nickName.text = NicknameGenerator.generate(App.userInfo.id)
                } else {
                    binding.name.text = it.userNickname
                    binding.nickName.text = it.userNickname
                }
                binding.userId.text = "用户ID：" + it.userId
            }
            contentAiAdConfigPageResult.observe(this@IntimacyRankingFragment) {
                // An empty page is ignored; otherwise the first record becomes the shared aiId and
                // its config is loaded, which in turn loads the ranking.
                if (it.records.size == 0) return@observe
                aiId = it.records[0]?.id.toString()
                viewModel.getAiAdConfig(it.records[0]?.id.toString())
            }

        }
    }

    /**
     * Sets up the vertical list and the climbing GIF, applies the default head images, then starts
     * the config and user-detail requests.
     */
    override fun initData() {
        super.initData()
        rnkingAdapter = IntimacyRankingAdapter(mContext)
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = rnkingAdapter
        GlideUtil.loadGif(mContext, R.drawable.ic_rank_climbing, binding.intimacyUp)

        setHeadImgByGender()

        viewModel.getAiAdConfig(aiId ?: MainActivity.aiId!!)
        viewModel.userInfoDetail()
    }

    override fun initClick() {
        super.initClick()
        binding.changeNickname.setOnClickListener {
            showChangeAppellationDialog()
            viewModel.behaviorAdd(
                BehaviorTrigger.AI_RANK_CHANGE_NAME_CLICK.value, "other", "userClick",
                "排行榜", BehaviorTrigger.AI_RANK_CHANGE_NAME_CLICK.desc,
                BehaviorTrigger.AI_RANK_CHANGE_NAME_CLICK.desc, "", "启动页", ""
            )
        }
        // Rank-climb button: shows a reward ad whose delegate gets the shared ads view model, this
        // trigger, a fresh group id and the host activity's loading dialog.
        binding.intimacyUp.setOnClickListener {
            LogUtil.d(TAG, "intimacyUp---Click")
            val adGroupId: String = AdIdGenerator.generateIdForAdGroupId()
            AdShowManager.showRewardAd(
                requireActivity(), object : RewardAdStateDelegate(
                    adsViewModel,
                    AdTrigger.AI_RANK_INTIMACY_UP.value,
                    adGroupId,
                    false,
                    0,
                    (activity as BaseActivity<*, *>).loadingDialog,
                    {
                        // Requests the intimacy add for the AI in aiDetailsData, not the companion
                        // aiId.
                        viewModel.aiIntimacyAdd(aiDetailsData?.id.toString(), "reward_video")
                    }
                ) {
                    override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                        super.onAdClose(adEcpmInfo, transId)
                    }

                    var isComplete = false
                    override fun onReward(
                        adEcpmInfo: AdEcpmInfo?,
                        transId: String?,
                        isRewardValid: Boolean,
                        rewardType: Int,
                        extraInfo: Bundle?
                    ) {
                        super.onReward(adEcpmInfo, transId, isRewardValid, rewardType, extraInfo)
                        if (isRewardValid) isComplete = true
                    }
                }, false
            )
            // Logged as soon as showRewardAd returns, whatever the ad outcome.
            viewModel.behaviorAdd(
                BehaviorTrigger.AI_RANK_RANKCLIMBING_BTN_CLICK.value, "other", "userClick",
                "排行榜", BehaviorTrigger.AI_RANK_RANKCLIMBING_BTN_CLICK.desc,
                BehaviorTrigger.AI_RANK_RANKCLIMBING_BTN_CLICK.desc, "", "启动页", ""
            )
        }
        binding.selectAi.setOnClickListener {
            // The result is delivered to intimacyListResult, which opens the selection dialog.
            viewModel.intimacyList("", SpUtil.getInt(mContext, "GENDER", 0))
            viewModel.behaviorAdd(
                BehaviorTrigger.AI_RANK_SELECT_PEOPLE_PULL_CLICK.value, "other", "userClick",
                "排行榜", BehaviorTrigger.AI_RANK_SELECT_PEOPLE_PULL_CLICK.desc,
                BehaviorTrigger.AI_RANK_SELECT_PEOPLE_PULL_CLICK.desc, "", "启动页", ""
            )
        }
        rnkingAdapter?.setOnItemClickListener(object : IntimacyRankingAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View?,
                position: Int,
                dataBean: RankingData
            ) {
            }
        })
        // Pull-to-refresh re-requests config and user details and ends the spinner at once,
        // without waiting for either response.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getAiAdConfig(aiId ?: MainActivity.aiId!!)
            viewModel.userInfoDetail()
            it.finishRefresh()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On becoming visible, refresh() asks for the featured page, which may replace aiId, while
        // the config for the current aiId is requested too; whichever config arrives last is what
        // stays on screen.
        if (!hidden) {
            refresh()
            viewModel.getAiAdConfig(aiId ?: MainActivity.aiId!!)
        }
    }

    /**
     * Both head images get the same fixed drawable; no gender value is read.
     */
    private fun setHeadImgByGender() {
        binding.mineHeadImg.setImageResource(R.drawable.ic_head_img)
        binding.img.setImageResource(R.drawable.ic_head_img)
    }

    /**
     * Redraws the list with its current data and requests the featured page, which drives the
     * chain through contentAiAdConfigPageResult.
     */
    fun refresh() {
        setHeadImgByGender()
        rnkingAdapter?.notifyDataSetChanged()
        // Page 1, 10 items, the stored gender and the featured category; only the first record is
        // used.
        viewModel.contentAiAdConfigPage(
            1,
            10,
            SpUtil.getInt(mContext, "GENDER", 0),
            "featured"
        )
    }

    companion object {
        /**
         * Shared by every instance and kept after the fragment is gone; null until set by a
         * featured page result or a dialog selection.
         */
        var aiId: String? = null
    }

    /**
     * Each call builds a new rename dialog, logs its show, close and submit events, and sends the
     * submitted name to userInfoUpdate.
     */
    private fun showChangeAppellationDialog() {

        val changeAppellationPresenter = ChangeAppellationDialog(mContext)
        changeAppellationPresenter.setTipListener(object : ChangeAppellationDialog.TipListener {
            override fun close() {
                viewModel.behaviorAdd(
                    BehaviorTrigger.AI_RANK_CHANGE_NAME_DIALOG_CLOSE.value, "other", "userClose",
                    "排行榜", BehaviorTrigger.AI_RANK_CHANGE_NAME_DIALOG_CLOSE.desc,
                    BehaviorTrigger.AI_RANK_CHANGE_NAME_DIALOG_CLOSE.desc, "", "启动页", ""
                )
            }

            override fun sure(nicknameStr: String?) {
                // The dialog is dismissed before the update is sent; the outcome arrives at
                // userInfoUpdateResult.
                changeAppellationPresenter.dismiss()
                viewModel.userInfoUpdate(nicknameStr)
                viewModel.behaviorAdd(
                    BehaviorTrigger.AI_RANK_CHANGE_NAME_SUBMIT.value, "other",
                    "userClick", "排行榜",
                    BehaviorTrigger.AI_RANK_CHANGE_NAME_SUBMIT.desc,
                    BehaviorTrigger.AI_RANK_CHANGE_NAME_SUBMIT.desc, "", "启动页", ""
                )
            }
        })
        changeAppellationPresenter.show()
        viewModel.behaviorAdd(
            BehaviorTrigger.AI_RANK_CHANGE_NAME_DIALOG_SHOW.value, "other", "userInto",
            "排行榜", BehaviorTrigger.AI_RANK_CHANGE_NAME_DIALOG_SHOW.desc,
            BehaviorTrigger.AI_RANK_CHANGE_NAME_DIALOG_SHOW.desc, "", "启动页", ""
        )
    }

    private fun showSelectAIDialog(aIListData: List<AIDetailsData>) {
        val rankSelectAIDialog = RankSelectAIDialog(mContext, aIListData)
        rankSelectAIDialog.setTipListener(object : RankSelectAIDialog.TipListener {
            // The parameter shadows the companion aiId, which is why the assignment below names
            // the class.
            override fun sure(aiId: String?) {
                IntimacyRankingFragment.aiId = aiId
                // Config and ranking are requested together, so the ranking does not wait for the
                // new config.
                viewModel.getAiAdConfig(aiId ?: MainActivity.aiId!!)
                viewModel.ranking(
                    aiId ?: MainActivity.aiId!!,
                    SpUtil.getInt(mContext, "GENDER", 0)
                )
                rankSelectAIDialog.dismiss()
                viewModel.behaviorAdd(
                    BehaviorTrigger.AI_RANK_SELECT_PEOPLE_CLICK.value, "other", "userClick",
                    "排行榜", BehaviorTrigger.AI_RANK_SELECT_PEOPLE_CLICK.desc,
                    BehaviorTrigger.AI_RANK_SELECT_PEOPLE_CLICK.desc, "", "启动页", ""
                )
            }
        })
        rankSelectAIDialog.show()
    }

    /**
     * num is the intimacy just added, shown by the dialog; each call builds a new dialog.
     */
    fun showAginUnlockDialog(num: String) {
        // One group id per dialog, reused for every ad watched from it.
        val adGroupId: String = AdIdGenerator.generateIdForAdGroupId()
        val dialog: AginUnlockDialog =
            AginUnlockDialog(requireActivity(), num)
        dialog.setTipListener(object : AginUnlockDialog.TipListener {
            override fun close() {
                viewModel.behaviorAdd(
                    BehaviorTrigger.AI_RANK_INTIMAY_CLAIM_DIALOG_CLOSE.value, "other", "userClose",
                    "排行榜", BehaviorTrigger.AI_RANK_INTIMAY_CLAIM_DIALOG_CLOSE.desc,
                    BehaviorTrigger.AI_RANK_INTIMAY_CLAIM_DIALOG_CLOSE.desc, "", "启动页", ""
                )
            }

            // Plays another reward ad; only a valid reward leads to an intimacy add when the ad
            // closes.
            override fun lookAds() {
                AdShowManager.showRewardAd(
                    requireActivity(), object : RewardAdStateDelegate(
                        adsViewModel,
                        AdTrigger.AI_AGAIN_LOOK.value,
                        adGroupId,
                        false,
                        0,
                        (activity as BaseActivity<*, *>).loadingDialog,
                        {}
                    ) {
                        override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                            super.onAdClose(adEcpmInfo, transId)
                            // The add result reopens this dialog through aiIntimacyAddResult, so
                            // the user can keep repeating the cycle.
                            if (isComplete)
                                // Uses the companion aiId (or MainActivity.aiId), unlike the
                                // rank-climb button, which uses aiDetailsData's id.
                                viewModel.aiIntimacyAdd(
                                    aiId ?: MainActivity.aiId!!,
                                    "reward_video"
                                )
                        }

                        // Set by onReward when the reward is valid and read in onAdClose; it
                        // starts false for every new ad.
                        var isComplete = false
                        override fun onReward(
                            adEcpmInfo: AdEcpmInfo?,
                            transId: String?,
                            isRewardValid: Boolean,
                            rewardType: Int,
                            extraInfo: Bundle?
                        ) {
                            super.onReward(adEcpmInfo, transId, isRewardValid, rewardType, extraInfo)
                            if (isRewardValid) isComplete = true
                        }
                    }, false
                )
                viewModel.behaviorAdd(
                    BehaviorTrigger.AI_RANK_INTIMAY_CLAIM_DIALOG_AGAIN_CLICK.value, "other",
                    "userClick", "排行榜",
                    BehaviorTrigger.AI_RANK_INTIMAY_CLAIM_DIALOG_AGAIN_CLICK.desc,
                    BehaviorTrigger.AI_RANK_INTIMAY_CLAIM_DIALOG_AGAIN_CLICK.desc, "", "启动页", ""
                )
            }

            // The dialog supplies the container for a native ad; a null container throws at the
            // !!.
            override fun showNativeAdView(nativeAdView: FrameLayout?) {
                AdShowManager.showNativeAd(
                    requireActivity(), nativeAdView!!,
                    object : NativeAdStateDelegate(
                        viewModel = adsViewModel,
                        triggerPoint = AdTrigger.AI_TIMER_DIALOG_NATIVE.value
                    ) {
                    }, false
                )
            }
        })
        // The show event is logged right after display, before any user action.
        dialog.show()
        viewModel.behaviorAdd(
            BehaviorTrigger.AI_RANK_INTIMAY_CLAIM_DIALOG_SHOW.value, "other", "userInto",
            "排行榜", BehaviorTrigger.AI_RANK_INTIMAY_CLAIM_DIALOG_SHOW.desc,
            BehaviorTrigger.AI_RANK_INTIMAY_CLAIM_DIALOG_SHOW.desc, "", "启动页", ""
        )
    }

}
