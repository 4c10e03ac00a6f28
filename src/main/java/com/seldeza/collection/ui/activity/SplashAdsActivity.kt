/*
 * Runs a pre-launch ad screen that hosts a SplashFragment and, when the fragment reports
 * completion, opens either the guidance flow or the main screen. If the launcher already loaded
 * the full configuration, initData builds the fragment at once. Otherwise onResume requests the
 * configuration, and its observer builds the fragment and starts a login chain: with no token it
 * goes to login, and with a token it validates first and logs in only if validation fails. Success
 * in either case issues the same four follow-up requests. The initAllConfigSuccess flag decides
 * whether onResume keeps requesting configuration, and splashListener ties the fragment's
 * callbacks back to this activity.
 */
package com.seldeza.collection.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.cssky.adadapter.model.AdEcpmInfo
import com.cssky.splash.data.SplashAdData
import com.cssky.splash.fragment.SplashFragment
import com.seldeza.collection.App
import com.seldeza.collection.R
import com.seldeza.collection.ad.AdIdGenerator
import com.seldeza.collection.ad.AdShowManager
import com.seldeza.collection.ad.AdTrigger
import com.seldeza.collection.ad.Config
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.utils.GlideUtil
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.common.utils.ToastUtil
import com.seldeza.collection.common.utils.getMainHandler
import com.seldeza.collection.config.AppDataManager
import com.seldeza.collection.data.model.BehaviorTrigger
import com.seldeza.collection.data.model.remote.ad.AdData
import com.seldeza.collection.data.model.remote.system.AllConfigData
import com.seldeza.collection.data.model.remote.system.LoginValidAndUmidData
import com.seldeza.collection.data.model.remote.user.LoginData
import com.seldeza.collection.data.model.remote.user.UserInfoData
import com.seldeza.collection.databinding.ActivitySplashAdsBinding
import com.seldeza.collection.viewmodel.SplashViewModel

class SplashAdsActivity:BaseActivity<ActivitySplashAdsBinding, SplashViewModel>() {
    private val TAG = "SplashAdsActivity"
    /**
     * Set from the intent extra or by the configuration observer; while it is false, every
     * onResume asks for the full configuration again.
     */
    private var initAllConfigSuccess = false
    /**
     * Starts from the cached AppDataManager value and is replaced by the advertisement block of
     * each configuration result.
     */
    private var adData: AdData? = AppDataManager.adData
    /**
     * Passed to login, and replaced by the configured ad id, which falls back to "0" when absent.
     */
    private var adId: String? = "0"
    /**
     * Null until a SplashAdData has been built, so every caller reaches it through safe calls.
     */
    var splashFragment: SplashFragment? = null
    /**
     * Assigned in initData; any fragment built before that assignment would read an uninitialised
     * lateinit and throw.
     */
    private lateinit var splashListener: SplashFragment.SplashEventListener
    /**
     * Generated once per activity instance, so every rewarded ad shown from this screen shares one
     * group id.
     */
    private val adGroupId = AdIdGenerator.generateIdForAdGroupId()
    private val adsViewModel by lazy {
        App.adsViewModel
    }

    override fun getViewBinding(): ActivitySplashAdsBinding {
        return ActivitySplashAdsBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    override fun initData() {
        // 适配顶部栏
        setupWindowInsetsForTopBar()

        // True means the fragment is built below in initData; false means it is built in the
        // allConfigResult observer.
        initAllConfigSuccess = intent.getBooleanExtra("initAllConfigSuccess", false)
        splashListener = object : SplashFragment.SplashEventListener{
            // The delegate receives this count plus one, so a fragment reporting 2 watched ads
            // starts ad number 3.
            override fun showReward(hasLookAdNum: Int) {
                showRewardedVideoAd(hasLookAdNum)
            }

            override fun showToast(msg: String) {
                ToastUtil.showMessage(msg)
            }

            override fun complete() {
                // The stored view count is incremented before navigating; for example, a count of
                // 4 becomes 5.
                SpUtil.putBoolean(this@SplashAdsActivity,"FIRST_LOOK_ADS",true)
                val userLookAdsCount = SpUtil.getInt(this@SplashAdsActivity,"KEY_USER_LOOK_COUNT",0)
                SpUtil.putInt(this@SplashAdsActivity,"KEY_USER_LOOK_COUNT",userLookAdsCount + 1)
                // A missing GUIDANCE value reads as 0, so guidance is shown until something stores
                // a non-zero value.
                if(SpUtil.getInt(this@SplashAdsActivity,"GUIDANCE",0) == 0){
                    startActivity(Intent(this@SplashAdsActivity, GuidanceActivity1::class.java))
                }else{
                    startActivity(Intent(this@SplashAdsActivity, MainActivity::class.java))
                }
                // finish removes this screen, so the back button does not return to it.
                finish()
            }

            override fun loadImg(img: ImageView, url: String?) {
                GlideUtil.loadSplashImage(this@SplashAdsActivity,url,img)
            }

            override fun loadImg2(img: ImageView, url: String?) {
                GlideUtil.loadImage(this@SplashAdsActivity,url,img)
            }

            // This only records a behaviour event and does not navigate.
            override fun jumpUrl() {
                viewModel.behaviorAdd(
                    BehaviorTrigger.AI_CLICK_FLOAT_BTN.value,
                    "other",
                    "userClick",
                    "前置广告页",
                    "点击前置广告悬浮按钮",
                    "点击前置广告悬浮按钮",
                    "",
                    "启动页",
                    ""
                )
            }

            // Empty body: this callback has no effect here.
            override fun setImg(img: ImageView) {

            }
        }
        if(!initAllConfigSuccess){
            App.instance.initADSDK {
                LogUtil.d(TAG, "adSdk init success...")
                // preLoad is posted to the main handler so it runs on the main thread, whichever
                // thread invokes the SDK callback.
                getMainHandler().post {
                    preLoad()
                }
            }
        }else{
            preLoad()
            // Null fields fall back to 3 ads and a cooldown of 500; the minor flag is true only
            // when isMinor equals "0", so null gives false.
            val splashAdData = SplashAdData(
                adData?.numberOfAds ?: 3
                ,adData?.imageJson
                ,adData?.progressImageJson
                ,adData?.imageAdCountJson
                ,adData?.titleOfAds
                , adData?.isMinor == "0"
                , adData?.buttonCooldown ?: 500L
                , adData?.floatingTrafficDownloadUrl
                , adData?.floatingTrafficIcon
                , adData?.adultPromptText
             )
            splashFragment = SplashFragment.newInstance(splashAdData,true)
            splashFragment?.setSplashEventListener(splashListener)
            // splashFragment was assigned just above, so the !! cannot fail here.
            switchFragment(splashFragment!!)
        }
        // This event is recorded on every initData, whichever configuration path is taken.
        viewModel.behaviorAdd(
            BehaviorTrigger.AI_ADS_DIALOG_SHOW.value,
            "other",
            "userInto",
            "前置广告页",
            "弹出前置广告",
            "",
            "",
            "首页",
            ""
        )
    }

    override fun initObserver() {
        super.initObserver()
        // 全配置返回数据
        viewModel.allConfigResult.observe(this){ data: AllConfigData ->
            LogUtil.d(TAG,"systemInfoResult: $data")
            // Setting this first stops later onResume calls from requesting the configuration
            // again.
            initAllConfigSuccess = true
            // 应用广告配置
            data.sys?.ad?.apply {
                // The ad configuration is applied only when sys.ad is present.
                Config.setAdConfig(this)
            }
            // 前置广告数据
            adData = data.advertisement
            adId = data.sys?.ad?.id ?: "0"
            // Each configuration result stores LOOK_ADS as 1.
            SpUtil.putInt(this, "LOOK_ADS",1)
            val splashAdData = SplashAdData(
                adData?.numberOfAds ?: 3
                ,adData?.imageJson
                ,adData?.progressImageJson
                ,adData?.imageAdCountJson
                ,adData?.titleOfAds
                , adData?.isMinor == "0"
                , adData?.buttonCooldown ?: 500L
                , adData?.floatingTrafficDownloadUrl
                , adData?.floatingTrafficIcon
                , adData?.adultPromptText
            )
            splashFragment = SplashFragment.newInstance(splashAdData,true)
            splashFragment?.setSplashEventListener(splashListener)
            // switchFragment adds to frame_layout rather than replacing, so each configuration
            // result adds another fragment.
            switchFragment(splashFragment!!)
            val token = SpUtil.getString(this,"TOKEN")
            LogUtil.d(TAG,"token present: ${!TextUtils.isEmpty(token)}")
            // An empty or missing token goes straight to login; otherwise the server validates the
            // token and loginValidResult decides.
            if(TextUtils.isEmpty(token)){
                handleLogin()
            }else{
                viewModel.loginValid()
            }
        }
        // 登录状态返回数据
        viewModel.loginValidResult.observe(this){ data: LoginValidAndUmidData ->
            LogUtil.d(TAG,"loginValidResult: $data")
            if(!data.loginValid){
                // An invalid login takes the same path as a missing token.
                handleLogin()
            }else{
                // These are the same four requests that loginResult issues after a fresh login.
                viewModel.openApp()
                viewModel.unlockConfigGetAll()
                viewModel.getAiIntimacy()
                viewModel.findUserInfo()
            }

        }
        // 登录返回数据
        viewModel.loginResult.observe(this){ data: LoginData? ->
            LogUtil.d(TAG,"loginResult: $data")
            // This runs even when the login data is null.
            viewModel.openApp()
            viewModel.unlockConfigGetAll()
            viewModel.getAiIntimacy()
            viewModel.findUserInfo()
        }
        // 用户信息返回数据
        viewModel.userInfoResult.observe(this){ data: UserInfoData? ->
            LogUtil.d(TAG,"userInfoResult: $data")
            LogUtil.d(TAG,"isNoRisk : ${App.isNoRisk}")
        }
        // 打开app返回数据
        viewModel.openAppResult.observe(this){ data: String? ->
            LogUtil.d(TAG,"openAppResult: $data")
            // The openApp result is used only to record a behaviour event.
            viewModel.behaviorAdd(
                BehaviorTrigger.AI_ADS_DIALOG_SHOW.value,
                "other",
                "userInto",
                "广告页",
                "ad-广告",
                "",
                "",
                "启动页",
                ""
            )
        }
    }
    private fun handleLogin(){
        // Login runs only when loadBoxId yields a non-null id; the id itself is not sent, only
        // adId is. With a null id, nothing happens.
        loadBoxId { boxId: String? ->
            if (boxId != null) {
                viewModel.login(adId ?: "0")
            }
        }
    }
    private fun showRewardedVideoAd(hasLookAdNum: Int){
        // The loading dialog is shown before the request and handed to the delegate.
        showLoadingDialog()
        AdShowManager.showRewardAd(this,object : RewardAdStateDelegate(adsViewModel, AdTrigger.AI_FIRST_REWARDED.value, adGroupId, true, hasLookAdNum + 1, loadingDialog){
            // This flag belongs to a single ad display, because each call creates a new delegate
            // object.
            var isComplete = false
            override fun onReward(info: AdEcpmInfo?,transId: String?,isRewardValid: Boolean,rewardCode: Int,extraInfo: Bundle?) {
                super.onReward(info,transId,isRewardValid,rewardCode,extraInfo)
                // Only a valid reward marks the ad as complete.
                if(isRewardValid){
                    isComplete = true
                }
            }

            override fun onAdClose(info: AdEcpmInfo?,transId: String?) {
                super.onAdClose(info,transId)
                // Callbacks are removed on every close, but addNum runs only if a valid reward
                // arrived before the close. Closing early leaves the count unchanged.
                splashFragment?.removeCallback()
                if(isComplete){
                    splashFragment?.addNum()
                }
            }

        }, false)
    }

    private fun switchFragment(targetFragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // Using add keeps any earlier fragment in the container.
        transaction.add(R.id.frame_layout, targetFragment)
        transaction.commit()
    }


    /**
     * 预加载
     */
    private fun preLoad() {
        // 预加载激励广告
        AdShowManager.preRewardAd(this@SplashAdsActivity)
        // The interstitial preload is posted to run 300 ms after the rewarded-ad preload starts.
        getMainHandler().postDelayed({
            // 预加载插屏广告
            AdShowManager.preIntersAd(this@SplashAdsActivity)
        },300)
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d(TAG,"onResume")
        // This re-requests the configuration on each resume until a result sets the flag.
        if(!initAllConfigSuccess){
            viewModel.loadAllConfiguration()
        }
        // The fragment is refreshed on every resume once it exists.
        splashFragment?.updata()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Fragment callbacks are removed when the activity is destroyed, as they also are after
        // each rewarded ad closes.
        splashFragment?.removeCallback()
    }
}
