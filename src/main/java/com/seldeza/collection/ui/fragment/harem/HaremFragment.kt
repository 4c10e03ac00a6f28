/*
 * Shows the user's harem slots in a paged ViewPager2, over a muted, looping background video, with
 * a row of dot indicators. initData builds the player and pager and then requests the overview.
 * The LiveData observers push each slot list into the adapter and rebuild the dots only when the
 * page count changes, which lastPageCount tracks across results and view recreation. The expand
 * and join buttons call the view model directly for VIP users; other users first go through a
 * TipDialog2 gated on rewarded ads, whose completeLookAds callback sends the request. A successful
 * join triggers a fresh overview, which repaints the pager.
 */
package com.seldeza.collection.ui.fragment.harem

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.cssky.adadapter.model.AdEcpmInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.seldeza.collection.App
import com.seldeza.collection.R
import com.seldeza.collection.ad.AdIdGenerator
import com.seldeza.collection.ad.AdShowManager
import com.seldeza.collection.ad.AdTrigger
import com.seldeza.collection.ad.adaction.NativeAdStateDelegate
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.base.BaseFragment
import com.seldeza.collection.common.utils.FontManager
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.common.utils.ToastUtil
import com.seldeza.collection.config.AppDataManager
import com.seldeza.collection.data.model.BehaviorTrigger
import com.seldeza.collection.data.model.remote.chat.AIDetailsData
import com.seldeza.collection.databinding.FragmentHaremBinding
import com.seldeza.collection.ui.activity.role.SleepActivity
import com.seldeza.collection.ui.adapter.harem.HaremPagerAdapter
import com.seldeza.collection.ui.dialog.TipDialog2
import com.seldeza.collection.ui.dialog.harem.AddRoleToHaremDialog
import com.seldeza.collection.viewmodel.ads.AdsViewModel
import com.seldeza.collection.viewmodel.harem.HaremViewModel

/**
 * 后宫页面
 */

class HaremFragment : BaseFragment<FragmentHaremBinding, HaremViewModel>() {

    /**
     * Resolved on first use from the App-level instance and handed to every reward and native ad
     * delegate this fragment creates.
     */
    private val adsViewModel: AdsViewModel by lazy {
        App.adsViewModel
    }
    /**
     * Assigned only in setupViewPager; the result observers call into it, so setupViewPager must
     * run before any slot result is delivered.
     */
    private lateinit var pagerAdapter: HaremPagerAdapter
    /**
     * Null before setupVideoPlayer, after onDestroyView and after a playback error; every
     * lifecycle handler uses safe calls, so in those states they do nothing.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Lets the dots be rebuilt only when the page count changes. For example, a first result
     * giving 2 pages moves this from 0 to 2 and builds the dots; a later result that still gives 2
     * pages leaves the dots, and the one marked selected, as they are.
     */
    private var lastPageCount = 0 // Track the number of pages from the last API response

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHaremBinding? {
        return FragmentHaremBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<HaremViewModel>? {
        return HaremViewModel::class.java
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.haremExpandResult.observe(this) { data ->
            pagerAdapter.setData(data.slots)
            // Read after setData so it reflects the slots just delivered rather than the previous
            // list.
            val pageCount = pagerAdapter.getPageCount()
            if (lastPageCount != pageCount) {
                lastPageCount = pageCount
                initIndicator(pageCount)
            }
            // Shown on every emission of the expand result, independent of whether the page count
            // changed.
            ToastUtil.showMessage("宫殿扩建成功")
        }
        // Serves both the first load from initData and the refresh after a successful join; same
        // pager update as the expand path, without a toast.
        viewModel.haremOverviewResult.observe(this) { data ->
            LogUtil.d("HaremFragment", "haremOverviewResult: $data")
            pagerAdapter.setData(data.slots)
            val pageCount = pagerAdapter.getPageCount()
            if (lastPageCount != pageCount) {
                lastPageCount = pageCount
                initIndicator(pageCount)
            }
        }
        // A new AddRoleToHaremDialog is built for every intimacy-list emission from the returned
        // list; picking an item logs the choice and hands the role to showAddRoleDialog.
        viewModel.intimacyListResult.observe(this) { data ->
            LogUtil.d("HaremFragment", "intimacyListResult: $data")
            // The item listener captures this local, so the same dialog instance reaches
            // showAddRoleDialog, which dismisses it once the join request is sent.
            var addRoleDialog: AddRoleToHaremDialog? = null
            addRoleDialog = AddRoleToHaremDialog(mContext, data)
            addRoleDialog.setTipListener(object : AddRoleToHaremDialog.TipListener {
                override fun onItemClick(view: View?, position: Int, dataBean: AIDetailsData?) {
                    viewModel.behaviorAdd(
                        BehaviorTrigger.AI_HAREM_EVENT.value,
                        "other",
                        "userClick",
                        "后宫页",
                        BehaviorTrigger.AI_HAREM_EVENT.desc,
                        BehaviorTrigger.AI_HAREM_EVENT.desc,
                        "入宫-选中角色-${dataBean?.id}-${dataBean?.aiName}",
                        "启动页",
                        ""
                    )
                    // When dataBean is null, the id passed becomes the text "null", because
                    // toString on a null receiver yields that.
                    showAddRoleDialog(
                        dataBean?.id.toString(),
                        addRoleDialog
                    )
                }
            })
            // Shown before the display event is logged, so the event is recorded only after show()
            // returns.
            addRoleDialog.show()
            viewModel.behaviorAdd(
                BehaviorTrigger.AI_HAREM_EVENT.value,
                "other",
                "userInto",
                "后宫页",
                BehaviorTrigger.AI_HAREM_EVENT.desc,
                BehaviorTrigger.AI_HAREM_EVENT.desc,
                "入宫-选角展示",
                "启动页",
                ""
            )
        }
        // Logs the unlock success, then asks for a new overview, so the joined role appears
        // through the haremOverviewResult observer rather than from this result.
        viewModel.haremJoinResult.observe(this) { joinResult ->
            LogUtil.d("HaremFragment", "haremJoinResult: $joinResult")
            viewModel.behaviorAdd(
                BehaviorTrigger.AI_HAREM_EVENT.value,
                "other",
                "other",
                "后宫页",
                BehaviorTrigger.AI_HAREM_EVENT.desc,
                BehaviorTrigger.AI_HAREM_EVENT.desc,
                "入宫-解锁成功",
                "启动页",
                ""
            )
            viewModel.haremOverview()
            ToastUtil.showMessage("加入后宫成功")
        }
    }

    /**
     * The order matters: the player is built and bound first, and the pager adapter exists before
     * haremOverview is requested, so the observer has an adapter to fill.
     */
    override fun initData() {
        super.initData()
        setupVideoPlayer() // Inicjalizacja odtwarzacza wideo
        setupViewPager()
        viewModel.haremOverview()
        viewModel.behaviorAdd(
            BehaviorTrigger.AI_HAREM_EVENT.value,
            "other",
            "userInto",
            "后宫页",
            BehaviorTrigger.AI_HAREM_EVENT.desc,
            BehaviorTrigger.AI_HAREM_EVENT.desc,
            "后宫页面展示",
            "启动页",
            ""
        )
        FontManager.applyFont(binding.title, 2)
    }

    override fun initClick() {
        super.initClick()
        // Logs the click; showAddPalaceDialog then either expands straight away or goes through
        // the ad dialog.
        binding.addPalace.setOnClickListener {
            viewModel.behaviorAdd(
                BehaviorTrigger.AI_HAREM_EVENT.value,
                "other",
                "userClick",
                "后宫页",
                BehaviorTrigger.AI_HAREM_EVENT.desc,
                BehaviorTrigger.AI_HAREM_EVENT.desc,
                "点击扩建按钮",
                "启动页",
                ""
            )
            showAddPalaceDialog()
        }
        binding.addRole.setOnClickListener {
            viewModel.behaviorAdd(
                BehaviorTrigger.AI_HAREM_EVENT.value,
                "other",
                "userClick",
                "后宫页",
                BehaviorTrigger.AI_HAREM_EVENT.desc,
                BehaviorTrigger.AI_HAREM_EVENT.desc,
                "点击入宫按钮",
                "启动页",
                ""
            )
            // Requests the role list with an empty first argument and the GENDER value saved in
            // preferences, 0 when none is stored; the answer opens the picker through the
            // intimacyListResult observer.
            viewModel.intimacyList(
                "",
                SpUtil.getInt(
                    mContext, "GENDER", 0
                )
            )
        }
        binding.sleep.setOnClickListener {
            viewModel.behaviorAdd(
                BehaviorTrigger.AI_HAREM_EVENT.value,
                "other",
                "userClick",
                "后宫页",
                BehaviorTrigger.AI_HAREM_EVENT.desc,
                BehaviorTrigger.AI_HAREM_EVENT.desc,
                "点击哄睡按钮",
                "启动页",
                ""
            )
            // Launched from the host activity; this fragment keeps its player, which onPause stops
            // when the new activity covers it.
            requireActivity().startActivity(
                Intent(
                    requireActivity(),
                    SleepActivity::class.java
                )
            )
        }
    }

    private fun setupViewPager() {
        // Starts with an empty list and the value 6; real slots arrive later through setData from
        // the observers.
        pagerAdapter = HaremPagerAdapter(
            mContext,
            emptyList(),
            6
        )
        binding.viewPager.adapter = pagerAdapter
        // Keeps one page on each side of the current one created, so a swipe to a neighbour does
        // not wait for a bind.
        binding.viewPager.setOffscreenPageLimit(1)

        // Keeps the dot row in step with swipes; the dots themselves are created by initIndicator.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateIndicator(position)
            }
        })
    }

    private fun setupVideoPlayer() {
        // Plays the bundled asset video muted and looping, and starts as soon as it is ready;
        // playWhenReady is then toggled by the lifecycle handlers.
        exoPlayer = ExoPlayer.Builder(mContext).build().apply {
            val mediaItem =
                MediaItem.fromUri("asset:///bg_harem_video.mp4") // Upewnij się, że plik istnieje w assets
            setMediaItem(mediaItem)
            repeatMode = Player.REPEAT_MODE_ALL
            playWhenReady = true
            volume = 0f // Wycisz dźwięk
            // Registered before prepare() so that a failure while loading the asset also reaches
            // this handler.
            addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    LogUtil.e("HaremFragment", "Video playback error: ${error.message}")
                    // Tears the player down and hides the view; because the field becomes null,
                    // later resume and visibility changes no longer touch playback.
                    exoPlayer?.stop()
                    exoPlayer?.release()
                    exoPlayer = null
                    binding.videoView.player = null
                    binding.videoView.visibility = View.GONE
                }
            })
            prepare()
        }
        binding.videoView.player = exoPlayer
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released together with the view because videoView is bound to this player; setting the
        // field to null keeps later safe calls harmless.
        exoPlayer?.stop()
        exoPlayer?.release()
        exoPlayer = null
        // The new view's indicator layout starts empty, so the next result must rebuild it.
        lastPageCount = 0
    }

    override fun onResume() {
        super.onResume()
        // Resumes the loop when the fragment returns to the foreground; it has no effect if the
        // player was released.
        exoPlayer?.playWhenReady = true
    }

    override fun onPause() {
        super.onPause()
        // Pauses rather than releases, so playback resumes from the same point in onResume.
        exoPlayer?.playWhenReady = false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Covers show/hide fragment transactions, in which onPause and onResume are not called, so
        // playback would otherwise continue behind another tab.
        super.onHiddenChanged(hidden)
        if (hidden) {
            exoPlayer?.playWhenReady = false // Zatrzymaj odtwarzanie
        } else {
            exoPlayer?.playWhenReady = true // Wznów odtwarzanie
        }
    }

    private fun initIndicator(pageCount: Int) {
        // Cleared first so a new count replaces the old dots instead of adding to them.
        binding.indicatorLayout.removeAllViews()
        // A single page, or none, leaves the row empty. For example, pageCount 3 adds three dots,
        // sized dp_8 with dp_4 side margins, with dot 0 selected whatever page is currently
        // showing.
        if (pageCount > 1) {
            for (i in 0 until pageCount) {
                val indicator = ImageView(mContext)
                val size = resources.getDimensionPixelSize(R.dimen.dp_8)
                val margin = resources.getDimensionPixelSize(R.dimen.dp_4)
                val layoutParams = LinearLayout.LayoutParams(size, size)
                layoutParams.setMargins(margin, 0, margin, 0)
                indicator.layoutParams = layoutParams
                indicator.setImageResource(if (i == 0) R.drawable.shape_indicator_selected else R.drawable.shape_indicator_normal)
                binding.indicatorLayout.addView(indicator)
            }
        }
    }

    private fun updateIndicator(currentPage: Int) {
        // Marks the dot at currentPage as selected and all others as normal; with an empty row
        // (one page) the loop does nothing.
        for (i in 0 until binding.indicatorLayout.childCount) {
            val indicator = binding.indicatorLayout.getChildAt(i) as ImageView
            indicator.setImageResource(if (i == currentPage) R.drawable.shape_indicator_selected else R.drawable.shape_indicator_normal)
        }
    }

    /**
     * 添加宫殿弹窗
     */
    private fun showAddPalaceDialog() {
        // Used only on the VIP path; the ad path uses the groupId that TipDialog2 passes to its
        // callbacks.
        val adGroupId = AdIdGenerator.generateIdForAdGroupId()
        // VIP users skip the dialog and expand immediately; the toast and pager update come from
        // the haremExpandResult observer.
        if (App.isVIP()) {
            viewModel.haremExpand(adGroupId)
        } else {
            var tipDialog: TipDialog2? = null
            tipDialog = TipDialog2(
                mContext, "是否增加宫殿",
                "完成视频任务，即可扩建宫殿",
                AppDataManager.getUnlockConfigByCode("HAREM_EXPAND")?.adCount ?: 1
            )
            tipDialog.setTipListener(object : TipDialog2.TipListener {
                override fun close() {
                    viewModel.behaviorAdd(
                        BehaviorTrigger.AI_HAREM_EVENT.value,
                        "other",
                        "userClose",
                        "后宫页",
                        BehaviorTrigger.AI_HAREM_EVENT.desc,
                        BehaviorTrigger.AI_HAREM_EVENT.desc,
                        "扩建宫殿-点击关闭",
                        "启动页",
                        ""
                    )
                }

                // Logs the click and shows one rewarded ad. Its reward callback logs the unlock
                // and calls lookAdsAdd on the dialog; the expansion request itself is sent only
                // from completeLookAds.
                override fun lookAds(groupId: String) {
                    viewModel.behaviorAdd(
                        BehaviorTrigger.AI_HAREM_EVENT.value,
                        "other",
                        "userClick",
                        "后宫页",
                        BehaviorTrigger.AI_HAREM_EVENT.desc,
                        BehaviorTrigger.AI_HAREM_EVENT.desc,
                        "扩建宫殿-点击观看广告",
                        "启动页",
                        ""
                    )
                    AdShowManager.showRewardAd(
                        requireActivity(),
                        object : RewardAdStateDelegate(
                            viewModel = adsViewModel,
                            triggerPoint = AdTrigger.AI_ADD_PALACE_UNLOCK.value,
                            groupId = groupId,
                            loadingDialog = (activity as BaseActivity<*, *>).loadingDialog,
                            rewardCallback = { reward ->
                                viewModel.behaviorAdd(
                                    BehaviorTrigger.AI_HAREM_EVENT.value,
                                    "other",
                                    "other",
                                    "后宫页",
                                    BehaviorTrigger.AI_HAREM_EVENT.desc,
                                    BehaviorTrigger.AI_HAREM_EVENT.desc,
                                    "扩建宫殿-解锁成功",
                                    "启动页",
                                    ""
                                )

                                tipDialog.lookAdsAdd()
                            }) {
                            override fun onAdClose(
                                adEcpmInfo: AdEcpmInfo?,
                                transId: String?
                            ) {
                                // The base handling runs first; only a close without a reward is
                                // logged here, because the success case is already logged in
                                // rewardCallback.
                                super.onAdClose(adEcpmInfo, transId)
                                if (rewardArrived) {
                                } else {
                                    viewModel.behaviorAdd(
                                        BehaviorTrigger.AI_HAREM_EVENT.value,
                                        "other",
                                        "other",
                                        "后宫页",
                                        BehaviorTrigger.AI_HAREM_EVENT.desc,
                                        BehaviorTrigger.AI_HAREM_EVENT.desc,
                                        "扩建宫殿-解锁失败",
                                        "启动页",
                                        ""
                                    )
                                }
                            }
                        },
                        false
                    )
                }

                override fun completeLookAds(groupId: String) {
                    // Sends the expansion with the dialog's group id; the result comes back
                    // through the haremExpandResult observer.
                    viewModel.haremExpand(groupId)
                }

                override fun showNativeAdView(nativeAdView: FrameLayout?) {
                    // Fills the dialog's bottom container with a native ad; the container must be
                    // non-null, or the !! throws.
                    AdShowManager.showNativeAd(
                        requireActivity(),
                        nativeAdView!!,
                        object : NativeAdStateDelegate(
                            viewModel = adsViewModel,
                            triggerPoint = AdTrigger.AI_TIP_DIALOG_BOTTOM.value,
                        ) {
                        },
                        false
                    )
                }
            })
            tipDialog.show()
            viewModel.behaviorAdd(
                BehaviorTrigger.AI_HAREM_EVENT.value,
                "other",
                "userInto",
                "后宫页",
                BehaviorTrigger.AI_HAREM_EVENT.desc,
                BehaviorTrigger.AI_HAREM_EVENT.desc,
                "扩建宫殿弹窗展示",
                "启动页",
                ""
            )
        }
    }

    /**
     * 添加角色弹窗
     */
    fun showAddRoleDialog(roleId: String, addRoleToHaremDialog: AddRoleToHaremDialog) {
        // VIP users join at once and the role picker is dismissed; non-VIP users reach the same
        // two steps only through completeLookAds.
        val adGroupId = AdIdGenerator.generateIdForAdGroupId()
        if (App.isVIP()) {
            viewModel.haremJoin(roleId, adGroupId)
            addRoleToHaremDialog.dismiss()
        } else {
            var tipDialog: TipDialog2? = null
            // Built without an ad count, unlike the palace dialog, so the dialog's own default
            // applies.
            tipDialog = TipDialog2(
                mContext, "是否加入后宫",
                "完成观看任务，即可加入后宫"
            )
            tipDialog.setTipListener(object : TipDialog2.TipListener {
                override fun close() {
                    viewModel.behaviorAdd(
                        BehaviorTrigger.AI_HAREM_EVENT.value,
                        "other",
                        "userClose",
                        "后宫页",
                        BehaviorTrigger.AI_HAREM_EVENT.desc,
                        BehaviorTrigger.AI_HAREM_EVENT.desc,
                        "入宫-关闭",
                        "启动页",
                        ""
                    )
                }

                // Unlike the palace path, no click event is logged here, and the reward callback
                // only calls lookAdsAdd on the dialog.
                override fun lookAds(groupId: String) {
                    AdShowManager.showRewardAd(
                        requireActivity(),
                        object : RewardAdStateDelegate(
                            viewModel = adsViewModel,
                            triggerPoint = AdTrigger.AI_ADD_HAREM_UNLOCK.value,
                            groupId = groupId,
                            loadingDialog = (activity as BaseActivity<*, *>).loadingDialog,
                            rewardCallback = { reward ->
                                tipDialog.lookAdsAdd()
                            }) {
                            override fun onAdClose(
                                adEcpmInfo: AdEcpmInfo?,
                                transId: String?
                            ) {
                                super.onAdClose(adEcpmInfo, transId)
                                // Only the failed case, a close without a reward, is recorded; a
                                // reward is not logged in this flow.
                                if (rewardArrived) {

                                } else {
                                    viewModel.behaviorAdd(
                                        BehaviorTrigger.AI_HAREM_EVENT.value,
                                        "other",
                                        "other",
                                        "后宫页",
                                        BehaviorTrigger.AI_HAREM_EVENT.desc,
                                        BehaviorTrigger.AI_HAREM_EVENT.desc,
                                        "入宫-解锁失败",
                                        "启动页",
                                        ""
                                    )
                                }
                            }
                        },
                        false
                    )
                }

                override fun completeLookAds(groupId: String) {
                    // Joins with the dialog's group id and then closes the role picker;
                    // haremJoinResult handles the outcome and the refresh.
                    viewModel.haremJoin(roleId, groupId)
                    addRoleToHaremDialog.dismiss()
                }

                override fun showNativeAdView(nativeAdView: FrameLayout?) {
                    // Same bottom native ad as the palace dialog; nativeAdView must not be null.
                    AdShowManager.showNativeAd(
                        requireActivity(),
                        nativeAdView!!,
                        object : NativeAdStateDelegate(
                            viewModel = adsViewModel,
                            triggerPoint = AdTrigger.AI_TIP_DIALOG_BOTTOM.value,
                        ) {
                        },
                        false
                    )
                }
            })
            tipDialog.show()
            // Logged after the dialog is shown, as the display event for the non-VIP join flow.
            viewModel.behaviorAdd(
                BehaviorTrigger.AI_HAREM_EVENT.value,
                "other",
                "userInto",
                "后宫页",
                BehaviorTrigger.AI_HAREM_EVENT.desc,
                BehaviorTrigger.AI_HAREM_EVENT.desc,
                "入宫-展示",
                "启动页",
                ""
            )
        }
    }
}
