/*
 * Shows a paged two-column grid of ranked records from HomeViewModel, with the first record of
 * page one also shown as a top banner. Tapping an item or the banner stores it in currencyBean and
 * asks the view model whether it is unlocked. The observer then opens MainChatActivity, or, for a
 * locked record and a non-VIP user, plays a rewarded ad whose callback requests an unlock. A true
 * unlock result opens ChatActivity. Refresh, reshowing and the first load reset pageNo to 1,
 * load-more increments it, and the page observer reads pageNo to replace or append rows.
 */
package com.seldeza.collection.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.App
import com.seldeza.collection.R
import com.seldeza.collection.ad.AdIdGenerator
import com.seldeza.collection.ad.AdShowManager
import com.seldeza.collection.ad.AdTrigger
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.base.BaseFragment
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.data.model.BehaviorTrigger
import com.seldeza.collection.data.model.remote.user.RecordsData
import com.seldeza.collection.databinding.FragmentRankingBinding
import com.seldeza.collection.ui.activity.ChatActivity
import com.seldeza.collection.ui.activity.MainActivity
import com.seldeza.collection.ui.activity.chat.MainChatActivity
import com.seldeza.collection.ui.adapter.RankingAdapter
import com.seldeza.collection.viewmodel.ads.AdsViewModel
import com.seldeza.collection.viewmodel.home.HomeViewModel

class RankingFragment : BaseFragment<FragmentRankingBinding, HomeViewModel>() {

    /**
     * Created in initData; before that it is null, so the observers' safe calls do nothing with
     * early results.
     */
    private var rnkingAdapter: RankingAdapter? = null

    /**
     * The last tapped record. The unlock observers read its id when their result arrives, so a
     * newer tap in between changes which record is opened.
     */
    private var currencyBean: RecordsData? = null

    /**
     * Counts load-more gestures for the fragment's lifetime; refresh does not reset it.
     */
    private var showFeedback = 0

    private val TAG = "RankingFragment"

    /**
     * App-wide instance from App, handed to the reward ad delegate.
     */
    private val adsViewModel: AdsViewModel by lazy { App.adsViewModel }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRankingBinding {
        return FragmentRankingBinding.inflate(layoutInflater, container, false)
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.contentAiAdConfigPageResult.observe(this) { bannerList ->
            LogUtil.d(TAG, "contentAiAdConfigPageResult: $bannerList")
            // pageNo is read when the result arrives, not when the request was sent; after a
            // refresh it is 1, so the next result replaces all rows.
            if (pageNo == 1) {
                rnkingAdapter?.setData(bannerList.records)
                rnkingAdapter?.notifyDataSetChanged()
                // firstOrNull gives null for an empty page, and the banner then loads no image.
                showBanner(bannerList.records.firstOrNull())
            } else {
                // Example: appending 10 records to 20 gives 30 rows, so the inserted range starts
                // at 30 - 10 = 20 with count 10.
                rnkingAdapter?.addData(bannerList.records)
                // The appended rows are notified as inserted, however short the last page is.
                rnkingAdapter?.notifyItemRangeInserted(
                    rnkingAdapter?.getDataBean()?.size?.minus(
                        bannerList.records.size
                    ) ?: 0, bannerList.records.size
                )
            }
        }
        viewModel.aiAdUnlockDetailIsUnlockedResult.observe(this) { isUnlocked ->
            LogUtil.d(TAG, "aiAdUnlockDetailIsUnlockedResult: $isUnlocked")
            // VIP users open the chat even when the record is reported as locked.
            if (isUnlocked || App.isVIP()) {
                context?.startActivity(
                    Intent(
                        context,
                        MainChatActivity::class.java
                    ).apply {
                        putExtra(
                            "aiAdConfigId",
                            currencyBean?.id.toString()
                        )
                    })
            } else {
                showUnlockDialog(currencyBean?.id.toString())
            }
        }

        viewModel.contentAiAdUnlockDetailAddResult.observe(this){
            LogUtil.d(TAG, "contentAiAdUnlockDetailAddResult: $it")
            // Only a true result logs success and opens ChatActivity; a false result does nothing
            // here.
            if (it){
                viewModel.behaviorAdd(
                    BehaviorTrigger.AI_RANK_ADS_DIALOG_UNLOCK.value,
                    "other",
                    "other",
                    "排行榜解锁弹窗",
                    "解锁成功",
                    "",
                    "",
                    "首页",
                    ""
                )
                context?.startActivity(
                    Intent(context, ChatActivity::class.java).apply {
                        putExtra(
                            "aiAdConfigId",
                            currencyBean?.id.toString()
                        )
                    })
            }
        }
    }

    /**
     * Starts at 1; refresh, reshowing and the first load set it back to 1, and each load-more adds
     * one.
     */
    private var pageNo = 1
    private val pageSize = 10

    override fun initData() {
        super.initData()
        // Built here rather than at declaration, so observers registered earlier see null until
        // this runs.
        rnkingAdapter = RankingAdapter(mContext)
        val gridLayoutManager =
            GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = rnkingAdapter
        rnkingAdapter?.setOnItemClickListener(object : RankingAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int, dataBean: RecordsData?) {
                // The click stat is sent first, and currencyBean is set before the unlock check so
                // that its observer sees this record.
                viewModel.contentAiAdClickStatAdd(
                    dataBean?.id.toString(),
                    "ranking"
                )
                currencyBean = dataBean
                viewModel.contentAiAdUnlockDetailIsUnlocked(dataBean?.id.toString())
                viewModel.behaviorAdd(
                    BehaviorTrigger.AI_RANKING_ITEM_CLICK.value,
                    "other",
                    "userClick",
                    "排行榜",
                    "排行榜点击",
                    "",
                    "",
                    "启动页",
                    ""
                )
            }
        })
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            // 在此处执行刷新数据的操作
            viewModel.behaviorAdd(
                BehaviorTrigger.AI_HOME_REFRESH.value,
                "other",
                "userClick",
                "排行榜",
                "下拉刷新",
                "",
                "",
                "启动页",
                ""
            )
            pageNo = 1
            viewModel.contentAiAdConfigPage(
                pageNo,
                pageSize,
                SpUtil.getInt(mContext, "GENDER", 0),
                ""
            )
            // The animation ends right after the request is sent, before any data arrives.
            refreshLayout.finishRefresh() // 完成刷新动画

        }
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            // 在此处执行加载更多数据的操作
            pageNo++
            showFeedback++
            viewModel.contentAiAdConfigPage(
                pageNo,
                pageSize,
                SpUtil.getInt(mContext, "GENDER", 0),
                ""
            )
            refreshLayout.finishLoadMore() // 完成加载更多动画

            // Equality means the dialog appears only on the fourth load-more; the cast requires
            // the host activity to be MainActivity.
            if (showFeedback == 4) {
                (context as MainActivity).showFeedbackDialog()
            }
        }
        // First load requests page 1, so the observer replaces rows and sets the banner.
        viewModel.contentAiAdConfigPage(
            pageNo,
            pageSize,
            SpUtil.getInt(mContext, "GENDER", 0),
            ""
        )
        viewModel.behaviorAdd(BehaviorTrigger.AI_RANKING_SHOW.value, "other", "userInto", "排行榜", "排行榜展示", "", "", "启动页", "")
    }

    // Fragment重新显示时刷新列表
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible again reloads page 1, which replaces the list and the banner.
        if (!hidden) {
            refresh()
        }
    }

    /**
     * Unlike pull-to-refresh, this logs no behavior event and drives no refresh animation.
     */
    fun refresh() {
        pageNo = 1
        viewModel.contentAiAdConfigPage(
            pageNo, pageSize, SpUtil.getInt(mContext, "GENDER", 0), ""
        )
    }

    /** 列表第一条记录作为顶部横幅，点击与点击该条目相同 */
    private fun showBanner(record: RecordsData?) {
        // Each page-one result builds a new banner that replaces the previous one in the banner
        // container.
        val banner = BannerFragment()
        banner.setData(record)
        // The banner tap repeats the item tap's click stat and unlock check but logs no behavior
        // event.
        banner.onBannerClickListener = object : BannerFragment.OnBannerClickListener {
            override fun onBannerClick(recordsData: RecordsData?) {
                viewModel.contentAiAdClickStatAdd(recordsData?.id.toString(), "ranking")
                currencyBean = recordsData
                viewModel.contentAiAdUnlockDetailIsUnlocked(recordsData?.id.toString())
            }
        }
        // commitAllowingStateLoss lets the replace run even after state has been saved, and the
        // change may then be lost when the state is restored.
        childFragmentManager.beginTransaction().replace(R.id.banner, banner).commitAllowingStateLoss()
    }

    private fun showUnlockDialog(
        id: String
    ) {
        // The same traceId goes to the ad delegate and to the unlock request, linking the two.
        val traceId = AdIdGenerator.generateIdForAdGroupId()
        viewModel.behaviorAdd(
            BehaviorTrigger.AI_RANK_ADS_DIALOG_CLICK.value,
            "other",
            "userClick",
            "排行榜解锁弹窗",
            "解锁视频点击",
            "",
            "",
            "首页",
            ""
        )
        AdShowManager.showRewardAd(
            requireActivity(),
            object :


                RewardAdStateDelegate(
                    adsViewModel, AdTrigger.AI_RANKING_FIRST_UNLOCK.value,
                    traceId, false, 1, (activity as BaseActivity<*, *>).loadingDialog,
                    {
                        // Sends the unlock request; its result arrives at the
                        // contentAiAdUnlockDetailAddResult observer, which opens the chat.
                        viewModel.contentAiAdUnlockDetailAdd(
                            id,
                            "unlock",
                            traceId,
                            "ranking"
                        )
                    }
                ) {

                // Set only by a valid reward and read on close to choose between the completion
                // and failure events.
                var isComplete = false

                override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                    super.onAdClose(adEcpmInfo, transId)
                    // Example: closing the ad before a valid reward leaves isComplete false, so
                    // the failure event is logged.
                    if(isComplete){
                        viewModel.behaviorAdd(
                            BehaviorTrigger.AI_RANK_ADS_DIALOG_COMPLETE.value,
                            "other",
                            "other",
                            "排行榜解锁弹窗",
                            "解锁视频完成",
                            "",
                            "",
                            "首页",
                            ""
                        )
                    }else{
                        viewModel.behaviorAdd(
                            BehaviorTrigger.AI_RANK_ADS_DIALOG_FAIL.value,
                            "other",
                            "other",
                            "排行榜解锁弹窗",
                            "解锁失败",
                            "",
                            "",
                            "首页",
                            ""
                        )
                    }
                }

                override fun onReward(
                    adEcpmInfo: AdEcpmInfo?,
                    transId: String?,
                    isRewardValid: Boolean,
                    rewardType: Int,
                    extraInfo: Bundle?
                ) {

                    super.onReward(adEcpmInfo, transId, isRewardValid, rewardType, extraInfo)
                    // An invalid reward leaves the flag unchanged, so it stays false unless an
                    // earlier reward was valid.
                    if(isRewardValid){
                        isComplete = true
                    }
                }

            },
            false
        )
    }
}
