/*
 * Drives a one-to-one chat with an AI character, identified by the aiAdConfigId extra, together
 * with a panel of features unlocked by watching videos. initData loads the chat and the dress
 * background. For non-members it also checks the unlock and schedules a delayed companion prompt.
 * ChatViewModel results then arrive through the observers registered in initObserver. A send
 * appends the user's message plus a placeholder that the streamed reply overwrites, and the
 * sending flag blocks further sends until the stream ends. Most features go through unlockByAd or
 * showUnlockDialog: members act at once, while others watch reward videos whose delegates call
 * back into this activity.
 */
package com.seldeza.collection.ui.activity.chat

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldeza.collection.App
import com.seldeza.collection.R
import com.seldeza.collection.ad.AdIdGenerator
import com.seldeza.collection.ad.AdShowManager
import com.seldeza.collection.ad.AdTrigger
import com.seldeza.collection.ad.adaction.NativeAdStateDelegate
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.utils.GlideUtil
import com.seldeza.collection.common.utils.ToastUtil
import com.seldeza.collection.common.utils.mainHandler
import com.seldeza.collection.config.AppDataManager
import com.seldeza.collection.data.model.remote.chat.AIDetailsData
import com.seldeza.collection.data.model.remote.system.GiftData
import com.seldeza.collection.data.model.remote.user.AIHistoryData
import com.seldeza.collection.databinding.ActivityMainChatBinding
import com.seldeza.collection.ui.activity.AgainUnlockNativeAdStateDelegate
import com.seldeza.collection.ui.activity.AgainUnlockRewardAdDelegate
import com.seldeza.collection.ui.activity.AutoScrollSmoothScroller
import com.seldeza.collection.ui.activity.FoldCollapseAnimatorListener
import com.seldeza.collection.ui.activity.FoldExpandAnimatorListener
import com.seldeza.collection.ui.activity.FunctionObserver
import com.seldeza.collection.ui.activity.IntimacyRewardAdStateDelegate
import com.seldeza.collection.ui.activity.MainActivity
import com.seldeza.collection.ui.activity.RetainNativeAdStateDelegate
import com.seldeza.collection.ui.activity.RetainRewardAdDelegate
import com.seldeza.collection.ui.activity.TimerNativeAdStateDelegate
import com.seldeza.collection.ui.activity.TimerRewardAdDelegate
import com.seldeza.collection.ui.activity.UnlockNativeAdStateDelegate
import com.seldeza.collection.ui.activity.VipActivity
import com.seldeza.collection.ui.adapter.chat.ChatAdapter
import com.seldeza.collection.ui.dialog.TipDialog2
import com.seldeza.collection.ui.dialog.chat.AginUnlockDialog
import com.seldeza.collection.ui.dialog.chat.IntimacyExplanationDialog
import com.seldeza.collection.ui.dialog.chat.OpenVipDialog
import com.seldeza.collection.ui.dialog.chat.RetainDialog
import com.seldeza.collection.viewmodel.ads.AdsViewModel
import com.seldeza.collection.viewmodel.chat.ChatViewModel
import kotlin.jvm.internal.Ref

/**
 * 单人聊天页，以 String extra "aiAdConfigId" 打开
 */
class MainChatActivity : BaseActivity<ActivityMainChatBinding, ChatViewModel>() {

    /**
     * Read from App on first use. Every ad delegate built in this activity receives this same
     * instance.
     */
    val adsViewModel: AdsViewModel by lazy { App.adsViewModel }
    var aiAdConfigId = ""
    var aIDetailsData: AIDetailsData? = null
    /** 看视频涨了亲密度后弹出领取弹窗（再次领取不再弹） */
    var isRewardUp = false
    var openVipDialog: OpenVipDialog? = null
    /**
     * Null until chatRoomResult arrives. send passes the value as it is, so a message sent earlier
     * goes out with a null room.
     */
    private var roomId: String? = null
    private var intimacy = 0
    /**
     * True from a send until a reply marked done arrives. While it is true, send drops new
     * messages.
     */
    private var sending = false
    /**
     * Separates a user's dress request from the background load in initData. dressResult always
     * applies the background, but it opens the picker only when this flag is true, and then resets
     * it.
     */
    private var pickDress = false
    private var retainShown = false
    /**
     * Set once the renewal videos complete, so closing the renew dialog afterwards keeps the chat
     * open instead of finishing.
     */
    private var renewed = false
    /**
     * Kept so the aiIntimacyAdd observer can dismiss the companion prompt before it shows the
     * claim dialog.
     */
    private var timerDialog: TipDialog2? = null
    private var mediaPlayer: MediaPlayer? = null
    private val chatAdapter by lazy { ChatAdapter(this) }
    /**
     * A single posted callback. initData schedules it only for non-members, and onDestroy removes
     * it.
     */
    private val timerTask = Runnable { showTimerDialog() }

    override fun getViewBinding() = ActivityMainChatBinding.inflate(layoutInflater)

    override fun getViewModelClass() = ChatViewModel::class.java

    override fun initObserver() {
        super.initObserver()
        viewModel.aiDetailsResult.observe(this, FunctionObserver { data ->
            aIDetailsData = data
            binding.name.text = data.aiName
            GlideUtil.loadCircleImage(this, data.avatar, binding.avatar)
        })
        // Both intimacy sources go through showIntimacy, so the stored intimacy field always
        // matches the label.
        viewModel.characterDetailResult.observe(this, FunctionObserver { showIntimacy(it.intimacy) })
        viewModel.chatRoomResult.observe(this, FunctionObserver { roomId = it.roomId })
        viewModel.historyResult.observe(this, FunctionObserver {
            chatAdapter.setData(it.records)
            scrollToEnd()
        })
        // Each emission is a message paired with a done flag, and it always targets the last list
        // item, which is the placeholder that send appended. For example, ("Hel", false) then
        // ("Hello", true) shows Hel, then Hello with its id. A done reply with no content removes
        // the placeholder, keeps the user's message and shows a failure toast. In both done cases
        // sending is cleared first, so the user can send again. A null emission is ignored.
        viewModel.replyResult.observe(this, LifecycleObserverAdapter { reply ->
            val (message, done) = reply ?: return@LifecycleObserverAdapter
            val last = chatAdapter.dataBean.lastIndex
            if (done) sending = false
            if (done && message.content.isNullOrEmpty()) {
                chatAdapter.dataBean.removeAt(last)
                chatAdapter.notifyItemRemoved(last)
                return@LifecycleObserverAdapter ToastUtil.showMessage("消息发送失败，请重试")
            }
            // 流未结束前不带 id，结束后才可播放语音
            chatAdapter.dataBean[last] = AIHistoryData.Message(if (done) message.id else null, message.content)
            chatAdapter.notifyItemChanged(last)
            scrollToEnd()
        })
        // A null result or a null fileUrl reaches playSpeech as null, and nothing plays.
        viewModel.chatTtsResult.observe(this, LifecycleObserverAdapter { playSpeech(it?.fileUrl) })
        viewModel.inspireResult.observe(this, FunctionObserver { replies ->
            binding.inspireLayout.removeAllViews()
            replies.forEach { reply ->
                binding.inspireLayout.addView(TextView(this).apply {
                    text = reply
                    // These padding values are in pixels, not dp.
                    setPadding(24, 16, 24, 16)
                    setTextColor(getColor(R.color.white))
                    setOnClickListener { binding.input.setText(reply) }
                })
            }
        })
        viewModel.aiIntimacyAddResult.observe(this, FunctionObserver {
            // A missing intimacyAfter keeps the current value. When the gain came from the retain
            // video, isRewardUp is set: the flag is cleared, any companion prompt is dismissed and
            // the claim dialog opens with the amount gained. Otherwise only a toast reports it,
            // with a missing amount shown as 0.
            showIntimacy(it.intimacyAfter ?: intimacy)
            if (isRewardUp) {
                isRewardUp = false
                timerDialog?.dismiss()
                showAginUnlockDialog("${it.intimacyAdd ?: 0}")
            } else ToastUtil.showMessage("亲密度+${it.intimacyAdd ?: 0}")
        })
        viewModel.intimacyBoostByAdResult.observe(this, FunctionObserver {
            showIntimacy(it.intimacyAfter ?: intimacy)
            ToastUtil.showMessage("亲密度+${it.intimacyAdd ?: 0}")
        })
        // Only a false result acts, by opening the renew dialog. initData makes this request only
        // for non-members.
        viewModel.isUnlockedResult.observe(this, FunctionObserver { if (!it) showRenewDialog() })
        viewModel.unlockAddResult.observe(this, FunctionObserver { ToastUtil.showMessage(if (it) "续费解锁成功" else "解锁失败") })
        viewModel.chatModeResult.observe(this, FunctionObserver { showChatModeDialog(it.modes, it.unlockedModes, it.chatMode) })
        viewModel.chatModeSaveResult.observe(this, FunctionObserver {
            // The mode dialog closes only once the save result arrives. If the save never returns,
            // the dialog stays open.
            openVipDialog?.dismiss()
            ToastUtil.showMessage("已切换为${it.chatMode}模式")
        })
        viewModel.dressResult.observe(this, FunctionObserver { data ->
            GlideUtil.loadImage(this, data.bgUrl, binding.bg)
            if (!pickDress) return@FunctionObserver
            pickDress = false
            if (data.unlocked) {
                AlertDialog.Builder(this).setTitle("换装")
                    .setItems(data.bgList.indices.map { "背景${it + 1}" }.toTypedArray()) { _, i -> viewModel.dressChangeSave(aiAdConfigId, data.bgList[i]) }
                    .show()
            } else showUnlockDialog("解锁换装", "完成观看任务，即可为TA换装", "DRESS_CHANGE",
                { ref, groupId -> ClothesLookAdsDelegate(groupId, adsViewModel, AdTrigger.AI_MAIN_CHAT_CLOTHES_UNLOCK.value, loadingDialog) { ref.element.lookAdsAdd() } },
                ClothesNativeAdDelegate(adsViewModel, AdTrigger.AI_TIP_DIALOG_BOTTOM.value)) {
                // On completion pickDress is set again before the unlock request, so the next
                // dressResult opens the picker instead of only applying the background.
                pickDress = true
                viewModel.dressChangeUnlock(aiAdConfigId, it)
            }
        })
        viewModel.dressSaveResult.observe(this, FunctionObserver {
            GlideUtil.loadImage(this, it, binding.bg)
            ToastUtil.showMessage("换装成功")
        })
        viewModel.identityResult.observe(this, FunctionObserver { data ->
            if (data.roleRelationUnlocked && data.bgPersonaUnlocked) return@FunctionObserver showIdentityDialog(data.roleRelation, data.bgPersona)
            AlertDialog.Builder(this).setMessage("观看视频即可解锁身份设置").setPositiveButton("看视频") { _, _ ->
                unlockByAd({ SimpleRewardAdDelegate(it, adsViewModel, AdTrigger.AI_MAIN_CHAT_IDENTITY_UNLOCK.value, loadingDialog) { _ -> viewModel.identityUnlock(aiAdConfigId, it) } }) {
                    viewModel.identityUnlock(aiAdConfigId, AdIdGenerator.generateIdForAdGroupId())
                }
            }.show()
        })
        viewModel.identitySaveResult.observe(this, FunctionObserver { ToastUtil.showMessage("身份设置已保存") })
        // The join check chooses between expanding the palace first and joining directly. A
        // finished expansion runs the check again, so the flow returns to it after each expansion.
        viewModel.haremCheckJoinResult.observe(this, FunctionObserver { if (it.needExpand) showPalaceDialog() else showHaremDialog() })
        viewModel.haremExpandResult.observe(this, FunctionObserver { viewModel.haremCheckJoin(aiAdConfigId) })
        viewModel.haremJoinResult.observe(this, FunctionObserver { ToastUtil.showMessage(it) })
    }

    override fun initData() {
        super.initData()
        setupWindowInsetsForTopBar()
        // A missing extra leaves an empty id, which is still sent with every request.
        aiAdConfigId = intent.getStringExtra("aiAdConfigId") ?: ""
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = chatAdapter
        viewModel.loadChat(aiAdConfigId)
        viewModel.dressChangeGet(aiAdConfigId)
        // 会员不看广告：不检查续费，也没有陪伴计时奖励
        if (!App.isVIP()) {
            viewModel.isUnlocked(aiAdConfigId)
            // Posted once, and showTimerDialog never posts it again, so each visit shows at most
            // one companion prompt.
            mainHandler.postDelayed(timerTask, TIMER_MS)
        }
    }

    override fun initClick() {
        super.initClick()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The system back and the on-screen back button both go through leave, so the retain
            // dialog can interrupt the first exit.
            override fun handleOnBackPressed() = leave()
        })
        binding.back.setOnClickListener { leave() }
        binding.send.setOnClickListener { send(binding.input.text.toString()) }
        chatAdapter.setOnItemClickListener(object : ChatAdapter.OnItemClickListener {
            override fun onPlayClick(data: AIHistoryData.Message) {
                // A null content or id is sent as an empty string.
                viewModel.chatTts(aiAdConfigId, data.content ?: "", data.id ?: "", "1")
            }
        })
        binding.inspire.setOnClickListener {
            // Members get suggestions at once. Others get them from the delegate's callback after
            // the video.
            unlockByAd({ PlayTipRewardAdDelegate(it, adsViewModel, AdTrigger.AI_MAIN_CHAT_PLAY_TIP.value, loadingDialog) { viewModel.chatInspireReplies(aiAdConfigId) } }) {
                viewModel.chatInspireReplies(aiAdConfigId)
            }
        }
        // A collapsed panel has height 0, so the same button toggles: a height of 0 means expand.
        binding.fold.setOnClickListener { fold(binding.functionLayout.height == 0) }
        binding.intimacy.setOnClickListener {
            IntimacyExplanationDialog(this, intimacy).apply {
                setTipListener(IntimacyTipHandler(this@MainChatActivity, AdIdGenerator.generateIdForAdGroupId()))
            }.show()
        }
        binding.intimacyUp.setOnClickListener {
            // Unlike the features that go through unlockByAd, this always shows a video, members
            // included.
            AdShowManager.showRewardAd(this, IntimacyRewardAdStateDelegate(this, adsViewModel, AdTrigger.AI_MAIN_CHAT_INTIMACY_UP.value, loadingDialog), false)
        }
        binding.gift.setOnClickListener {
            chooseGift("送礼物") { gift ->
                val reward = { send("送你一份礼物：${gift.giftName}") }
                unlockByAd({ GiftRewardAdDelegate(it, this, gift, adsViewModel, AdTrigger.AI_MAIN_CHAT_GIFT_UNLOCK.value, loadingDialog) { reward() } }, reward)
            }
        }
        binding.punishment.setOnClickListener {
            chooseGift("选择惩罚") { gift ->
                val reward = { send("我们来玩惩罚游戏吧，输的人要送对方${gift.giftName}") }
                unlockByAd({ PunishmentGameRewardAdDelegate(it, this, gift, adsViewModel, AdTrigger.AI_MAIN_CHAT_PUNISHMENT_UNLOCK.value, loadingDialog) { reward() } }, reward)
            }
        }
        binding.loveRecord.setOnClickListener {
            unlockByAd({ LoveRecordRewardAdDelegate(it, this, adsViewModel, AdTrigger.AI_MAIN_CHAT_LOVE_RECORD_UNLOCK.value, loadingDialog) { showLoveRecord() } }) { showLoveRecord() }
        }
        binding.chatMode.setOnClickListener { viewModel.chatModeGet(aiAdConfigId) }
        binding.dress.setOnClickListener {
            pickDress = true
            viewModel.dressChangeGet(aiAdConfigId)
        }
        binding.identity.setOnClickListener { viewModel.identityGet(aiAdConfigId) }
        binding.harem.setOnClickListener { viewModel.haremCheckJoin(aiAdConfigId) }
        // 排行榜：回到首页的排行标签，显示这个角色的亲密度排行
        findViewById<View>(R.id.ranking).setOnClickListener {
            // The character id and a rank flag are set as static fields on MainActivity before it
            // starts. This screen is not finished and stays on the back stack.
            MainActivity.aiId = aiAdConfigId
            MainActivity.isGoRank = true
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    /** 空消息不发送；上一条回复未结束时也不发送 */
    private fun send(content: String) {
        // Blank text gets a toast. A send while sending is true is dropped silently, and the input
        // keeps its text.
        if (content.isBlank()) return ToastUtil.showMessage("说点什么吧")
        if (sending) return
        sending = true
        binding.input.setText("")
        // Two items are appended: the user's message, then a placeholder. For example, with 10
        // items the inserted range starts at 10 and the placeholder sits at index 11, which
        // replyResult reads as the last index.
        chatAdapter.dataBean.add(AIHistoryData.Message(content = content, fromUser = true))
        chatAdapter.dataBean.add(AIHistoryData.Message(content = "…"))
        chatAdapter.notifyItemRangeInserted(chatAdapter.dataBean.size - 2, 2)
        scrollToEnd()
        // The request goes out only after the local insert, so the placeholder exists before any
        // reply targets the last index.
        viewModel.chatCompletions(aiAdConfigId, content, roomId)
    }

    private fun scrollToEnd() {
        if (chatAdapter.itemCount == 0) return
        // Each call starts a new smooth scroll to the last position, which replaces any scroll
        // already running. An empty list does not scroll.
        binding.recyclerView.layoutManager?.startSmoothScroll(AutoScrollSmoothScroller(this).apply { targetPosition = chatAdapter.itemCount - 1 })
    }

    private fun showIntimacy(value: Int) {
        // The stored value feeds the explanation dialog and the love record, so every intimacy
        // update must come through here.
        intimacy = value
        binding.intimacy.text = "亲密度 $value"
    }

    private fun playSpeech(url: String?) {
        url ?: return
        try {
            // The previous player is released before a new one is created, so only one clip plays
            // at a time. Playback starts in the prepared listener after async preparation. An
            // exception during setup shows a toast.
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer().apply {
                setDataSource(url)
                setOnPreparedListener { it.start() }
                prepareAsync()
            }
        } catch (e: Exception) {
            ToastUtil.showMessage("语音播放失败")
        }
    }

    /** 功能面板展开/收起，展开后恢复自适应高度 */
    private fun fold(expand: Boolean) {
        val root = binding.functionLayout
        val child = root.getChildAt(0)
        // The child is measured at the panel's width with no height limit to learn its natural
        // height, because a collapsed panel reports 0.
        child.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        // Animates from the current height to that natural height, or to 0, over 200 ms. Each
        // frame writes the height into layoutParams and requests layout.
        ValueAnimator.ofInt(root.height, if (expand) child.measuredHeight else 0).apply {
            duration = 200
            addUpdateListener {
                root.layoutParams.height = it.animatedValue as Int
                root.requestLayout()
            }
            addListener(if (expand) FoldExpandAnimatorListener(root, binding.fold) else FoldCollapseAnimatorListener(binding.fold))
            start()
        }
    }

    /** 会员直接得到奖励，其他用户看一个激励视频 */
    private fun unlockByAd(delegate: (String) -> RewardAdStateDelegate, reward: () -> Unit) {
        // The delegate factory runs only for non-members, with a new ad group id each time.
        // Members get the reward directly and no ad is shown.
        if (App.isVIP()) reward() else AdShowManager.showRewardAd(this, delegate(AdIdGenerator.generateIdForAdGroupId()), false)
    }

    private fun chooseGift(title: String, onGift: (GiftData) -> Unit) {
        // Gifts come from cached system info. Null info and a null list both count as empty.
        val gifts = AppDataManager.getSystemInfoData()?.gifts.orEmpty()
        if (gifts.isEmpty()) return ToastUtil.showMessage("暂无礼物")
        AlertDialog.Builder(this).setTitle(title)
            .setItems(gifts.map { it.giftName }.toTypedArray()) { _, i -> onGift(gifts[i]) }
            .show()
    }

    private fun showLoveRecord() {
        // The count covers user messages currently in the adapter, both loaded history and
        // messages sent during this visit.
        AlertDialog.Builder(this).setTitle("恋爱记录")
            .setMessage("你已和${aIDetailsData?.aiName}聊了${chatAdapter.dataBean.count { it.fromUser }}句\n当前亲密度：$intimacy")
            .setPositiveButton("好的", null).show()
    }

    private fun showIdentityDialog(roleRelation: String?, bgPersona: String?) {
        // The fields start with the existing values. Save sends whatever text is present,
        // including empty strings.
        val relation = EditText(this).apply { hint = "你们的关系"; setText(roleRelation) }
        val persona = EditText(this).apply { hint = "你的人设"; setText(bgPersona) }
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(relation)
            addView(persona)
        }
        AlertDialog.Builder(this).setTitle("身份设置").setView(layout).setPositiveButton("保存") { _, _ ->
            viewModel.identitySave(aiAdConfigId, relation.text.toString(), persona.text.toString())
        }.show()
    }

    /** "看 N 个视频解锁"浮窗；N 取解锁配置 code 的 adCount */
    private fun showUnlockDialog(
        title: String, content: String, code: String?,
        delegate: (Ref.ObjectRef<TipDialog2>, String) -> RewardAdStateDelegate,
        nativeDelegate: NativeAdStateDelegate,
        onClose: () -> Unit = {},
        onComplete: (String) -> Unit
    ): TipDialog2 {
        // The dialog is held in a box so the delegate factory can receive it and reach the same
        // dialog from its callback, for example to call lookAdsAdd.
        val tipDialog = Ref.ObjectRef<TipDialog2>()
        // The number of videos is the adCount of the unlock config for code. A null code or a
        // missing config gives 1. For example, a HAREM_JOIN config with adCount 3 requires three
        // videos.
        tipDialog.element = TipDialog2(this, title, content, code?.let { AppDataManager.getUnlockConfigByCode(it)?.adCount } ?: 1)
        tipDialog.element.setTipListener(object : TipDialog2.TipListener {
            override fun lookAds(groupId: String) {
                // Each request to watch builds a fresh delegate from the factory, using the same
                // dialog box and the group id the dialog passes in.
                AdShowManager.showRewardAd(this@MainChatActivity, delegate(tipDialog, groupId), false)
            }

            override fun close() = onClose()

            // The dialog's group id goes to onComplete, and each caller sends it with its unlock
            // request.
            override fun completeLookAds(groupId: String) = onComplete(groupId)

            override fun showNativeAdView(nativeAdView: FrameLayout?) {
                nativeAdView?.let { AdShowManager.showNativeAd(this@MainChatActivity, it, nativeDelegate) }
            }
        })
        tipDialog.element.show()
        // The dialog is returned so showTimerDialog can keep a handle to it.
        return tipDialog.element
    }

    private fun showChatModeDialog(modes: List<String>, unlockedModes: List<String>, current: String?) {
        // The video count for locked modes comes from the CHAT_MODE config, defaulting to 1.
        openVipDialog = OpenVipDialog(this, modes, unlockedModes, current, AppDataManager.getUnlockConfigByCode("CHAT_MODE")?.adCount ?: 1)
        openVipDialog?.setTipListener(object : OpenVipDialog.TipListener {
            // An unlocked mode is saved at once. A locked mode opens the unlock dialog, where each
            // watched video also raises that type's count in the mode dialog, and completion
            // requests the mode unlock with the group id.
            override fun select(mode: String, type: Int, locked: Boolean) {
                if (!locked) {
                    viewModel.chatModeSave(aiAdConfigId, mode)
                    return
                }
                showUnlockDialog("解锁${mode}模式", "完成观看任务，即可解锁该聊天模式", "CHAT_MODE",
                    { ref, groupId -> UnlockLookAdsDelegate(groupId, this@MainChatActivity, type, ref, adsViewModel, AdTrigger.AI_MAIN_CHAT_MODEL_UNLOCK.value, loadingDialog) { openVipDialog?.addCount(type) } },
                    UnlockNativeAdDelegate(adsViewModel, AdTrigger.AI_TIP_DIALOG_BOTTOM.value)) { viewModel.chatModeUnlock(aiAdConfigId, mode, it) }
            }

            override fun openVip() {
                startActivity(Intent(this@MainChatActivity, VipActivity::class.java))
            }

            override fun showNativeAdView(nativeAdView: FrameLayout?) {
                nativeAdView?.let { AdShowManager.showNativeAd(this@MainChatActivity, it, GoVipNativeAdDelegate(adsViewModel, AdTrigger.AI_TIP_DIALOG_BOTTOM.value)) }
            }
        })
        openVipDialog?.show()
    }

    private fun showHaremDialog() {
        // Members join at once with a generated group id. Others must first finish the number of
        // videos in the HAREM_JOIN config.
        if (App.isVIP()) {
            viewModel.haremJoin(aiAdConfigId, AdIdGenerator.generateIdForAdGroupId())
            return
        }
        showUnlockDialog("加入后宫", "完成观看任务，即可将TA纳入后宫", "HAREM_JOIN",
            { ref, groupId -> HaremLookAdsDelegate(groupId, adsViewModel, AdTrigger.AI_ADD_HAREM_UNLOCK.value, loadingDialog) { ref.element.lookAdsAdd() } },
            HaremNativeAdDelegate(adsViewModel, AdTrigger.AI_TIP_DIALOG_BOTTOM.value)) { viewModel.haremJoin(aiAdConfigId, it) }
    }

    private fun showPalaceDialog() {
        // Members expand at once. Others watch the number of videos in the HAREM_EXPAND config,
        // and the expand result then runs the join check again.
        if (App.isVIP()) {
            viewModel.haremExpand(AdIdGenerator.generateIdForAdGroupId())
            return
        }
        showUnlockDialog("扩建宫殿", "后宫已满，完成观看任务即可扩建宫殿", "HAREM_EXPAND",
            { ref, groupId -> PalaceLookAdsDelegate(groupId, adsViewModel, AdTrigger.AI_ADD_PALACE_UNLOCK.value, loadingDialog) { ref.element.lookAdsAdd() } },
            PalaceNativeAdDelegate(adsViewModel, AdTrigger.AI_TIP_DIALOG_BOTTOM.value)) { viewModel.haremExpand(it) }
    }

    /** 解锁已失效：看完视频续费，否则离开 */
    private fun showRenewDialog() {
        // No config code is passed, so one video is required. Closing the dialog while renewed is
        // false finishes the activity and leaves the chat.
        showUnlockDialog("续费解锁", "解锁已到期，观看视频即可继续和TA聊天", null,
            { ref, groupId -> UnlockRewardAdDelegate(groupId, 0, this, adsViewModel, AdTrigger.AI_MAIN_CHAT_RENEW_UNLOCK.value, loadingDialog) { ref.element.lookAdsAdd() } },
            UnlockNativeAdStateDelegate(adsViewModel, AdTrigger.AI_TIP_DIALOG_BOTTOM.value), { if (!renewed) finish() }) {
            // Set before the request, so closing the dialog after completion keeps the screen
            // open.
            renewed = true
            viewModel.unlockAdd(aiAdConfigId, it)
        }
    }

    /** 陪伴计时到点：看视频领亲密度 */
    private fun showTimerDialog() {
        // The delegate lambda ignores the dialog box, and the completion callback does nothing
        // here. The returned dialog is kept in timerDialog.
        timerDialog = showUnlockDialog("陪伴奖励", "陪TA聊了这么久，看个视频领取亲密度吧", null,
            { _, groupId -> TimerRewardAdDelegate(groupId, this, adsViewModel, AdTrigger.AI_MAIN_CHAT_TIMER.value, loadingDialog) },
            TimerNativeAdStateDelegate(adsViewModel, AdTrigger.AI_TIMER_DIALOG_NATIVE.value)) { }
    }

    /** 亲密度领取弹窗，可再看一次视频 */
    private fun showAginUnlockDialog(num: String) {
        // One group id is generated when the dialog opens and reused for every video watched from
        // it.
        val adGroupId = AdIdGenerator.generateIdForAdGroupId()
        val dialog = AginUnlockDialog(this, num)
        dialog.setTipListener(object : AginUnlockDialog.TipListener {
            override fun close() {}

            override fun lookAds() {
                AdShowManager.showRewardAd(this@MainChatActivity,
                    AgainUnlockRewardAdDelegate(adGroupId, this@MainChatActivity, adsViewModel, AdTrigger.AI_AGAIN_LOOK.value, loadingDialog) { }, false)
            }

            override fun showNativeAdView(nativeAdView: FrameLayout?) {
                nativeAdView?.let { AdShowManager.showNativeAd(this@MainChatActivity, it, AgainUnlockNativeAdStateDelegate(adsViewModel, AdTrigger.AI_TIMER_DIALOG_NATIVE.value)) }
            }
        })
        dialog.show()
    }

    /** 第一次离开时挽留（会员直接离开） */
    private fun leave() {
        // Members, and anyone who has already seen the retain dialog, leave at once. The flag is
        // set before the dialog shows, so a second back finishes even if the dialog is ignored.
        if (retainShown || App.isVIP()) return finish()
        retainShown = true
        // The dialog is held in a box so the reward delegate can be given it before its callback
        // runs.
        val retainDialog = Ref.ObjectRef<RetainDialog>()
        retainDialog.element = RetainDialog(this)
        retainDialog.element.setTipListener(object : RetainDialog.TipListener {
            override fun lookAds() {
                AdShowManager.showRewardAd(this@MainChatActivity,
                    RetainRewardAdDelegate(AdIdGenerator.generateIdForAdGroupId(), retainDialog, adsViewModel, AdTrigger.AI_MAIN_CHAT_RETAIN.value, loadingDialog) {
                        // Setting isRewardUp before the request makes the aiIntimacyAdd observer
                        // show the claim dialog instead of a toast.
                        isRewardUp = true
                        viewModel.aiIntimacyAdd(aiAdConfigId, "reward_video")
                    }, false)
            }

            override fun leave() = finish()

            override fun showNativeAdView(nativeAdView: FrameLayout?) {
                nativeAdView?.let { AdShowManager.showNativeAd(this@MainChatActivity, it, RetainNativeAdStateDelegate(adsViewModel, AdTrigger.AI_TIP_DIALOG_BOTTOM.value)) }
            }
        })
        retainDialog.element.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the callback stops a pending companion prompt from opening on a destroyed
        // screen. The media player is then released.
        mainHandler.removeCallbacks(timerTask)
        mediaPlayer?.release()
    }

    companion object {
        /**
         * 3 × 60 × 1000 = 180,000 ms, so the companion prompt appears after three minutes on the
         * screen.
         */
        private const val TIMER_MS = 3 * 60 * 1000L
    }
}
