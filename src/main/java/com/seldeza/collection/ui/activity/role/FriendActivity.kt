/*
 * Shows a friend-moments image that stays blurred until it is unlocked, either by a VIP tap or by
 * watching enough reward ads. initData reads the required ad count from the "MOMENTS" unlock
 * config and the saved "friend_moments_unlock" flag, then updateImageState picks the plain or
 * blurred image. Each reward raises an in-memory counter and refreshes the progress label. Once
 * the count is reached, the flag is saved and the image is revealed. Only the saved flag outlives
 * this activity instance.
 */
package com.seldeza.collection.ui.activity.role

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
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
import com.seldeza.collection.databinding.ActivityFriendBinding
import com.seldeza.collection.viewmodel.ads.AdsViewModel
import com.seldeza.collection.viewmodel.home.HomeViewModel
import com.cssky.adadapter.model.AdEcpmInfo
import jp.wasabeef.glide.transformations.BlurTransformation

class FriendActivity : BaseActivity<ActivityFriendBinding, HomeViewModel>() {

    /** ✅ 此场景唯一 ID */
    val sceneGroupId: String = AdIdGenerator.generateIdForAdGroupId()
    private val adsViewModel : AdsViewModel by lazy { App.adsViewModel }
    /**
     * Rewards earned in this instance; starting at 0 makes the first label read "(0/N)".
     */
    private var adsNum = 0
    override fun getViewBinding(): ActivityFriendBinding = ActivityFriendBinding.inflate(layoutInflater)
    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    override fun initObserver() {
        super.initObserver()
    }

    override fun initData() {
        super.initData()
        val unlockConfig = AppDataManager.getUnlockConfigByCode("MOMENTS")
        // A missing config falls back to one ad; with adCount 3 the label reads "视频解锁(0/3)".
        val  adCount = unlockConfig?.adCount ?: 1
        binding.tvVideoUnlock.text = "视频解锁($adsNum/$adCount)"

        // Either the saved flag or VIP status counts as unlocked.
        val isUnlockSereies = SpUtil.getBoolean(this@FriendActivity, "friend_moments_unlock", false)
        updateImageState(isUnlockSereies || App.isVIP())
        FontManager.applyFont(binding.title, 2)
    }

    /**
     * 已解锁显示原图，未解锁显示模糊图和广告入口
     */
    private fun updateImageState(isUnlock: Boolean) {
        if (isUnlock){
            // Clearing first stops an earlier blurred Glide load from later overwriting the plain
            // image.
            Glide.with(this).clear(binding.img)
            binding.img.setImageResource(R.drawable.ic_user_friend_content)
            binding. lookAds.visibility = View.GONE
        }else{
            // The unblurred drawable is the placeholder, so it can appear until the blurred result
            // loads.
            Glide.with(this)
                .load(R.drawable.ic_user_friend_content)
                .placeholder(R.drawable.ic_user_friend_content)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 4)))
                .into(binding.img)

            binding.lookAds.visibility = View.VISIBLE
        }
    }
    override fun initClick() {
        super.initClick()
        /**
         *  返回
         */
        binding.back.setOnClickListener { finish() }

        /**
         * 观看广告或者付费
         */
        binding.lookAds.setOnClickListener {
            // VIPs skip ads; the unlock is saved at once so later visits open unblurred.
            if (App.isVIP()) {
                SpUtil.putBoolean(this@FriendActivity, "friend_moments_unlock", true)
                updateImageState(true)
            } else {
               AdShowManager.showRewardAd(
                   this@FriendActivity,
                   object : RewardAdStateDelegate(
                       adsViewModel,
                       AdTrigger.AI_FRIEND_MOMENTS_UNLOCK.value,
                       sceneGroupId,
                       false,
                       0,
                       loadingDialog,
                       {
                           // The config is read again on each reward; with adCount 2, the first
                           // reward shows "(1/2)" and the second reaches 2 >= 2 and unlocks.
                           adsNum ++
                           val unlockConfig = AppDataManager.getUnlockConfigByCode("MOMENTS")
                           val  adCount = unlockConfig?.adCount ?: 1
                           binding.tvVideoUnlock.text = "视频解锁($adsNum/$adCount)"
                           // Using >= still unlocks if the configured count drops below rewards
                           // already earned.
                           if (adsNum >= adCount) {
                               SpUtil.putBoolean(this@FriendActivity, "friend_moments_unlock", true)
                               updateImageState(true)
                           }
                       }
                   ) {
                       override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                           super.onAdClose(adEcpmInfo, transId)
                           // Runs on every ad close, after the base close handling, whether or not
                           // this close reached the unlock count.
                           showDraingeDialog()
                       }
                   },
                   false
               )
            }
        }

    }



}
