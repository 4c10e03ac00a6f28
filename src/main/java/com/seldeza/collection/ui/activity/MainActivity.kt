/*
 * Runs the main screen: a bottom navigation bar whose items swap tag-keyed fragments inside one
 * container, plus a start-up sequence of notices, promotional dialogs, a version check and ad
 * preloading. initData sets up the back handler and feedback listener, builds the navigation with
 * home shown first, then applies any navigation request carried by the intent extras or by the
 * static isGoRank and aiId fields. The same request handling runs again on onNewIntent and
 * onResume. Page changes go through switchFragment, which reuses the fragment found under the
 * item-id tag or adds the new one, then hides the rest. The dialogs form a chain: the Jiankang
 * notice, once dismissed, opens the flicker dialog, whose close opens the scene dialog and then
 * the mask layer, and most steps report a behavior event through the view model.
 */
package com.seldeza.collection.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.cssky.adadapter.model.AdEcpmInfo
import com.umeng.analytics.MobclickAgent
import com.seldeza.collection.App
import com.seldeza.collection.R
import com.seldeza.collection.ad.AdIdGenerator
import com.seldeza.collection.ad.AdShowManager
import com.seldeza.collection.ad.AdTrigger
import com.seldeza.collection.ad.IntersTimer
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.common.utils.ToastUtil
import com.seldeza.collection.common.utils.VersionUtil
import com.seldeza.collection.common.utils.mainHandler
import com.seldeza.collection.config.AppDataManager
import com.seldeza.collection.data.model.BehaviorTrigger
import com.seldeza.collection.databinding.ActivityMainBinding
import com.seldeza.collection.manage.FeedbackManage
import com.seldeza.collection.ui.dialog.JiankangDialog1
import com.seldeza.collection.ui.dialog.JiankangDialog2
import com.seldeza.collection.ui.dialog.UpdataDialog
import com.seldeza.collection.ui.dialog.home.FirstUnlockDialog
import com.seldeza.collection.ui.dialog.home.HomeFlickerDialog
import com.seldeza.collection.ui.dialog.home.HomeMaskLayerDialog
import com.seldeza.collection.ui.dialog.home.HomeSceneIntoDialog
import com.seldeza.collection.ui.fragment.IntimacyRankingFragment
import com.seldeza.collection.ui.fragment.RankingFragment
import com.seldeza.collection.ui.fragment.harem.HaremFragment
import com.seldeza.collection.ui.fragment.home.HomeFragment
import com.seldeza.collection.ui.fragment.mine.MineFragment
import com.seldeza.collection.ui.fragment.square.SquareFragment
import com.seldeza.collection.viewmodel.MainViewModel
import com.seldeza.collection.viewmodel.ads.AdsViewModel
import kotlin.system.exitProcess

/**
 * 主页面，采用底部导航栏架构
 */
class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>() {
    private val TAG = "MainActivity"

    /** 双击退出时间间隔 */
    private val exitInterval = 2000L
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * compares against the full epoch time and never counts as a double press.
     */
    private var backPressedTime = 0L

    private var page = 0
    // 全局唯一ID
    private val adGroupId = AdIdGenerator.generateIdForAdGroupId()

    private var isHome = true

    var x = 0f
    var x1 = 0f
    var y = 0f
    var y1 = 0f

    // 存储Fragment
    private var currentFragment: Fragment? = null
    /**
     * Records which fragment was last passed through switchFragment for each item id. Fragments
     * are found by tag, not through this map.
     */
    private val fragments: MutableMap<Int, Fragment> = mutableMapOf()

    /**
     * Resolved lazily from App's shared instance and handed to every reward-ad delegate created
     * here.
     */
    private val adsViewModel: AdsViewModel by lazy { App.adsViewModel }

    // 反馈弹窗的提交结果交给服务端
    private val feedbackListener = object : FeedbackManage.FeedbackListener {
        override fun close() {}
        // Null answers are turned into empty strings, so the view model always receives three
        // non-null values.
        override fun sure(peopleStr: String?, sceneStr: String?, halloffameStr: String?) {
            getViewModel().submitUserFeedback(peopleStr ?: "", sceneStr ?: "", halloffameStr ?: "")
        }
        override fun show() {}
    }

    /**
     * Static state, shared by every instance of this activity and set from outside before
     * navigation is handled.
     */
    companion object {
        // 标识跳转到断章页面的Intent Extra Key
        const val EXTRA_GO_TO_HAREM = "extra_go_to_harem"
        // 标识跳转到广场页面的Intent Extra Key
        const val EXTRA_GO_TO_SQUARE = "extra_go_to_square"

        /**
         * One-shot flag read and cleared by handleExternalNavigation. aiId should be set with it,
         * because it is copied into IntimacyRankingFragment.aiId when the flag fires.
         */
        var isGoRank = false
        var aiId: String? = null
    }

    override fun getViewBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<MainViewModel> = MainViewModel::class.java

    override fun initObserver() {
        super.initObserver()

        // 提交用户反馈结果
        getViewModel().submitUserFeedbackResult.observe(this, {
            // A false result shows nothing; only success gets a toast.
            if (it) {
                ToastUtil.showMessage("反馈成功")
            }
        })

        // 版本更新结果
        getViewModel().versionUpdateResult.observe(this) { data ->
            LogUtil.d(TAG, "versionUpdateResult: $data")
            // data is force-unwrapped, so a null emission throws here. Because the dialog is not
            // cancelable, only its own click and close callbacks can dismiss it.
            val dialog = UpdataDialog(this, data!!.updateMsg)
            dialog.setCancelable(false)
            dialog.setUpdataClickListener(object : UpdataDialog.UpdataClickListener {
                override fun onClick() {
                    // The URL is checked before the intent is built: an empty path, or one URLUtil
                    // rejects, shows a toast and leaves the dialog open. Any exception from
                    // parsing or starting the viewer is caught and shown as a toast.
                    try {
                        // 检查下载链接有效性
                        if (data?.apkPath.isNullOrEmpty() || !URLUtil.isValidUrl(data?.apkPath)) {
                            ToastUtil.showMessage("下载地址无效")
                            return
                        }

                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data?.apkPath))
                        startActivity(intent)
                        // A forced update keeps the dialog on screen after the download link
                        // opens, so the user cannot carry on in the app.
                        if (!data!!.isForceUpdate) {
                            dialog.dismiss()
                        }
                    } catch (e: Exception) {
                        ToastUtil.showMessage("无法打开下载链接")
                    }
                }

                override fun onClose() {
                    // The close is reported with the sub-channel id as a string before the dialog
                    // decides what to do.
                    getViewModel().closeVersionUpdate(data!!.tksyVersionUpdateSubChannelId.toString())
                    // Closing a forced update finishes this activity rather than only dismissing
                    // the dialog.
                    if (data!!.isForceUpdate) {
                        finish()
                    } else {
                        dialog.dismiss()
                    }
                }
            })
            dialog.show()
        }
    }

    /**
     * Order matters: the bottom navigation must exist before handleExternalNavigation, because
     * that method selects navigation items.
     */
    override fun initData() {
        super.initData()

        setupBackPressedCallback()
        FeedbackManage.addFeedbackListener(feedbackListener)

        // 设置顶部安全区域
        setupWindowInsetsForTopBar()

        // A missing "first" extra defaults to 0, which picks JiankangDialog1; any other value
        // picks JiankangDialog2.
        val first = intent.getIntExtra("first",0)

        // This flag is set before IntersTimer.start() below.
        App.canStartIntersTimer = true

        // 设置底部导航栏
        setupBottomNavigation()

        // 处理外部导航请求
        handleExternalNavigation()

        // 启动插屏广告定时器
        IntersTimer.start()
        // Ad preloading is posted to run after a short delay, so initData finishes first.
        preLoadAd()

        // The fourth versionUpdate argument comes from the system info's ad id, converted with
        // toInt(). It becomes 0 when the system info, its ad or the id is null.
        val versionCode = AppDataManager.getSystemInfoData()?.ad?.id?.toInt() ?: 0
        // 检查版本更新
        getViewModel().versionUpdate(
            VersionUtil.getVersionCode().toString(),
            VersionUtil.getVersionName() ?: "", versionCode, "android"
        )
        // Both notice dialogs open the flicker dialog when dismissed, so the promotional chain
        // starts after whichever notice is shown.
        if (first == 0){
            showJiankangDialog1()
        }else{
            showJiankangDialog2()
        }
        // The splash marks its pre-roll ads as watched; without that they are offered here.
        if (!SpUtil.getBoolean(this, "FIRST_LOOK_ADS", false)) {
            showFirstUnlockDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener added in initData, so FeedbackManage stops calling into this
        // destroyed activity.
        FeedbackManage.removeFeedbackListener(feedbackListener)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets handleExternalNavigation read the extras of the new
        // intent instead of the old one.
        setIntent(intent)
        handleExternalNavigation()
    }

    override fun onResume() {
        super.onResume()
        // This can run again after onNewIntent or initData. Extras and the flag are cleared once
        // used, so a repeated call finds nothing to do.
        handleExternalNavigation()
    }

    /**
     * 处理外部导航请求（跳转到广场、断章等）
     */
    private fun handleExternalNavigation() {
        // 处理跳转到断章页面的请求
        if (intent.getBooleanExtra(EXTRA_GO_TO_HAREM, false)) {
            // Removing the extra makes the request one-shot. Otherwise every later onResume would
            // switch back to this tab.
            intent.removeExtra(EXTRA_GO_TO_HAREM)
            switchToHaremFragment()
        }

        // 处理跳转到广场页面的请求
        if (intent.getBooleanExtra(EXTRA_GO_TO_SQUARE, false)) {
            intent.removeExtra(EXTRA_GO_TO_SQUARE)
            switchToSquareFragment()
        }

        // 处理跳转到亲密度排行的请求（先设置 aiId）：在排行标签下新建该角色的排行页
        if (isGoRank) {
            // Cleared first, so the request runs once even if a later step returns early or
            // throws.
            isGoRank = false
            IntimacyRankingFragment.aiId = aiId
            // Setting the selected item runs the navigation listener just as a tap would, so the
            // ranking tab becomes current.
            binding.bottomNavigation.selectedItemId = R.id.navigation_rank
            // The listener's commit is asynchronous. Flushing it here lets the tag lookup below
            // see the fragment manager's current state.
            supportFragmentManager.executePendingTransactions()
            // An existing intimacy ranking page is removed at once. Without this, switchFragment
            // would find it by tag and reuse it, so the new aiId would never reach a fresh page.
            supportFragmentManager.findFragmentByTag(R.id.intimacy_ranking.toString())?.let {
                supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
            }
            // Adds a new ranking page under its own tag and hides every other fragment, including
            // the ranking tab's fragment.
            switchFragment(R.id.intimacy_ranking, IntimacyRankingFragment())
        }
    }

    /**
     * 预加载广告
     */
    private fun preLoadAd() {
        // 激励视频广告
        mainHandler.postDelayed({
            // The reward ad preloads at 200 ms and the interstitial at 400 ms, so the two loads
            // start at different times.
            AdShowManager.preRewardAd(this)
        }, 200)

        // 插屏广告
        mainHandler.postDelayed({
            AdShowManager.preIntersAd(this)
        }, 400)
    }

    override fun initClick() {
        super.initClick()
    }

    /**
     * 设置底部导航栏
     */
    private fun setupBottomNavigation() {
        // 设置底部导航栏不自动着色图标
        binding.bottomNavigation.itemIconTintList = null

        // Each branch builds a new fragment instance, but switchFragment uses it only when no
        // fragment with that tag exists yet. Unknown ids still return true, so the item is
        // selected without changing the page.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_home -> {
                    // For example, a second tap on home finds tag "<navigation_home id>" and shows
                    // the existing HomeFragment; the new instance is dropped.
                    switchFragment(R.id.navigation_home, HomeFragment())
                    true
                }

                R.id.navigation_square -> {
                    switchFragment(R.id.navigation_square, SquareFragment())
                    true
                }

                R.id.navigation_harem -> {
                    switchFragment(R.id.navigation_harem, HaremFragment())
                    true
                }

                R.id.navigation_mine -> {
                    switchFragment(R.id.navigation_mine, MineFragment())
                    true
                }

                R.id.navigation_rank -> {
                    switchFragment(R.id.navigation_rank, RankingFragment())
                    true
                }

                else -> true
            }
        }

        // 默认显示首页
        switchFragment(R.id.navigation_home, HomeFragment())

        // 调整底部导航栏图标大小
        binding.bottomNavigation.post {
            // Posted so it runs after the navigation view has laid out its menu children; before
            // that, the search could find no icons.
            setBottomNavigationIconSize()
        }
    }

    /**
     * 设置底部导航栏图标大小
     */
    private fun setBottomNavigationIconSize() {
        // The conversion truncates: at density 3.0 this gives 75 px, and at density 2.75 it gives
        // 68.75, which becomes 68 px.
        val iconSizePx = (25 * resources.displayMetrics.density).toInt() // 25dp转换为像素
        // The first child is taken as the menu container. If it is not a ViewGroup, icon sizing is
        // skipped without an error.
        val menuView = binding.bottomNavigation.getChildAt(0) as? ViewGroup ?: return

        // 遍历所有menu item容器，找到ImageView
        val imageViews = mutableListOf<ImageView>()
        findImageViews(menuView, imageViews)

        imageViews.forEach { imageView ->
            val layoutParams = imageView.layoutParams
            layoutParams.width = iconSizePx
            layoutParams.height = iconSizePx
            imageView.layoutParams = layoutParams
        }
    }

    /**
     * 递归查找所有ImageView
     */
    private fun findImageViews(
        viewGroup: ViewGroup,
        result: MutableList<ImageView>
    ) {
        // Walks the tree depth-first, so icons are appended in child order.
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is ImageView) {
                // The search does not go below an ImageView, because an ImageView has no children.
                result.add(child)
            } else if (child is ViewGroup) {
                // Nested item containers are searched recursively with the same result list, so
                // all icons gather in one list.
                findImageViews(child, result)
            }
        }
    }

    /**
     * 切换Fragment
     */
    private fun switchFragment(itemId: Int, fragment: Fragment) {
        // The tag is the item id as a string, and it is how a page is found again, including
        // fragments the manager restores after the activity is recreated.
        val transaction = supportFragmentManager.beginTransaction()
        val tag = itemId.toString()
        var existingFragment = supportFragmentManager.findFragmentByTag(tag)

        // First visit: the passed fragment is added to the container and becomes the target.
        if (existingFragment == null) {
            fragments[itemId] = fragment
            transaction.add(R.id.fragmentContainer, fragment, tag)
            existingFragment = fragment
        } else {
            // Later visits reuse the fragment already registered under the tag, and the passed
            // instance is dropped.
            fragments[itemId] = existingFragment
        }

        // 隐藏其他所有Fragment
        supportFragmentManager.fragments.forEach { f ->
            if (f != existingFragment && f.isAdded) {
                transaction.hide(f)
            }
        }

        // 显示目标Fragment
        if (existingFragment.isHidden) {
            // The target is shown only if it is hidden. A freshly added fragment is already
            // visible.
            transaction.show(existingFragment)
        }

        // The commit tolerates state loss, so a switch requested after onSaveInstanceState does
        // not throw. That switch may not survive recreation.
        transaction.commitAllowingStateLoss()
        // Updated as soon as the commit is queued, before the transaction has actually run.
        currentFragment = existingFragment
    }

    /**
     * 获取当前Fragment
     */
    fun getCurrentFragment(): Fragment? = currentFragment

    /**
     * 切换到断章页面
     */
    fun switchToHaremFragment() {
        // Goes through the navigation listener, so the harem tab's fragment is created or reused
        // exactly as on a tap.
        binding.bottomNavigation.selectedItemId = R.id.navigation_harem
    }

    /**
     * 切换到广场页面
     */
    fun switchToSquareFragment() {
        binding.bottomNavigation.selectedItemId = R.id.navigation_square
    }

    /**
     * 通知已添加的HomeFragment刷新
     */
    fun refreshGenderRequests() {
        // Every added HomeFragment is told to refresh. If home has never been added, nothing
        // happens.
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is HomeFragment && fragment.isAdded) {
                fragment.refreshGenderRequests()
            }
        }
    }

    /**
     * 显示用户反馈对话框
     */
    fun showFeedbackDialog() {
        // Only opens the dialog; submitted answers come back through feedbackListener.
        FeedbackManage.showFeedbackDialog(this)

        //行為添加
        getViewModel().behaviorAdd(
            BehaviorTrigger.AI_HOME_CLICK_FEEDBACK_BTN.value,
            behaviorModule = "other",
            behaviorType = "userClick",
            behaviorCategory = "首页",
            behaviorContent = BehaviorTrigger.AI_HOME_CLICK_FEEDBACK_BTN.desc,
            behaviorInto = BehaviorTrigger.AI_HOME_CLICK_FEEDBACK_BTN.desc,
            stayTime = "",
            parentPage = "启动页",
            duringTask = ""
        )
    }

    /**
     * The callback is tied to this activity's lifecycle and is always enabled, so it takes over
     * every back press here.
     */
    private fun setupBackPressedCallback() {
        // 使用OnBackPressedDispatcher API
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val now = System.currentTimeMillis()
                // Example: a press at 10,000 ms followed by one at 11,500 ms differs by 1,500 ms,
                // which is under 2,000, so the app exits. A second press at 12,500 ms differs by
                // 2,500 ms, so it is handled as a first press and resets the timer.
                if (now - backPressedTime < exitInterval) {
                    // 第二次点击且在间隔内，直接退出不弹窗
                        getViewModel().closeApp()
                    // Positional empty strings fill behaviorInto, stayTime and, after parentPage,
                    // duringTask.
                    getViewModel().behaviorAdd(
                        BehaviorTrigger.AI_APP_EXIT.value,
                        behaviorModule = "other",
                        behaviorType = "userClick",
                        behaviorCategory = "首页",
                        behaviorContent = "退出应用",
                        "",
                        "",
                        parentPage = "启动页",
                        ""
                    )
                    // The exit is posted 500 ms later rather than run inline, so the close and
                    // behavior calls above are issued first. Then the analytics agent is told of
                    // the kill, all activities in the task finish, and the process exits with
                    // status 0.
                    mainHandler.postDelayed({
                        MobclickAgent.onKillProcess(this@MainActivity)
                        finishAffinity()
                        exitProcess(0)
                    }, 500)
                } else {
                    // 第一次点击，提示用户再按一次
                    backPressedTime = now
                    // Only this branch updates backPressedTime, so the two-second window always
                    // counts from the press that showed the toast.
                    ToastUtil.showMessage("再按一次退出应用")
                }
            }
        })
    }

    /**
     * 显示首次解锁弹窗
     */
    private fun showFirstUnlockDialog() {
        // Shown only while FIRST_LOOK_ADS is false. complete() sets it true, so once the dialog
        // reports completion it is not offered again on later launches.
        val firstUnlockDialog = FirstUnlockDialog(this)
        firstUnlockDialog.setTipListener(object : FirstUnlockDialog.TipListener {
            override fun close() {
                getViewModel().behaviorAdd(
                    BehaviorTrigger.AI_ADS_CLOSE.value,
                    behaviorModule = "other",
                    behaviorType = "userClose",
                    behaviorCategory = "前置广告页",
                    behaviorContent = "弹框关闭",
                    behaviorInto = "",
                    stayTime = "",
                    parentPage = "首页",
                    duringTask = ""
                )
            }

            // Each confirmation plays one reward ad, and adsNum is passed through to the delegate
            // unchanged.
            override fun sure(adsNum: Int) {
                getViewModel().behaviorAdd(
                    BehaviorTrigger.AI_ADS_BUTTON_CLICK.value,
                    behaviorModule = "other",
                    behaviorType = "userClick",
                    behaviorCategory = "前置广告页",
                    behaviorContent = "点击前置广告按钮",
                    behaviorInto = "",
                    stayTime = "",
                    parentPage = "首页",
                    duringTask = ""
                )

                // A new delegate is built for each ad, so its completion flag always starts false.
                AdShowManager.showRewardAd(this@MainActivity, object : RewardAdStateDelegate(
                    adsViewModel,
                    AdTrigger.AI_FIRST_REWARDED.value,
                    adGroupId,
                    true,
                    adsNum,
                    loadingDialog
                ){
                    // Records whether this ad reported a completed reward. onAdClose reads it to
                    // decide between progress and failure.
                    var isComplete = false
                    override fun onReward(
                        ecpmInfo: AdEcpmInfo?,
                        tid: String?,
                        isComplete1: Boolean,
                        rewardAmount: Int,
                        extra: Bundle?
                    ) {
                        super.onReward(ecpmInfo, tid, isComplete1, rewardAmount, extra)

                        // Only a completed reward sets the flag. A partial reward leaves it false,
                        // and the close is treated as a failure.
                        if (isComplete1){
                            isComplete = true
                        }
                    }

                    override fun onAdClose(ecpmInfo: AdEcpmInfo?, tid: String?) {
                        super.onAdClose(ecpmInfo, tid)

                        // The decision waits until the ad closes, so the dialog updates only after
                        // the ad is off screen.
                        if (isComplete){

                            getViewModel().behaviorAdd(
                                BehaviorTrigger.AI_ADS_PROGRESS_UPDATE.value,
                                behaviorModule = "other",
                                behaviorType = "userInto",
                                behaviorCategory = "前置广告页",
                                behaviorContent = "前置进度更新",
                                behaviorInto = "",
                                stayTime = "",
                                parentPage = "首页",
                                duringTask = ""
                            )

                            // Tells the dialog one more ad was watched. complete() is expected to
                            // come from the dialog once its count is met.
                            firstUnlockDialog.addAds()
                        }else{

                            getViewModel().behaviorAdd(
                                BehaviorTrigger.AI_ADS_FAIL.value,
                                behaviorModule = "other",
                                behaviorType = "other",
                                behaviorCategory = "前置广告页",
                                behaviorContent = "解锁失败",
                                behaviorInto = "",
                                stayTime = "",
                                parentPage = "首页",
                                duringTask = ""
                            )
                            // An ad closed without a completed reward tells the dialog to show the
                            // failure state.
                            firstUnlockDialog.fail()
                        }

                    }
                },false)

            }

            override fun complete() {
                // Persisting the flag before logging means the dialog is skipped next launch even
                // if later steps fail.
                SpUtil.putBoolean(this@MainActivity, "FIRST_LOOK_ADS", true)
                getViewModel().behaviorAdd(
                    BehaviorTrigger.AI_ADS_COMPLETE.value,
                    behaviorModule = "other",
                    behaviorType = "other",
                    behaviorCategory = "前置广告页",
                    behaviorContent = "任务完成",
                    behaviorInto = "",
                    stayTime = "",
                    parentPage = "首页",
                    duringTask = ""
                )
            }
        })
        firstUnlockDialog.show()
        //行為添加
        getViewModel().behaviorAdd(
            BehaviorTrigger.AI_ADS_DIALOG_SHOW.value,
            behaviorModule = "other",
            behaviorType = "userInto",
            behaviorCategory = "前置广告页",
            behaviorContent = "弹出前置广告",
            behaviorInto = "",
            stayTime = "",
            parentPage = "首页",
            duringTask = ""
        )
    }

    /**
     * 显示首页闪烁弹窗
     * */
    fun showHomeFlickerDialog() {
        // Cleared when the user accepts, so a close that follows an acceptance does not also open
        // the scene dialog.
        var isShowSceneInto = true
        val homeFlickerDialog = HomeFlickerDialog(this)
        homeFlickerDialog.setTipListener(object : HomeFlickerDialog.TipListener {
            override fun close() {
                getViewModel().behaviorAdd(
                    BehaviorTrigger.AI_HOME_FLICKER_DIALOG_CLOSE.value,
                    behaviorModule = "other",
                    behaviorType = "userClose",
                    behaviorCategory = "闪动弹窗",
                    behaviorContent = "首页关闭闪动弹窗",
                    behaviorInto = "首页关闭闪动弹窗",
                    stayTime = "",
                    parentPage = "首页",
                    duringTask = ""
                )

                // Closing without accepting moves the chain on to the scene dialog.
                if (isShowSceneInto){
                    showHomeSceneIntoDialog()
                }
            }

            override fun sure(type: Int?) {
                isShowSceneInto = false
                // Type 0 opens the scene list and type 1 opens the hall of fame. Any other value,
                // including null, opens nothing but is still logged as a click.
                if (type == 0){
                    startActivity(Intent(this@MainActivity, SceneListActivity::class.java))
                }else if (type == 1){
                    startActivity(Intent(this@MainActivity, HallOfFameActivity::class.java))
                }
                getViewModel().behaviorAdd(
                    BehaviorTrigger.AI_HOME_CLICK_FLICKER_DIALOG.value,
                    behaviorModule = "other",
                    behaviorType = "userClick",
                    behaviorCategory = "闪动弹窗",
                    behaviorContent = "首页点击闪动弹窗",
                    behaviorInto = "首页点击闪动弹窗",
                    stayTime = "",
                    parentPage = "首页",
                    duringTask = ""
                )
            }
        })
        homeFlickerDialog.show()
        //行為添加
        getViewModel().behaviorAdd(
            BehaviorTrigger.AI_HOME_FLICKER_DIALOG_SHOW.value,
            behaviorModule = "other",
            behaviorType = "userInto",
            behaviorCategory = "闪动弹窗",
            behaviorContent = "首页展示闪动弹窗",
            behaviorInto = "首页展示闪动弹窗",
            stayTime = "",
            parentPage = "首页",
            duringTask = ""
        )
    }

    /**
     * 显示首页场景入驻弹窗
     * */
    fun showHomeSceneIntoDialog() {
        // Same pattern as the flicker dialog: accepting stops the chain from going on to the mask
        // layer.
        var isShowMaskLayer = true
        val homeSceneIntoDialog = HomeSceneIntoDialog(this)
        homeSceneIntoDialog.setTipListener(object : HomeSceneIntoDialog.TipListener {
            override fun close() {
                getViewModel().behaviorAdd(
                    BehaviorTrigger.AI_HOME_SCENE_ENTRY_CLOSE.value,
                    behaviorModule = "other",
                    behaviorType = "userClose",
                    behaviorCategory = "场景入驻弹窗",
                    behaviorContent = "首页关闭场景入驻弹窗",
                    behaviorInto = "首页关闭场景入驻弹窗",
                    stayTime = "",
                    parentPage = "首页",
                    duringTask = ""
                )
                // The mask layer is the last step; its own callbacks open no further dialog.
                if (isShowMaskLayer){
                    showHomeMaskLayerDialog()
                }
            }

            override fun sure() {
                isShowMaskLayer = false
                // Accepting goes to the scene list, and the mask layer is skipped for this chain.
                startActivity(Intent(this@MainActivity, SceneListActivity::class.java))
                getViewModel().behaviorAdd(
                    BehaviorTrigger.AI_HOME_SCENE_ENTRY_CLICK.value,
                    behaviorModule = "other",
                    behaviorType = "userClick",
                    behaviorCategory = "场景入驻弹窗",
                    behaviorContent = "首页点击场景入驻弹窗",
                    behaviorInto = "首页点击场景入驻弹窗",
                    stayTime = "",
                    parentPage = "首页",
                    duringTask = ""
                )
            }
        })
        homeSceneIntoDialog.show()
        //行為添加
        getViewModel().behaviorAdd(
            BehaviorTrigger.AI_HOME_SCENE_ENTRY_SHOW.value,
            behaviorModule = "other",
            behaviorType = "userInto",
            behaviorCategory = "场景入驻弹窗",
            behaviorContent = "首页展示场景入驻弹窗",
            behaviorInto = "首页展示场景入驻弹窗",
            stayTime = "",
            parentPage = "首页",
            duringTask = ""
        )
    }

    /**
     * 显示首页蒙层弹窗
     * */
    fun showHomeMaskLayerDialog() {
        val homeMaskLayerDialog = HomeMaskLayerDialog(this)
        homeMaskLayerDialog.setTipListener(object : HomeMaskLayerDialog.TipListener {
            override fun close() {
                getViewModel().behaviorAdd(
                    BehaviorTrigger.AI_HOME_MASK_LAYER_CLOSE.value,
                    behaviorModule = "other",
                    behaviorType = "userClose",
                    behaviorCategory = "蒙层",
                    behaviorContent = "首页蒙层关闭",
                    behaviorInto = "首页蒙层关闭",
                    stayTime = "",
                    parentPage = "首页",
                    duringTask = ""
                )
            }

            override fun sure() {
                // The mask layer's accept opens the hall of fame, the same page as flicker type 1.
                startActivity(Intent(this@MainActivity, HallOfFameActivity::class.java))
                getViewModel().behaviorAdd(
                    BehaviorTrigger.AI_HOME_MASK_LAYER_CLICK.value,
                    behaviorModule = "other",
                    behaviorType = "userClick",
                    behaviorCategory = "蒙层",
                    behaviorContent = "首页蒙层点击",
                    behaviorInto = "首页蒙层点击",
                    stayTime = "",
                    parentPage = "首页",
                    duringTask = ""
                )
            }
        })
        homeMaskLayerDialog.show()
        //行為添加
        getViewModel().behaviorAdd(
            BehaviorTrigger.AI_HOME_MASK_LAYER_SHOW.value,
            behaviorModule = "other",
            behaviorType = "userInto",
            behaviorCategory = "蒙层",
            behaviorContent = "首页蒙层展示",
            behaviorInto = "首页蒙层展示",
            stayTime = "",
            parentPage = "首页",
            duringTask = ""
        )
    }

    fun showJiankangDialog1(){
        val jiankangDialog1 = JiankangDialog1(this)
        jiankangDialog1.setTipListener(object : JiankangDialog1.TipListener {
            override fun click(type: Int) {
                // Types 0 and 1 are passed on as the "code" extra to AppJumpActivity. Other values
                // are ignored.
                when(type){
                    0 -> {
                        startActivity(Intent(this@MainActivity, AppJumpActivity::class.java).putExtra("code", 0))
                    }
                    1 -> {
                        startActivity(Intent(this@MainActivity, AppJumpActivity::class.java).putExtra("code", 1))
                    }
                }
            }
        })
        // The home promotions follow once the notice is closed.
        jiankangDialog1.setOnDismissListener { showHomeFlickerDialog() }
        // The dismiss listener is set before show(), so any way of closing the notice starts the
        // promotional chain.
        jiankangDialog1.show()
    }

    fun showJiankangDialog2(){
        val jiankangDialog2 = JiankangDialog2(this)
        jiankangDialog2.setTipListener(object : JiankangDialog2.TipListener {
            // The channel context is cached before the scheme check, so it is stored even when the
            // link is then rejected.
            override fun goUrl(url: String) {
                // 1. 缓存用户上下文信息
                getViewModel().cacheUserChannelContext()
                // 2. 直接通过系统浏览器打开原始链接
                val uri = Uri.parse(url)

                // 验证链接协议，仅允许http/https
                if (!uri.scheme.equals("http", ignoreCase = true) &&
                    !uri.scheme.equals("https", ignoreCase = true)
                ) {
                    return
                }

                // 创建打开浏览器的Intent
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    // NEW_TASK opens the browser in its own task, separate from this activity's
                    // task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                startActivity(intent)
            }
        })
        // Same as the first notice: dismissing it starts the flicker dialog chain.
        jiankangDialog2.setOnDismissListener { showHomeFlickerDialog() }
        jiankangDialog2.show()
    }

}
