/*
 * Shows a list of sleep companions and lets the user unlock one, either directly as a VIP or by
 * watching rewarded ads, then shows its bedtime text with a read-aloud button. Tapping an item
 * stores its aiId and opens TipDialog2; the unlock request's result arrives through an observer
 * that opens SleepDialog with that stored aiId. Read-aloud requests text-to-speech, and the
 * returned URL plays through one MediaPlayer shared by every dialog. sleepAdapter is created in
 * initData, so initClick only attaches the item listener if initData has already run. Each step
 * also records an analytics event through behaviorAdd.
 */
package com.seldeza.collection.ui.activity.role

import android.media.MediaPlayer
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.App
import com.seldeza.collection.ad.AdShowManager
import com.seldeza.collection.ad.AdTrigger
import com.seldeza.collection.ad.adaction.NativeAdStateDelegate
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.utils.FontManager
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.config.AppDataManager
import com.seldeza.collection.data.model.BehaviorTrigger
import com.seldeza.collection.data.model.remote.harem.HaremSleepListData
import com.seldeza.collection.data.model.remote.harem.HaremSleepUnlockData
import com.seldeza.collection.databinding.ActivitySleepBinding
import com.seldeza.collection.ui.adapter.role.SleepAdapter
import com.seldeza.collection.ui.dialog.TipDialog2
import com.seldeza.collection.ui.dialog.harem.SleepDialog
import com.seldeza.collection.viewmodel.harem.HaremViewModel

class SleepActivity : BaseActivity<ActivitySleepBinding, HaremViewModel>() {
    private val TAG = "SleepActivity"
    /**
     * Written on each item click and read later by the unlock observer, so an unlock result is
     * always paired with the most recently clicked companion.
     */
    private var aiId: String = ""
    private var sleepAdapter: SleepAdapter? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Cleared on playback completion, on playback error and when the same message is tapped again
     * while playing; playVioce compares it to decide between stopping and starting.
     */
    private var currentPlayingMsgId: String? = null // 记录当前播放的消息ID
    /**
     * The app-wide ads view model, resolved on first use, is handed to every reward and native ad
     * delegate created here.
     */
    private val adsViewModel by lazy { App.adsViewModel }

    override fun getViewBinding(): ActivitySleepBinding {
        return ActivitySleepBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<HaremViewModel> {
        return HaremViewModel::class.java
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.haremSleepListResult.observe(this) {
            // The list replaces the adapter's data wholesale and the whole list is redrawn; a null
            // emission would throw because of the non-null assertion.
            sleepAdapter?.setData(it!!)
            sleepAdapter?.notifyDataSetChanged()
        }
        viewModel.haremSleepUnlockResult.observe(this) {
            // The unlock response carries no companion id of its own here, so the id saved by the
            // last item click is passed along.
            showSleepDialog(it!!, aiId)
        }
        // This observer dismisses the loading dialog that playVioce shows, and it releases any
        // earlier player first so at most one player exists at a time.
        viewModel.chatTtsResult.observe(this) { it ->
            loadingDialog.dismiss()
            // 停止之前的播放
            releaseMediaPlayer()

            // With an empty file URL, no player is created and nothing plays.
            if (!TextUtils.isEmpty(it.fileUrl)) {
                mediaPlayer = MediaPlayer().apply {
                    // Playback starts only once asynchronous preparation finishes, because a
                    // player cannot start before it is prepared.
                    setOnPreparedListener { start() }
                    setOnCompletionListener {
                        // 播放完成，重置当前播放消息ID
                        currentPlayingMsgId = null
                    }
                    setOnErrorListener { _, _, _ ->
                        // 播放出错，重置当前播放消息ID
                        currentPlayingMsgId = null
                        false // false表示未处理错误，后续可以触发OnCompletionListener
                    }
                    setDataSource(it.fileUrl)
                    // Preparation runs in the background so loading the remote audio does not
                    // block the UI thread; start is triggered by the prepared listener above.
                    prepareAsync()
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        setupWindowInsetsForTopBar()
        sleepAdapter = SleepAdapter(this)
        binding.recyclerView.adapter = sleepAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        // Only sends the request; the list reaches the adapter through the haremSleepListResult
        // observer.
        viewModel.haremSleepList()

        viewModel.behaviorAdd(
            BehaviorTrigger.AI_SLEEP_EVENT.value,
            "other",
            "userInto",
            "哄睡页",
            BehaviorTrigger.AI_SLEEP_EVENT.desc,
            BehaviorTrigger.AI_SLEEP_EVENT.desc,
            "哄睡页展示",
            "启动页",
            ""
        )

        FontManager.applyFont(binding.title, 2)
    }

    override fun initClick() {
        super.initClick()
        binding.back.setOnClickListener {
            finish()
        }
        // sleepAdapter is null unless initData has run, in which case the safe call skips
        // registering this listener.
        sleepAdapter?.setOnItemClickListener(object : SleepAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int, data: HaremSleepListData) {
                // The id is kept as a string because it is read later by the unlock observer and
                // by showSleepDialog.
                aiId = "${data.aiId}"

                viewModel.behaviorAdd(
                    BehaviorTrigger.AI_SLEEP_EVENT.value,
                    "other",
                    "userClick",
                    "哄睡页",
                    BehaviorTrigger.AI_SLEEP_EVENT.desc,
                    BehaviorTrigger.AI_SLEEP_EVENT.desc,
                    "点击哄睡图标-${data.aiId}-${data.aiName}",
                    "启动页",
                    ""
                )

                showSleepTipDialog("${data.aiId}", "${data.aiName}")

            }

        })
    }

    private fun showSleepTipDialog(aiId: String, aiName: String) {
        val unlockConfig = AppDataManager.getUnlockConfigByCode("HAREM_SLEEP")
        // Without a HAREM_SLEEP unlock config, the dialog asks for one ad.
        val adCount: Int = unlockConfig?.adCount ?: 1
        val tipDialog = TipDialog2(this, "是否让她哄睡", "完成观看任务，即可开始哄睡", adCount)
        tipDialog.setTipListener(object : TipDialog2.TipListener {
            override fun lookAds(groupId: String) {
                // VIP users skip the ads: the unlock is requested immediately with the dialog's
                // group id and the dialog closes.
                if (App.isVIP) {
                    viewModel.haremSleepUnlock(aiId, groupId)
                    tipDialog.dismiss()
                    return
                }
                // For non-VIP users, each rewarded ad that pays out logs a success event and calls
                // tipDialog.lookAdsAdd, which records one more watched ad in the dialog.
                AdShowManager.showRewardAd(
                    activity = this@SleepActivity,
                    adsStateDelegate = object : RewardAdStateDelegate(
                        viewModel = adsViewModel,
                        triggerPoint = AdTrigger.AI_SLEEP_UNLOCK.value,
                        groupId = groupId,
                        false,
                        0,
                        loadingDialog = loadingDialog,
                        rewardCallback = {
                            viewModel.behaviorAdd(
                                BehaviorTrigger.AI_SLEEP_EVENT.value,
                                "other",
                                "other",
                                "哄睡页",
                                BehaviorTrigger.AI_SLEEP_EVENT.desc,
                                BehaviorTrigger.AI_SLEEP_EVENT.desc,
                                "哄睡解锁成功-$aiId-$aiName",
                                "启动页",
                                ""
                            )
                            tipDialog.lookAdsAdd()
                        }
                    ) {
                        override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                            super.onAdClose(adEcpmInfo, transId)
                            // Closing the ad without a reward only logs a failure event; no unlock
                            // is requested on this path.
                            if (!isRewardArrived()) {
                                viewModel.behaviorAdd(
                                    BehaviorTrigger.AI_SLEEP_EVENT.value,
                                    "other",
                                    "other",
                                    "哄睡页",
                                    BehaviorTrigger.AI_SLEEP_EVENT.desc,
                                    BehaviorTrigger.AI_SLEEP_EVENT.desc,
                                    "哄睡解锁失败-$aiId-$aiName",
                                    "启动页",
                                    ""
                                )
                            }
                        }
                    },
                    useSinglePreload = false
                )
            }

            override fun close() {}

            override fun completeLookAds(groupId: String) {
                // This is where the ad path asks for the unlock; the result opens SleepDialog
                // through the haremSleepUnlockResult observer.
                viewModel.haremSleepUnlock(aiId, groupId)
            }

            override fun showNativeAdView(nativeAdView: FrameLayout?){
                // The container is asserted non-null, so a null view from the dialog would throw
                // here.
                AdShowManager.showNativeAd(
                    activity = this@SleepActivity,
                    container = nativeAdView!!,
                    adsStateDelegate = object : NativeAdStateDelegate(
                        adsViewModel,
                        triggerPoint = AdTrigger.AI_TIP_DIALOG_BOTTOM.value
                    ){},
                    useSinglePreload = false
                )
            }

        })
        tipDialog.show()

        viewModel.behaviorAdd(
            BehaviorTrigger.AI_SLEEP_EVENT.value,
            "other",
            "userInto",
            "哄睡页",
            BehaviorTrigger.AI_SLEEP_EVENT.desc,
            BehaviorTrigger.AI_SLEEP_EVENT.desc,
            "哄睡解锁弹窗展示-$aiId-$aiName",
            "启动页",
            ""
        )
    }

    private fun showSleepDialog(data: HaremSleepUnlockData, aiId: String) {
        val dialog = SleepDialog(this@SleepActivity, data)
        dialog.setTipListener(object : SleepDialog.TipListener {
            override fun playVioce(content: String?) {
                // 检查是否正在播放相同的消息
                LogUtil.d(TAG, "playVioce: $content")
                // The unlock record's id serves as the message key, so each unlocked text toggles
                // its own playback.
                val msgId = "${data.id}" // 使用消息ID作为标识
                // Example: a first tap on message 5 records "5" and requests audio; tapping again
                // while it is playing releases the player and returns. A tap while the audio is
                // still preparing does not count as playing, so it sends a new request instead.
                if (mediaPlayer?.isPlaying == true && currentPlayingMsgId == msgId){
                    releaseMediaPlayer()
                    currentPlayingMsgId = null

                    return
                }

                // Recorded before the request so that a later tap can recognise this message as
                // the one now playing.
                currentPlayingMsgId = msgId

                viewModel.behaviorAdd(
                    BehaviorTrigger.AI_SLEEP_EVENT.value,
                    "other",
                    "userClick",
                    "哄睡页",
                    BehaviorTrigger.AI_SLEEP_EVENT.desc,
                    BehaviorTrigger.AI_SLEEP_EVENT.desc,
                    "哄睡点击朗读-$aiId-${data.aiName}",
                    "启动页",
                    ""
                )
                loadingDialog.show()
                // The loading dialog shown just before is dismissed when chatTtsResult delivers
                // the audio URL.
                viewModel.chatTts(aiId, content.toString(), msgId, "2")
            }

            override fun close() {
                viewModel.behaviorAdd(
                    BehaviorTrigger.AI_SLEEP_EVENT.value,
                    "other",
                    "userClose",
                    "哄睡页",
                    BehaviorTrigger.AI_SLEEP_EVENT.desc,
                    BehaviorTrigger.AI_SLEEP_EVENT.desc,
                    "哄睡文本关闭-$aiId-${data.aiName}",
                    "启动页",
                    ""
                )
                // Closing the text dialog stops any narration, so audio does not continue after
                // the text is gone.
                releaseMediaPlayer()
            }

        })
        dialog.show()

        viewModel.behaviorAdd(
            BehaviorTrigger.AI_SLEEP_EVENT.value,
            "other",
            "userInto",
            "哄睡页",
            BehaviorTrigger.AI_SLEEP_EVENT.desc,
            BehaviorTrigger.AI_SLEEP_EVENT.desc,
            "哄睡文本弹窗展示-$aiId-${data.aiName}",
            "启动页",
            ""
        )
    }

    /**
     * 释放媒体播放器资源
     */
    private fun releaseMediaPlayer() {
        // Stops first only when playing, then resets and releases the native resources.
        mediaPlayer?.apply {
            if (isPlaying) {
                stop()
            }
            reset()
            release()
        }
        // Clearing the field matters because calling isPlaying on a released player throws, and
        // both playVioce and this method check it.
        mediaPlayer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player if the activity is destroyed while audio is loading or playing.
        releaseMediaPlayer()
    }
}
