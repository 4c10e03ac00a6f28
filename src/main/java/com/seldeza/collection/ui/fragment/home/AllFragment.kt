/*
 * Shows a two-column, paged grid of role cards loaded through HomeViewModel, and turns card taps
 * into chat, detail-page and harem flows. Access to these flows is granted either by VIP status or
 * by watching reward ads. initData builds the adapter and asks for page 1. Each page lands in the
 * recommendAllResult observer, which replaces the list or appends to it depending on pageNo.
 * Clicks store the tapped card (currencyDataBean, currentPosition) before firing async requests,
 * and the LiveData observers later read those fields, so each request must be preceded by its
 * click. The harem flow runs addHarem → haremCheckJoin → optional palace expansion → join dialog →
 * haremJoin → haremJoinResult.
 */
package com.seldeza.collection.ui.fragment.home

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.App
import com.seldeza.collection.ad.AdIdGenerator
import com.seldeza.collection.ad.AdShowManager
import com.seldeza.collection.ad.AdTrigger
import com.seldeza.collection.ad.adaction.NativeAdStateDelegate
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.base.BaseFragment
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.common.utils.ToastUtil
import com.seldeza.collection.config.AppDataManager
import com.seldeza.collection.data.model.BehaviorTrigger
import com.seldeza.collection.data.model.remote.user.RoleListData
import com.seldeza.collection.databinding.FragmentHomeAllBinding
import com.seldeza.collection.ui.activity.MainActivity
import com.seldeza.collection.ui.activity.chat.MainChatActivity
import com.seldeza.collection.ui.activity.role.RoleCenterActivity
import com.seldeza.collection.ui.adapter.home.HomeAllAdapter
import com.seldeza.collection.ui.dialog.TipDialog2
import com.seldeza.collection.viewmodel.home.HomeViewModel

class AllFragment: BaseFragment<FragmentHomeAllBinding, HomeViewModel>() {
    private val TAG = "AllFragment"

    /**
     * Assigned only in initData, while initClick and the observers dereference it, so initData has
     * to run before either of them touches the adapter.
     */
    private lateinit var homeAllAdapter: HomeAllAdapter
    /**
     * One-based page index. Pull-refresh and refresh() reset it to 1 and load-more increments it,
     * and the result observer reads it to choose between replacing and appending.
     */
    private var pageNo = 1
    private val pageSize = 10

    /**
     * Set by addHarem before the async harem check, then used by the check, expand and join
     * observers to find the card the user tapped.
     */
    private var currentPosition = -1

    /**
     * Set by onItemClick. The unlock-check and unlock-add observers take its aiId when opening the
     * chat screen.
     */
    private var currencyDataBean: RoleListData? = null

    private val adsViewModel by lazy { App.adsViewModel }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeAllBinding {
        return FragmentHomeAllBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun initObserver() {
        super.initObserver()
        // An empty page leaves the list untouched and logs no exposure event. For a non-empty
        // page, pageNo 1 replaces the list through setData, while pageNo 3 appends its records
        // after the existing ones.
        viewModel.recommendAllResult.observe(this, Observer {
            LogUtil.d(TAG, "recommendAllResult: $it")

            if (it.records.isNotEmpty()) {
                if (pageNo == 1){
                    homeAllAdapter.setData(it.records)
                } else {
                    homeAllAdapter.addData(it.records)
                }
                homeAllAdapter.notifyDataSetChanged()

                viewModel.behaviorAdd(BehaviorTrigger.AI_HOME_EXPOSURE.value,"other",
                    "other","精选页", "首页图片曝光", "",
                    "", "启动页","")
            }
        })
        // Marking the card inHarem makes a later addHarem tap on it show the "already in harem"
        // toast instead of calling haremCheckJoin again. The tab switch only happens when the host
        // is MainActivity.
        viewModel.haremJoinResult.observe(this, Observer {
            ToastUtil.showMessage("加入后宫成功")
            if (currentPosition != -1){
                homeAllAdapter.dataBean[currentPosition].inHarem = true
            }
            // 切换到后宫页面
            val activity = requireActivity()
            if (activity is MainActivity){
                activity.switchToHaremFragment()
            }
        })

        // If needExpand is set, the user must first expand the palace, whose success observer
        // continues into the join dialog. Otherwise the join dialog opens straight away for the
        // card at currentPosition.
        viewModel.haremCheckJoinResult.observe(this, Observer {
            if (it.needExpand){
                // 显示扩建后宫弹窗
                showAddPalaceDialog()
            }else{
                // 显示添加后宫弹窗
                showAddHaremDialog(homeAllAdapter.dataBean[currentPosition].aiId.toString())
            }
        })

        // A successful expansion goes on to the join dialog for the same card, so expanding and
        // joining happen in one sequence.
        viewModel.haremExpandResult.observe(this, Observer {
            ToastUtil.showMessage("宫殿增加成功")
            showAddHaremDialog(homeAllAdapter.dataBean[currentPosition].aiId.toString())
        })

        // The chat screen opens when the role is already unlocked or the user is VIP. For example,
        // it = false with VIP true still opens chat, and only false with non-VIP leads to the
        // unlock flow.
        viewModel.aiAdUnlockDetailIsUnlockedResult.observe(this, Observer {
            LogUtil.d(TAG, "aiAdUnlockDetailIsUnlockedResult: $it")
            if (!it && !App.isVIP()){
                // 未解锁
                showUnlockDialog()
            }else{
                // 进入聊天界面
                val context: Context = requireActivity()
                val intent = Intent(context, MainChatActivity::class.java)
                intent.putExtra("aiAdConfigId", currencyDataBean?.aiId.toString())
                context.startActivity(intent)
            }
        })

        // Only a true result opens the chat. A false result leaves the user on the grid with no
        // message.
        viewModel.contentAiAdUnlockDetailAddResult.observe(this, Observer {
            LogUtil.d(TAG, "contentAiAdUnlockDetailAddResult: $it")
            if(it){
                viewModel.behaviorAdd(BehaviorTrigger.AI_RANK_ADS_DIALOG_UNLOCK.value,"other",
                    "other","精选解锁弹窗", "解锁成功", "",
                    "", "首页","")
                // 进入聊天界面
                val context: Context = requireActivity()
                val intent = Intent(context, MainChatActivity::class.java)
                intent.putExtra("aiAdConfigId", currencyDataBean?.aiId.toString())
                context.startActivity(intent)
            }
        })
    }

    override fun initData() {
        super.initData()

        homeAllAdapter = HomeAllAdapter(mContext)
        // Two columns, vertical scrolling, not reversed.
        val gridLayoutManager = GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = homeAllAdapter

        // Gender is read from preferences under "GENDER", defaulting to 0, and is sent with every
        // page request: here, on refresh, on load-more and in refresh().
        viewModel.recommendAll(pageNo,pageSize,SpUtil.getInt(mContext,"GENDER",0))

        viewModel.behaviorAdd(BehaviorTrigger.AI_All_SHOW.value,"other",
            "userInto","精选页", BehaviorTrigger.AI_All_SHOW.desc, BehaviorTrigger.AI_All_SHOW.desc,
            "", "启动页","")
    }

    override fun initClick() {
        super.initClick()

        homeAllAdapter.setOnItemClickListener(object : HomeAllAdapter.OnItemClickListener {
            // The bean is stored before the async unlock check because the result observer needs
            // the aiId to open the chat. A click statistic with source "featured" is also sent.
            override fun onItemClick(view: View?, position: Int, dataBean: RoleListData) {
                currencyDataBean = dataBean
                viewModel.behaviorAdd(BehaviorTrigger.AI_ALL_CARD_EVENT.value,"other",
                    "userClick","全部页", BehaviorTrigger.AI_ALL_CARD_EVENT.desc, BehaviorTrigger.AI_ALL_CARD_EVENT.desc,
                    "点击卡片主体-${dataBean.aiId}-${dataBean.aiName}", "启动页","")
                viewModel.contentAiAdClickStatAdd(dataBean.aiId.toString(), "featured")
                viewModel.contentAiAdUnlockDetailIsUnlocked(dataBean.aiId.toString())
            }

            // The avatar tap opens the role detail page directly, with no unlock check.
            override fun goInfo(
                view: View?,
                position: Int,
                dataBean: RoleListData
            ) {
                viewModel.behaviorAdd(BehaviorTrigger.AI_ALL_CARD_EVENT.value,"other",
                    "userClick","全部页", BehaviorTrigger.AI_ALL_CARD_EVENT.desc, BehaviorTrigger.AI_ALL_CARD_EVENT.desc,
                    "点击头像进入详情页-${dataBean.aiId}-${dataBean.aiName}", "启动页","")
                // 跳转详情页
                val context: Context = requireActivity()
                val intent = Intent(context, RoleCenterActivity::class.java)
                intent.putExtra("aiAdConfigId", dataBean.aiId.toString())
                context.startActivity(intent)
            }

            override fun addHarem(
                view: View?,
                position: Int,
                dataBean: RoleListData
            ) {
                viewModel.behaviorAdd(BehaviorTrigger.AI_ALL_CARD_EVENT.value,"other",
                    "userClick","全部页", BehaviorTrigger.AI_ALL_CARD_EVENT.desc, BehaviorTrigger.AI_ALL_CARD_EVENT.desc,
                    "点击加入后宫-${dataBean.aiId}-${dataBean.aiName}", "启动页","")
                // 添加到后宫
                currentPosition = position

                // inHarem is a local flag on the list item. It becomes true through the join
                // observer or when a page is reloaded from the server.
                if (!dataBean.inHarem) {
                    viewModel.haremCheckJoin(dataBean.aiId.toString())
                }else{
                   ToastUtil.showMessage("已在后宫中")
                }
            }

            // This opens the same detail page as goInfo, but adds extra_tab_position 3 so a
            // specific tab is preselected.
            override fun friend(view: View?, position: Int, dataBean: RoleListData) {
                viewModel.behaviorAdd(BehaviorTrigger.AI_ALL_CARD_EVENT.value,"other",
                    "userClick","全部页", BehaviorTrigger.AI_ALL_CARD_EVENT.desc, BehaviorTrigger.AI_ALL_CARD_EVENT.desc,
                    "点击朋友圈-${dataBean.aiId}-${dataBean.aiName}", "启动页","")
                // 跳转详情页
                val context: Context = requireActivity()
                val intent = Intent(context, RoleCenterActivity::class.java)
                intent.putExtra("aiAdConfigId", dataBean.aiId.toString())
                intent.putExtra("extra_tab_position", 3)
                context.startActivity(intent)
            }

        })

        // finishRefresh runs right after the request is issued, not when data arrives, so the
        // spinner stops before the new page is shown.
        binding.refreshLayout.setOnRefreshListener {

            pageNo = 1
            viewModel.recommendAll(pageNo,pageSize,SpUtil.getInt(mContext,"GENDER",0))
            binding.refreshLayout.finishRefresh()
        }

        // pageNo is incremented before the request. For example, after page 1, the first load-more
        // asks for page 2 with size 10.
        binding.refreshLayout.setOnLoadMoreListener {

            pageNo++
            viewModel.recommendAll(pageNo,pageSize,SpUtil.getInt(mContext,"GENDER",0))

            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Public entry for callers outside the fragment. It reloads page 1 without touching the
     * refresh layout's animation.
     */
    fun refresh() {
        pageNo = 1
        viewModel.recommendAll(pageNo,pageSize,SpUtil.getInt(mContext,"GENDER",0))
    }

    /**
     * VIP users join immediately with a freshly generated group id. Everyone else gets a dialog in
     * which each rewarded ad calls lookAdsAdd, and completeLookAds then joins using the group id
     * the dialog hands back.
     */
    private fun showAddHaremDialog(aiId: String) {
        val adGroupId = AdIdGenerator.generateIdForAdGroupId()
        if (App.isVIP()){
            viewModel.haremJoin(aiId,adGroupId)
            return
        }
        val tipDialog = TipDialog2(mContext, "是否加入后宫", "完成观看任务，即可加入后宫")
        tipDialog.setTipListener(object : TipDialog2.TipListener {
            override fun lookAds(groupId: String) {
                // The cast requires the host activity to be a BaseActivity, whose loadingDialog is
                // passed to the reward delegate.
                AdShowManager.showRewardAd(requireActivity(), object : RewardAdStateDelegate(
                    adsViewModel,
                    AdTrigger.AI_ALL_ADD_HAREM_UNLOCK.value,
                    groupId,
                    loadingDialog = (activity as BaseActivity<*,*>).loadingDialog,
                    rewardCallback = {
                        tipDialog.lookAdsAdd()
                    }
                ) {}, useSinglePreload = false)
            }

            override fun completeLookAds(groupId: String) {
                viewModel.haremJoin(aiId,groupId)
            }

            override fun showNativeAdView(nativeAdView: FrameLayout?) {
                // Throws if the dialog passes a null container.
                AdShowManager.showNativeAd(requireActivity(), nativeAdView!!,object : NativeAdStateDelegate(adsViewModel, AdTrigger.AI_TIP_DIALOG_BOTTOM.value) {})
            }

            override fun close() {}
        })
        tipDialog.show()
    }

    /**
     * This follows the same pattern as showAddHaremDialog but calls haremExpand. The number of ads
     * to watch comes from the "HAREM_EXPAND" unlock config and falls back to 1 when that config is
     * absent.
     */
    private fun showAddPalaceDialog() {
        val adGroupId = AdIdGenerator.generateIdForAdGroupId()
        if (App.isVIP()){
            viewModel.haremExpand(adGroupId)
            return
        }

        val tipDialog = TipDialog2(mContext, "是否增加宫殿", "完成视频任务，即可扩建宫殿",
            AppDataManager.getUnlockConfigByCode("HAREM_EXPAND")?.adCount ?: 1)
        tipDialog.setTipListener(object : TipDialog2.TipListener {
            override fun lookAds(groupId: String) {
                AdShowManager.showRewardAd(requireActivity(), object : RewardAdStateDelegate(
                    adsViewModel,
                    AdTrigger.AI_ALL_ADD_PALACE_UNLOCK.value,
                    groupId,
                    loadingDialog = (activity as BaseActivity<*,*>).loadingDialog,
                    rewardCallback = {
                        tipDialog.lookAdsAdd()
                    }
                ) {}, useSinglePreload = false)
            }

            override fun completeLookAds(groupId: String) {
                viewModel.haremExpand(groupId)
            }

            override fun showNativeAdView(nativeAdView: FrameLayout?) {
                AdShowManager.showNativeAd(requireActivity(), nativeAdView!!,object : NativeAdStateDelegate(adsViewModel, AdTrigger.AI_TIP_DIALOG_BOTTOM.value) {})
            }

            override fun close() {}
        })
        tipDialog.show()
    }

    /**
     * VIP users record the unlock without an ad, using an empty group id. Non-VIP users get one
     * reward ad with no dialog, and its reward callback records the unlock with the generated
     * group id. Either way, contentAiAdUnlockDetailAddResult then opens the chat.
     */
    private fun showUnlockDialog(){
        if (App.isVIP()){
            viewModel.contentAiAdUnlockDetailAdd(currencyDataBean?.aiId.toString(), "unlock", "",
                "featured")
            return
        }
        val adGroupId = AdIdGenerator.generateIdForAdGroupId()
        AdShowManager.showRewardAd(requireActivity(), object : RewardAdStateDelegate(adsViewModel,
            triggerPoint = AdTrigger.AI_ALL_FIRST_UNLOCK.value, adGroupId, false,1,
            loadingDialog = (activity as BaseActivity<*,*>).loadingDialog,
            rewardCallback = {
                viewModel.contentAiAdUnlockDetailAdd(currencyDataBean?.aiId.toString(), "unlock", adGroupId,
                    "featured")
            }
        ) {
            // super runs first, and then isRewardArrived decides whether completion or failure is
            // logged. The unlock request itself is sent only from rewardCallback.
            override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                super.onAdClose(adEcpmInfo, transId)
                if (isRewardArrived()){
                    viewModel.behaviorAdd(BehaviorTrigger.AI_RANK_ADS_DIALOG_COMPLETE.value,"other",
                        "other","精选解锁弹窗", "解锁视频完成", "",
                        "", "首页","")
                }else{
                    viewModel.behaviorAdd(BehaviorTrigger.AI_RANK_ADS_DIALOG_FAIL.value,"other",
                        "other","精选解锁弹窗", "解锁失败", "",
                        "", "首页","")
                }
            }
        }, useSinglePreload = false)
    }
}
