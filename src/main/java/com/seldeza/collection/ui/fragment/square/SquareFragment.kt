/*
 * Drives the square screen: initData builds five RecyclerView adapters and requests tags and
 * lists, initClick turns taps into SquareViewModel calls, and initObserver turns each LiveData
 * result into the next UI step. Role taps store the chosen id in aiId, and the later observers for
 * unlock checks, harem joins and chat read that shared field. For users who are not VIP, actions
 * that need unlocking run a reward ad through AdShowManager with a fresh ad group id, and the
 * delegate callback sends that id to the server. VIP users skip the ads and call the server or
 * open the screen directly.
 */
package com.seldeza.collection.ui.fragment.square

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seldeza.collection.App
import com.seldeza.collection.ad.AdIdGenerator
import com.seldeza.collection.ad.AdShowManager
import com.seldeza.collection.ad.AdTrigger
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.common.base.BaseFragment
import com.seldeza.collection.common.utils.FontManager
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.common.utils.ToastUtil
import com.seldeza.collection.config.AppDataManager
import com.seldeza.collection.data.model.BehaviorTrigger
import com.seldeza.collection.data.model.remote.square.MultiSceneData
import com.seldeza.collection.data.model.remote.square.PlazaPopularityData
import com.seldeza.collection.data.model.remote.square.PlazaTagOptionsData
import com.seldeza.collection.databinding.FragmentSquareBinding
import com.seldeza.collection.ui.activity.MainActivity
import com.seldeza.collection.ui.activity.chat.GroupChatActivity
import com.seldeza.collection.ui.activity.chat.MainChatActivity
import com.seldeza.collection.ui.activity.square.CreateRoleActivity
import com.seldeza.collection.ui.activity.square.CreateSceneActivity
import com.seldeza.collection.ui.adapter.square.SquarePlotAdapter
import com.seldeza.collection.ui.adapter.square.SquareTagAdapter
import com.seldeza.collection.ui.adapter.square.SquareTopRecommendAdapter
import com.seldeza.collection.ui.dialog.TipDialog2
import com.seldeza.collection.ui.dialog.square.SelectRoleDialog
import com.seldeza.collection.viewmodel.ads.AdsViewModel
import com.seldeza.collection.viewmodel.square.SquareViewModel
import kotlin.jvm.internal.Ref

/**
 * 广场：人气角色、猜你喜欢、标签、多人场景，以及创建角色/场景
 */
class SquareFragment : BaseFragment<FragmentSquareBinding, SquareViewModel>() {

    /**
     * Static fields outlive the fragment and are shared across instances; myScene reads sceneId,
     * and the enter-unlock observer sends roomId as the roomId extra.
     */
    companion object {
        /** 最近创建的场景，CreateSceneActivity 写入，"我的场景"据此再次进入 */
        var sceneId: Long? = null
        var roomId: String? = null
    }

    /**
     * Uses the app-wide AdsViewModel held by App, so every ad delegate here reports through that
     * one instance.
     */
    val adsViewModel: AdsViewModel by lazy { App.adsViewModel }
    private lateinit var topAdapter: SquareTopRecommendAdapter
    private lateinit var guessAdapter: SquareTopRecommendAdapter
    private lateinit var tabAdapter: SquareTagAdapter
    private lateinit var labelAdapter: SquareTagAdapter
    private lateinit var plotAdapter: SquarePlotAdapter
    // 当前操作的角色（聊天解锁或加入后宫）
    private var aiId = ""
    /**
     * Last chosen filters; null stands for the prepended all entry, and refresh() reuses them so
     * coming back keeps the current filter.
     */
    private var tagId: Int? = null
    private var sceneTagId: Int? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSquareBinding =
        FragmentSquareBinding.inflate(inflater, container, false)

    override fun getViewModelClass(): Class<SquareViewModel> = SquareViewModel::class.java

    override fun initObserver() {
        super.initObserver()
        // Each result replaces the whole adapter list and redraws every row.
        viewModel.plazaPopularityResult.observe(this, SquareFragmentObserverAdapter {
            topAdapter.setData(it)
            topAdapter.notifyDataSetChanged()
        })
        viewModel.plazaGuessYouLikeResult.observe(this, SquareFragmentObserverAdapter {
            guessAdapter.setData(it)
            guessAdapter.notifyDataSetChanged()
        })
        viewModel.plazaTagOptionsResult.observe(this, SquareFragmentObserverAdapter {
            // Prepends an entry with a null id, so choosing it sends null as the tag id; for
            // server tags [A, B] both strips show [all, A, B].
            val tags = listOf(PlazaTagOptionsData(null, "全部")) + it
            tabAdapter.setData(tags)
            tabAdapter.notifyDataSetChanged()
            labelAdapter.setData(tags)
            labelAdapter.notifyDataSetChanged()
        })
        viewModel.multiSceneListResult.observe(this, SquareFragmentObserverAdapter {
            plotAdapter.setData(it.records)
            plotAdapter.notifyDataSetChanged()
        })
        // VIP 用户未解锁也可直接聊天
        viewModel.aiAdUnlockDetailIsUnlockedResult.observe(this, SquareFragmentObserverAdapter {
            if (it || App.isVIP()) startChat() else showUnlockDialog()
        })
        // Reached after the first-unlock ad; a false result leaves the user on the square with no
        // message.
        viewModel.contentAiAdUnlockDetailAddResult.observe(this, SquareFragmentObserverAdapter {
            if (it) startChat()
        })
        viewModel.haremCheckJoinResult.observe(this, SquareFragmentObserverAdapter {
            // The join dialog appears only when needExpand is false; otherwise just a toast is
            // shown.
            if (it.needExpand) ToastUtil.showMessage("后宫已满，请先扩建宫殿") else showAddHaremDialog()
        })
        viewModel.haremJoinResult.observe(this, SquareFragmentObserverAdapter {
            // Shows the server message, then switches to the harem tab; the as? cast does nothing
            // when the host is not MainActivity.
            ToastUtil.showMessage(it)
            (activity as? MainActivity)?.switchToHaremFragment()
        })
        viewModel.customCreatePermissionResult.observe(this, SquareFragmentObserverAdapter {
            // Reached only for users who are not VIP, since VIP taps open CreateRoleActivity
            // directly.
            if (it.needUnlock) showCreateRoleDialog() else startActivity(Intent(mContext, CreateRoleActivity::class.java))
        })
        viewModel.customRoleUnlockResult.observe(this, SquareFragmentObserverAdapter {
            if (it) {
                squareEvent("other", "自创角色解锁成功")
                startActivity(Intent(mContext, CreateRoleActivity::class.java))
            }
        })
        viewModel.multiSceneCreatePermissionResult.observe(this, SquareFragmentObserverAdapter {
            if (it.needUnlock) showCreateSceneDialog() else startActivity(Intent(mContext, CreateSceneActivity::class.java))
        })
        viewModel.multiSceneUnlockCreateResult.observe(this, SquareFragmentObserverAdapter {
            if (it) {
                squareEvent("other", "自创场景解锁成功")
                startActivity(Intent(mContext, CreateSceneActivity::class.java))
            }
        })
        viewModel.multiSceneUnlockEnterResult.observe(this, SquareFragmentObserverAdapter {
            // Opens the group chat only when the enter unlock succeeded; false does nothing.
            if (it) startActivity(Intent(mContext, GroupChatActivity::class.java).putExtra("roomId", roomId))
        })
    }

    override fun initData() {
        super.initData()
        FontManager.applyFont(binding.title, 2)
        topAdapter = SquareTopRecommendAdapter(mContext)
        // The recommend and tag strips scroll horizontally, while the label list and plot list are
        // vertical.
        binding.topRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        binding.topRecyclerView.adapter = topAdapter
        guessAdapter = SquareTopRecommendAdapter(mContext)
        binding.guessRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        binding.guessRecyclerView.adapter = guessAdapter
        // tabAdapter drives the popularity filter and labelAdapter the scene filter, both fed the
        // same tag list.
        tabAdapter = SquareTagAdapter(mContext, false)
        binding.classRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        binding.classRecyclerView.adapter = tabAdapter
        labelAdapter = SquareTagAdapter(mContext, true)
        binding.labelRecyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.labelRecyclerView.adapter = labelAdapter
        plotAdapter = SquarePlotAdapter(mContext)
        binding.plotRecyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.plotRecyclerView.adapter = plotAdapter
        squareEvent("userInto", "广场页面展示")
        // Tags load once here, while refresh() reloads the three lists each time the fragment is
        // shown again.
        viewModel.plazaTagOptions(gender())
        refresh()
    }

    override fun initClick() {
        super.initClick()
        topAdapter.setOnItemClickListener(object : SquareTopRecommendAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, dataBean: PlazaPopularityData?) {
                // Returns from the click when the item or its aiId is null, leaving aiId
                // unchanged; otherwise the id is kept for the unlock observers.
                aiId = dataBean?.aiId?.toString() ?: return
                // Logs the click with source square, then asks whether this role is already
                // unlocked; the answer picks chat or the unlock ad.
                viewModel.contentAiAdClickStatAdd(aiId, "square")
                viewModel.contentAiAdUnlockDetailIsUnlocked(aiId)
            }
        })
        guessAdapter.setOnItemClickListener(object : SquareTopRecommendAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, dataBean: PlazaPopularityData?) {
                aiId = dataBean?.aiId?.toString() ?: return
                // Guess-you-like taps go to the harem flow instead of chat, checking capacity
                // before any dialog.
                viewModel.haremCheckJoin(aiId)
            }
        })
        tabAdapter.setOnItemClickListener(object : SquareTagAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, dataBean: PlazaTagOptionsData) {
                tagId = dataBean.id
                // Refetches only the popular list; the guess list and scenes ignore this tag.
                viewModel.plazaPopularity(gender(), tagId)
            }
        })
        labelAdapter.setOnItemClickListener(object : SquareTagAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, dataBean: PlazaTagOptionsData) {
                sceneTagId = dataBean.id
                viewModel.multiSceneList(gender(), sceneTagId)
            }
        })
        plotAdapter.setOnItemClickListener(object : SquarePlotAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, dataBean: MultiSceneData) {
                // The Ref.ObjectRef holder is handed to SquareFragmentOnItemClickListener along
                // with this fragment; each tap makes a fresh dialog, so unlock state does not
                // carry over between taps.
                val selectRoleDialog = Ref.ObjectRef<SelectRoleDialog>()
                selectRoleDialog.element = SelectRoleDialog(mContext, dataBean)
                selectRoleDialog.element.setTipListener(SquareFragmentOnItemClickListener(this@SquareFragment, selectRoleDialog))
                selectRoleDialog.element.show()
            }
        })
        binding.createRole.setOnClickListener {
            // VIP goes straight to the editor; others first ask the server whether an unlock is
            // needed.
            if (App.isVIP()) startActivity(Intent(mContext, CreateRoleActivity::class.java))
            else viewModel.customCreatePermission()
        }
        binding.createScene.setOnClickListener {
            if (App.isVIP()) startActivity(Intent(mContext, CreateSceneActivity::class.java))
            else viewModel.multiSceneCreatePermission()
        }
        // 再次进入最近创建的场景
        binding.myScene.setOnClickListener {
            // Copies the companion var to a local so the null check also holds inside the ad
            // callback below.
            val id = sceneId
            if (id == null) {
                ToastUtil.showMessage("还没有自创场景")
                return@setOnClickListener
            }
            // One group id per tap, passed both to the reward delegate and to
            // multiSceneUnlockEnter.
            val adGroupId = AdIdGenerator.generateIdForAdGroupId()
            if (App.isVIP()) {
                viewModel.multiSceneUnlockEnter(id, adGroupId)
                return@setOnClickListener
            }
            // The delegate's callback requests entry with the captured id; the outcome arrives
            // through multiSceneUnlockEnterResult.
            AdShowManager.showRewardAd(
                requireActivity(), SquareFragmentMySceneRewardDelegate(
                    adsViewModel, AdTrigger.AI_SQUARE_MY_SCENE_UNLOCK.value, adGroupId, loadingDialog
                ) { viewModel.multiSceneUnlockEnter(id, adGroupId) }, false
            )
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads the lists whenever the fragment is shown again, using the stored filters.
        if (!hidden) refresh()
    }

    private fun refresh() {
        viewModel.plazaPopularity(gender(), tagId)
        viewModel.plazaGuessYouLike()
        viewModel.multiSceneList(gender(), sceneTagId)
    }

    /**
     * Reads the saved GENDER preference, 0 when unset, and passes it to every list request.
     */
    private fun gender() = SpUtil.getInt(mContext, "GENDER", 0)

    /**
     * Files each square event under the square page with source 首页; type goes in as the third
     * argument and detail as the seventh.
     */
    private fun squareEvent(type: String, detail: String) = viewModel.behaviorAdd(
        BehaviorTrigger.AI_SQUARE_EVENT.value, "other", type, "广场页面", BehaviorTrigger.AI_SQUARE_EVENT.desc,
        BehaviorTrigger.AI_SQUARE_EVENT.desc, detail, "首页", ""
    )

    private fun startChat() {
        // Reads the aiId field, so a role tap must have set it before any chat observer fires.
        startActivity(Intent(mContext, MainChatActivity::class.java).putExtra("aiAdConfigId", aiId))
    }

    /** 首次聊天：看一个视频解锁 */
    private fun showUnlockDialog() {
        // The unlock record sent after the ad carries the same group id used for the ad, with type
        // unlock and source square.
        val adGroupId = AdIdGenerator.generateIdForAdGroupId()
        AdShowManager.showRewardAd(
            requireActivity(), SquareFragmentUnlockDialogDelegate(
                adGroupId, adsViewModel, AdTrigger.AI_SQUARE_FIRST_UNLOCK.value, loadingDialog
            ) { viewModel.contentAiAdUnlockDetailAdd(aiId, "unlock", adGroupId, "square") }, false
        )
    }

    private fun showAddHaremDialog() {
        // VIP joins at once with a fresh group id; others get a one-ad task dialog whose
        // completion passes its group id to haremJoin.
        if (App.isVIP()) {
            viewModel.haremJoin(aiId, AdIdGenerator.generateIdForAdGroupId())
            return
        }
        showTipDialog("是否加入后宫", "完成观看任务，即可加入后宫", 1, { groupId, tipDialog ->
            SquareFragmentAddHaremLookAdsDelegate(
                groupId, adsViewModel, AdTrigger.AI_SQUARE_ADD_HAREM_UNLOCK.value, loadingDialog
            ) { tipDialog.lookAdsAdd() }
        }) { viewModel.haremJoin(aiId, it) }
    }

    private fun showCreateRoleDialog() {
        // The required ad count comes from the unlock config, falling back to 1 when no config
        // with that code is found.
        val adCount = AppDataManager.getUnlockConfigByCode("CUSTOM_ROLE_CREATE")?.adCount ?: 1
        showTipDialog("是否创建角色", "完成观看任务，即可创建角色", adCount, { groupId, tipDialog ->
            SquareFragmentCreateRoleRewardDelegate(
                this, adsViewModel, AdTrigger.AI_SQUARE_CREATE_ROLE_UNLOCK.value, groupId, loadingDialog
            ) { tipDialog.lookAdsAdd() }
        }) { viewModel.customRoleUnlock(it) }
    }

    private fun showCreateSceneDialog() {
        val adCount = AppDataManager.getUnlockConfigByCode("MULTI_SCENE_CREATE")?.adCount ?: 1
        showTipDialog("是否创建场景", "完成观看任务，即可创建多人场景", adCount, { groupId, tipDialog ->
            SquareFragmentCreateSceneRewardDelegate(
                this, adsViewModel, AdTrigger.AI_CREATE_SCENE_UNLOCK.value, groupId, loadingDialog
            ) { tipDialog.lookAdsAdd() }
        }) { viewModel.multiSceneUnlockCreate(it) }
    }

    /** 看 adCount 个视频的任务弹窗，看完调用 complete(groupId) */
    private fun showTipDialog(
        title: String, content: String, adCount: Int,
        delegate: (String, TipDialog2) -> RewardAdStateDelegate, complete: (String) -> Unit
    ) {
        val tipDialog = TipDialog2(mContext, title, content, adCount)
        tipDialog.setTipListener(object : TipDialog2.TipListener {
            override fun lookAds(groupId: String) {
                // Builds a new delegate for each ad, bound to the current group id; its callback
                // calls lookAdsAdd on the task dialog.
                AdShowManager.showRewardAd(requireActivity(), delegate(groupId, tipDialog), false)
            }

            // Forwards the group id TipDialog2 reports to the caller's complete lambda, such as
            // haremJoin or customRoleUnlock.
            override fun completeLookAds(groupId: String) = complete(groupId)

            override fun showNativeAdView(nativeAdView: FrameLayout?) {
                // All three task dialogs report their bottom native ad with the
                // AI_TIP_DIALOG_BOTTOM trigger.
                AdShowManager.showNativeAd(
                    requireActivity(), nativeAdView!!,
                    SquareFragmentAddHaremNativeAdDelegate(adsViewModel, AdTrigger.AI_TIP_DIALOG_BOTTOM.value)
                )
            }

            // Closing the task dialog triggers no request.
            override fun close() {}
        })
        tipDialog.show()
    }
}
