/*
 * Shows featured roles as a horizontal carousel that snaps each card to the middle, remembers
 * which role is centered, and sends taps to chat, role center, group photo or harem screens.
 * initData builds the list and asks the view model for featured roles; the result observer fills
 * the adapter and centers the first card. The main button checks whether the centered role is
 * unlocked. If it is not, a reward ad runs, its reward requests an unlock, and a successful unlock
 * opens chat through another observer. recordsData and isSpecialCenter are written by the scroll
 * listener, observers and card taps, and read by the click handlers. cardAdapter is lateinit and
 * only assigned in initData, so initData must run before initClick and before any featured result
 * is delivered.
 */
package com.seldeza.collection.ui.fragment.home

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.App
import com.seldeza.collection.ad.AdIdGenerator
import com.seldeza.collection.ad.AdShowManager
import com.seldeza.collection.ad.AdTrigger
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.base.BaseFragment
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.data.model.BehaviorTrigger
import com.seldeza.collection.data.model.remote.user.RoleListData
import com.seldeza.collection.databinding.FragmentHomeSelectBinding
import com.seldeza.collection.ui.activity.MainActivity
import com.seldeza.collection.ui.activity.chat.GroupPhotoActivity
import com.seldeza.collection.ui.activity.chat.MainChatActivity
import com.seldeza.collection.ui.activity.role.RoleCenterActivity
import com.seldeza.collection.ui.adapter.home.HomeCardAdapter
import com.seldeza.collection.viewmodel.ads.AdsViewModel
import com.seldeza.collection.viewmodel.home.HomeViewModel
import kotlin.math.abs

class SelectFragment : BaseFragment<FragmentHomeSelectBinding, HomeViewModel>() {
    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeSelectBinding =
        FragmentHomeSelectBinding.inflate(inflater, container, false)

    private val TAG = "HomeFragment"
    private val pageNo = 1
    private val pageSize = 10
    private lateinit var cardAdapter: HomeCardAdapter
    /**
     * The role that the main button, unlock check and unlock request act on. It stays null until
     * the first non-empty featured result arrives, and is then replaced by the first item, the
     * card left at the center after a scroll, or a tapped center card.
     */
    private var recordsData: RoleListData? = null
    private var showFeedback = 0
    private var snapHelper: LinearSnapHelper? = null

    /**
     * Taken from the App-wide instance on first use and handed to the reward ad delegate in
     * showUnlockDialog.
     */
    private val adsViewModel: AdsViewModel by lazy {
        App.adsViewModel
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.recommendFeaturedResult.observe(this) {
            LogUtil.d(TAG, "recommendFeaturedResult: $it")
            // An empty list changes nothing, so the previous cards, recordsData and
            // MainActivity.aiId all stay as they were.
            if (it.isNotEmpty()) {
                recordsData = it[0]
                // MainActivity.aiId is shared static state that other screens can read; it is set
                // to the first role's id, not to whichever card is centered later.
                MainActivity.aiId = it[0].aiId.toString()
                cardAdapter.setData(it)
                cardAdapter.notifyDataSetChanged()
                // 居中第一张卡片
                binding.cardRecyclerView.post {
                    snapToCenter(0)
                }
                viewModel.behaviorAdd(
                    BehaviorTrigger.AI_HOME_EXPOSURE.value,
                    "other","other","精选页","首页图片曝光",
                    "","","启动页",""
                )
            }
        }
        viewModel.aiAdUnlockDetailIsUnlockedResult.observe(this) {
            LogUtil.d(TAG, "aiAdUnlockDetailIsUnlockedResult: $it")
            // VIP users skip the unlock status and always go straight to chat.
            if (it || App.isVIP()) {
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        MainChatActivity::class.java
                    ).apply {
                        putExtra("aiAdConfigId", recordsData?.aiId.toString())
                    })
            } else {
                showUnlockDialog()
            }
        }

        viewModel.contentAiAdUnlockDetailAddResult.observe(this) {
            LogUtil.d(TAG, "contentAiAdUnlockDetailAddResult: $it")
            // A false result is only logged, and the user stays on this screen.
            if (it) {
                viewModel.behaviorAdd(
                    BehaviorTrigger.AI_SELECT_ADS_DIALOG_UNLOCK.value,
                    "other","other","精选解锁弹窗","解锁成功","",
                    "","首页",""
                )
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        MainChatActivity::class.java
                    ).apply {
                        putExtra("aiAdConfigId", recordsData?.aiId.toString())
                    })
            }
        }


    }

    override fun initData() {
        super.initData()

        // 设置 RecyclerView
        cardAdapter = HomeCardAdapter(
            mContext
        )
        binding.cardRecyclerView.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.cardRecyclerView.adapter = cardAdapter

        // 设置吸附效果
        snapHelper = LinearSnapHelper()
        snapHelper?.attachToRecyclerView(binding.cardRecyclerView)

        // 滑动监听
        binding.cardRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The center card is only recalculated once scrolling, including the snap helper's
                // settle animation, has fully stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val center = findCenterCardPosition()
                    // findCenterCardPosition returns NO_POSITION (-1) when no children are
                    // attached, and this range check discards that case.
                    if (center >= 0 && center < cardAdapter.itemCount) {
                        val rdata = cardAdapter.getItem(center)
                        // When a null item is centered, recordsData keeps the last real role; only
                        // isSpecialCenter changes, which makes the main button show a dialog
                        // instead.
                        if (rdata != null) {
                            recordsData = rdata
                            isSpecialCenter = false
                        } else {
                            // 如果 records_data 为 null，这是我们的“外图”
                            isSpecialCenter = true
                        }
                    }
                }
            }
        })

        // The gender saved in SpUtil under "GENDER" selects the list, with 0 used when nothing is
        // stored; the result arrives through recommendFeaturedResult.
        viewModel.recommendFeatured(SpUtil.getInt(mContext, "GENDER", 0))

        viewModel.behaviorAdd(
            BehaviorTrigger.AI_SELECT_SHOW.value,
            "other","userInto","精选页","精选页展示","",
            "","启动页",""
        )
    }

    /**
     * Written by the scroll listener in initData and read by the main button, so it reflects the
     * card centered when scrolling last stopped.
     */
    private var isSpecialCenter: Boolean = false

    override fun initClick() {
        super.initClick()
        binding.button.setOnClickListener {
            if (isSpecialCenter) {
                (mContext as BaseActivity<*, *>).showDraingeDialog()
                return@setOnClickListener
            }
            viewModel.behaviorAdd(
                BehaviorTrigger.AI_HOME_BUTTON_CLICK.value,
                "other","userClick","精选页","开启互动按钮点击",
                "","${recordsData?.aiId}-${recordsData?.aiName}","启动页",""
            )
            // The click is counted first, then the unlock status is requested; its answer reaches
            // the aiAdUnlockDetailIsUnlockedResult observer, which opens chat or shows the reward
            // ad.
            viewModel.contentAiAdClickStatAdd(recordsData?.aiId.toString(), "featured")
            viewModel.contentAiAdUnlockDetailIsUnlocked(recordsData?.aiId.toString())
        }

        // 卡片点击 / 功能按钮点击
        cardAdapter.setOnItemClickListener(object : HomeCardAdapter.OnCardItemClickListener {
            override fun onCardClick(position: Int, recordsData: RoleListData) {
                // 只有中间卡片才触发默认动作
                if (isCenterCard(position)) {
                    onCardClicked(recordsData)
                } else {
                    // 点击两侧卡片时，移动到中间
                    snapToCenter(position)
                }
            }

            override fun onAlbumClick(position: Int, recordsData: RoleListData) {
                viewModel.behaviorAdd(
                    BehaviorTrigger.AI_SELECT_CARD_EVENT.value,
                    "other","userClick","精选页",BehaviorTrigger.AI_SELECT_CARD_EVENT.desc,BehaviorTrigger.AI_SELECT_CARD_EVENT.desc,
                    "点击私密相册-${recordsData.aiId}-${recordsData.aiName}","启动页",""
                )
                // 跳转到角色中心 标签2（相册）
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        RoleCenterActivity::class.java
                    ).apply {
                        // Tab index 2 opens the album tab of the role center, while onFriendClick
                        // passes 3 for the moments tab.
                        putExtra("aiAdConfigId", recordsData.aiId.toString())
                        putExtra("extra_tab_position", 2)
                    })
            }

            override fun onHaremClick(position: Int, recordsData: RoleListData) {
                viewModel.behaviorAdd(
                    BehaviorTrigger.AI_SELECT_CARD_EVENT.value,
                    "other","userClick","精选页",BehaviorTrigger.AI_SELECT_CARD_EVENT.desc,BehaviorTrigger.AI_SELECT_CARD_EVENT.desc,
                    "点击加入后宫-${recordsData.aiId}-${recordsData.aiName}","启动页",""
                )
                // 切换到底部的后宫Fragment
                val mainActivity = requireActivity() as? MainActivity
                // The safe cast yields null when the host is not MainActivity, in which case the
                // tap is logged but nothing switches.
                mainActivity?.switchToHaremFragment()
            }

            override fun onFriendClick(position: Int, recordsData: RoleListData) {
                viewModel.behaviorAdd(
                    BehaviorTrigger.AI_SELECT_CARD_EVENT.value,
                    "other","userClick","精选页",BehaviorTrigger.AI_SELECT_CARD_EVENT.desc,BehaviorTrigger.AI_SELECT_CARD_EVENT.desc,
                    "点击朋友圈-${recordsData.aiId}-${recordsData.aiName}","启动页",""
                )
                // 跳转到角色中心 标签3（朋友圈）
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        RoleCenterActivity::class.java
                    ).apply {
                        putExtra("aiAdConfigId", recordsData.aiId.toString())
                        putExtra("extra_tab_position", 3)
                    })
            }

            override fun onCameraClick(position: Int, recordsData: RoleListData) {
                viewModel.behaviorAdd(
                    BehaviorTrigger.AI_SELECT_CARD_EVENT.value,
                    "other","userClick","精选页",BehaviorTrigger.AI_SELECT_CARD_EVENT.desc,BehaviorTrigger.AI_SELECT_CARD_EVENT.desc,
                    "点击合照-${recordsData.aiId}-${recordsData.aiName}","启动页",""
                )
                requireActivity().startActivity(
                    Intent(
                        requireActivity(), GroupPhotoActivity::class.java
                    )
                )
            }

            // The special card has no role data, so it only gets the position and shows the same
            // dialog as the main button does.
            override fun onSpecialClick(position: Int) {
                (mContext as BaseActivity<*, *>).showDraingeDialog()
            }


        })
    }


    /**
     * The new result goes through the same observer, which resets recordsData to the first card
     * and centers it again.
     */
    fun refresh() {
        viewModel.recommendFeatured(SpUtil.getInt(mContext, "GENDER", 0))
    }

    /**
     * Only stores the selection for the main button; it does not navigate or log an event.
     */
    private fun onCardClicked(recordsData: RoleListData?) {
        LogUtil.d(TAG, "onCardClicked: ${recordsData?.aiName}")
        this.recordsData = recordsData
    }

    /**
     * 找到“视图点 X 最接近中线”的那张 item，返回其 position
     */
    private fun findCenterCardPosition(): Int {
        // Only attached children are compared. With width 1080 the middle is 540; a card spanning
        // 300..780 has center 540 and distance 0, so it beats a card spanning 0..400 with distance
        // 340. On a tie the earlier child wins because the comparison is strict.
        val lm = binding.cardRecyclerView.layoutManager as LinearLayoutManager
        val center = binding.cardRecyclerView.width / 2
        var minDistance = Int.MAX_VALUE
        var closest = RecyclerView.NO_POSITION
        for (i in 0 until lm.childCount) {
            val child = lm.getChildAt(i) ?: continue
            val pos = lm.getPosition(child)
            val childCenter = (child.left + child.right) / 2
            val distance = abs(childCenter - center)
            if (distance < minDistance) {
                minDistance = distance
                closest = pos
            }
        }
        return closest
    }

    /**
     * 判断某个 position 是否在视图中线附近
     */
    private fun isCenterCard(position: Int): Boolean {
        val lm = binding.cardRecyclerView.layoutManager as LinearLayoutManager
        // Example: a card 600 wide allows 150 px; with the list middle at 540 and the card center
        // at 650, the distance is 110, so the card counts as centered.
        val child = lm.findViewByPosition(position) ?: return false
        val childCenter = (child.left + child.right) / 2
        val center = binding.cardRecyclerView.width / 2
        // 允许一定误差
        return abs(childCenter - center) <= (child.width / 4)
    }

    /**
     * 点击“非中心卡片”时，自动滚动让该卡片居中
     */
    private fun snapToCenter(position: Int) {
        val lm = binding.cardRecyclerView.layoutManager as LinearLayoutManager
        // Silently does nothing when the card at this position is not attached.
        val child = lm.findViewByPosition(position) ?: return
        val childCenter = (child.left + child.right) / 2
        val center = binding.cardRecyclerView.width / 2
        // A positive dx means the card is right of the middle. For a card center of 900 and a
        // middle of 540, dx is 360, and scrolling by 360 moves the card left onto the middle.
        val dx = childCenter - center
        binding.cardRecyclerView.smoothScrollBy(dx, 0)
    }


    private fun showUnlockDialog() {
        // The same group id is given to the reward ad and to the unlock request, so both refer to
        // the same ad session.
        val adGroupId = AdIdGenerator.generateIdForAdGroupId()//广告组id
        // The completion lambda requests an unlock for the current recordsData; its result reaches
        // contentAiAdUnlockDetailAddResult, which logs success and opens chat.
        AdShowManager.showRewardAd(
            requireActivity(), object : RewardAdStateDelegate(
                adsViewModel, AdTrigger.AI_SELECT_FIRST_UNLOCK.value,
                adGroupId, false, 1,
                (activity as BaseActivity<*, *>).loadingDialog, { success ->
                    viewModel.contentAiAdUnlockDetailAdd(
                        recordsData?.aiId.toString(),
                        "unlock",
                        adGroupId,
                        "featured"
                    )
                }) {
                override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                    super.onAdClose(adEcpmInfo, transId)
                    // After the base close handling runs, whether the reward was earned decides
                    // which of the completed or failed events is logged.
                    if (isRewardArrived()) {
                        viewModel.behaviorAdd(
                            BehaviorTrigger.AI_SELECT_ADS_DIALOG_COMPLETE.value,
                            "other","other","精选解锁弹窗","解锁视频完成","",
                            "","首页",""
                        )
                    } else {
                        viewModel.behaviorAdd(
                            BehaviorTrigger.AI_SELECT_ADS_DIALOG_FAIL.value,
                            "other","other","精选解锁弹窗","解锁失败","",
                            "","首页",""
                        )
                    }
                }
            },
            false
        )
    }


}
