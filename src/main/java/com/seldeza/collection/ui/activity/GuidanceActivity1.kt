/*
 * First guidance screen: the user picks a gender and hobby tags, then either goes on to the second
 * screen with those choices, or skips to the main screen after an empty submit, or opens custom
 * role creation. Hobby tags are requested on start. If none arrive within five seconds, a timed
 * runnable repeats the login, and the login observer then refetches tags, unlock config, intimacy
 * and user info. When role creation needs unlocking, rewarded ads are counted until the configured
 * number is reached; the view model then unlocks, and its result opens the creation screen.
 */
package com.seldeza.collection.ui.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.seldeza.collection.App
import com.seldeza.collection.R
import com.seldeza.collection.ad.AdIdGenerator
import com.seldeza.collection.ad.AdShowManager
import com.seldeza.collection.ad.AdTrigger
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.utils.FontManager
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.config.AppDataManager
import com.seldeza.collection.data.model.BehaviorTrigger
import com.seldeza.collection.data.model.remote.role.GuideHobbyTagsData
import com.seldeza.collection.databinding.ActivityGuidance1Binding
import com.seldeza.collection.ui.activity.square.CreateRoleActivity
import com.seldeza.collection.viewmodel.GuidanceViewModel
import com.seldeza.collection.viewmodel.ads.AdsViewModel

class GuidanceActivity1 : BaseActivity<ActivityGuidance1Binding, GuidanceViewModel>() {
    /**
     * Gender passed to the second screen: 1 after tapping boy, 0 after tapping girl, and 0 when
     * neither was tapped.
     */
    private var gender = 0

    private val adsViewModel: AdsViewModel by lazy { App.adsViewModel }
    /**
     * Rewarded ads completed while this activity lives; it is never reset, so counts carry over
     * between unlock attempts.
     */
    private var roleAdsNum: Int = 0

    private val handler = Handler(Looper.getMainLooper())

    // Hobby tags did not arrive in time: log in again, which reloads them
    private val hobbyTagsTimeoutRunnable = Runnable {
        val systemInfoData = AppDataManager.getSystemInfoData()
        // Falls back to "0" when system info or its ad entry is missing.
        val dataId = systemInfoData?.ad?.id ?: "0"
        val boxId = SpUtil.getString(this, "BOX_ID", "")
        // Login is retried only when a box id is stored; otherwise the timeout does nothing and
        // the label list stays empty.
        if (boxId != null && boxId.isNotEmpty()) {
            App.loginViewModel.login(dataId)
        }
    }

    private var createRoleNum: Int = 1

    /**
     * Read once at construction; a missing CUSTOM_ROLE_CREATE config or a null ad count means one
     * ad unlocks role creation.
     */
    init {
        val unlockConfigByCode = AppDataManager.getUnlockConfigByCode("CUSTOM_ROLE_CREATE")
        createRoleNum = unlockConfigByCode?.adCount ?: 1
    }

    /**
     * Starts true, so the hobby image opens role creation directly until a permission result
     * reports that unlock is needed.
     */
    private var createPermission = true
    override fun getViewBinding(): ActivityGuidance1Binding {
        return ActivityGuidance1Binding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<GuidanceViewModel> {
        return GuidanceViewModel::class.java
    }

    /**
     * Kept in the same order as the labels, so a selected label position indexes its tag.
     */
    private var hobbyTags: List<GuideHobbyTagsData> = emptyList()
    override fun initObserver() {
        super.initObserver()
        // Fires for any login result, including the retry from the timeout runnable; only a result
        // with a non-empty token triggers the reloads.
        App.loginViewModel.loginResult.observe(this) { loginData ->
            if (loginData != null && loginData.token.isNotEmpty()) {
                viewModel.unlockConfigGetAll()
                viewModel.getAiIntimacy()
                viewModel.guideHobbyTags()
                viewModel.findUserInfo()
            }
        }
        viewModel.guideHobbyTagsResult.observe(this) {
            handler.removeCallbacks(hobbyTagsTimeoutRunnable)
            hobbyTags = it
            binding.labelView.setLabels(it.map { item -> item.tagName })
            FontManager.applyFont(binding.labelView, 0)
        }
        viewModel.customCreatePermissionResult.observe(this) {
            createPermission = if (it.needUnlock) {
                false
            } else true
        }
        viewModel.customRoleUnlockResult.observe(this) {
            if (it) startActivity(Intent(this, CreateRoleActivity::class.java))
        }
    }

    override fun initData() {
        super.initData()
        // Scheduled before the request, so a reply slower than 5000 ms still gets a login retry.
        handler.postDelayed(hobbyTagsTimeoutRunnable, 5000)
        viewModel.guideHobbyTags()
    }

    override fun initClick() {
        super.initClick()
        // Next stays disabled until at least one label is selected; each label click checks the
        // selection count again.
        binding.nextBtn.isEnabled = false
        binding.labelView.setOnLabelClickListener { _, _, _ ->
            binding.nextBtn.isEnabled = binding.labelView.selectLabels.size > 0
        }

        binding.jumpBtn.setOnClickListener {
            // Skipping stores gender 0 and marks guidance done, then submits null gender and tags
            // with type "1"; this screen is not finished.
            SpUtil.putInt(this, "GENDER", 0)
            SpUtil.putInt(this, "GUIDANCE", 1)
            viewModel.guideSubmit(
                gender = null,
                tagIds = null,
                character = "",
                hobby = "",
                "1"
            )
            startActivity(Intent(this, MainActivity::class.java).putExtra("first", 1))
        }

        binding.nextBtn.setOnClickListener {
            val selectLabels: MutableList<Int> = binding.labelView.selectLabels
            val tagIds = arrayListOf<Int>()
            // Positions map to tags by index; e.g. positions [0, 2] over tags with ids 7, 8, 9
            // give [7, 9], and tags without an id are skipped.
            selectLabels.forEach { position ->
                hobbyTags[position].id?.let { id ->
                    tagIds.add(id)
                }
            }
            startActivity(
                Intent(this, GuidanceActivity2::class.java)
                    .putExtra("gender", gender)
                    .putExtra("tagIds", tagIds)
            )
        }
        binding.hobbyImg.setOnClickListener {
            if (createPermission) startActivity(
                Intent(
                    this,
                    CreateRoleActivity::class.java
                )
            )
            else {
                // One group id ties the ad to the later unlock request.
                val adGroupId = AdIdGenerator.generateIdForAdGroupId()
                AdShowManager.showRewardAd(
                    this,
                    object : RewardAdStateDelegate(
                        viewModel = adsViewModel,
                        triggerPoint = AdTrigger.AI_SQUARE_CREATE_ROLE_UNLOCK.value,
                        groupId = adGroupId,
                        isPreAd = false,
                        0,
                        loadingDialog = loadingDialog,
                        { _: Boolean ->
                            roleAdsNum += 1
                            // With an ad count of 2, the first ad raises the counter to 1 and does
                            // nothing more; the second reaches 2, logs the behavior event and
                            // requests the unlock.
                            if (roleAdsNum >= createRoleNum) {
                                viewModel.behaviorAdd(
                                    behaviorTag = BehaviorTrigger.AI_SQUARE_EVENT.value,
                                    eventPage = "other",
                                    event = "other",
                                    page = "广场页面",
                                    pageName = BehaviorTrigger.AI_SQUARE_EVENT.desc,
                                    eventName = BehaviorTrigger.AI_SQUARE_EVENT.desc,
                                    triggerStatus = "自创角色解锁成功",
                                    parentPage = "首页",
                                    parentPageName = ""
                                )
                                viewModel.customRoleUnlock(adGroupId)
                            }
                        }
                    ) {}, false)
            }
        }
        // Highlights this option's icon and text, resets the other option, and sets gender; the
        // girl handler mirrors it.
        binding.boy.setOnClickListener {
            binding.boyImg.setImageResource(R.drawable.ic_boy_true)
            binding.girlImg.setImageResource(R.drawable.ic_girl_false)
            binding.boyText.setTextColor(resources.getColor(R.color.color_796))
            binding.girlText.setTextColor(resources.getColor(R.color.white))
            gender = 1
        }
        binding.girl.setOnClickListener {
            binding.boyImg.setImageResource(R.drawable.ic_boy_false)
            binding.girlImg.setImageResource(R.drawable.ic_girl_true)
            binding.boyText.setTextColor(resources.getColor(R.color.white))
            binding.girlText.setTextColor(resources.getColor(R.color.color_796))
            gender = 0
        }
    }

    override fun onResume() {
        super.onResume()

        // Queried again on every resume, so returning from creation or an unlock refreshes
        // createPermission.
        viewModel.customCreatePermission()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Keeps the timeout login from running after the activity is destroyed.
        handler.removeCallbacks(hobbyTagsTimeoutRunnable)
    }

}
