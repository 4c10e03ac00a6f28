/*
 * Base for screens that use a ViewBinding and a ViewModel. onCreate sets the binding root as
 * content and pads it for the system bars. It then creates the ViewModel from getViewModelClass
 * and runs initObserver, initData and initClick in that order before applying the font. The font
 * scale is pinned to 1.0, and apiException codes 5003 and 5004 lead to a new login while 511 shows
 * a toast. Helpers show a loading dialog, fetch a box id through SmRiskUtils and open
 * drainage-dialog links with ACTION_VIEW, but only for http or https.
 */
package com.seldeza.collection.common.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.seldeza.collection.App
import com.seldeza.collection.common.utils.FontManager
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.common.utils.SmRiskUtils
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.common.utils.StatusBarUtil
import com.seldeza.collection.common.utils.ToastUtil
import com.seldeza.collection.config.AppDataManager
import com.seldeza.collection.ui.dialog.DrainageDialog
import com.seldeza.collection.ui.dialog.LoadingDialog

abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {

    protected lateinit var rootView: View
    protected lateinit var binding: VB
    /**
     * JvmName keeps the property getter from clashing on the JVM with the explicit getViewModel
     * below.
     */
    @get:JvmName("viewModelProperty")
    lateinit var viewModel: VM
        protected set

    fun getViewModel(): VM = viewModel
    
    /**
     * Created in onCreate, so showLoadingDialog and dismissLoadingDialog must not run before it.
     */
    lateinit var loadingDialog: LoadingDialog


    override fun attachBaseContext(newBase: Context) {
        // 固定字体缩放比例，不跟随系统设置
        val configuration = Configuration(newBase.resources.configuration)
        configuration.fontScale = 1.0f
        // Because the base context is replaced, every resource lookup in this activity sees
        // fontScale 1.0.
        val context = newBase.createConfigurationContext(configuration)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hides this window's whole view tree from accessibility services.
        window.decorView.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        if (useImmersiveStatusBar()) {
            StatusBarUtil.setImmersiveStatusBar(this, isStatusBarLightMode())
        }
        // 初始化 ViewBinding
        binding = getViewBinding()
        // getViewBinding must return an inflated binding; its root becomes the content view and
        // the target of the insets listener.
        rootView = binding.root
        setContentView(rootView)
        // 子类根据需要决定是否调用 setupWindowInsetsForTopBar
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // By default the root is padded on all four sides by the system bar insets;
            // setupWindowInsetsForTopBar replaces this listener.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // 初始化 ViewModel
        viewModel = ViewModelProvider(this)[getViewModelClass()]

        // The dialog and viewModel exist before the init hooks run, so overrides may use both.
        loadingDialog = LoadingDialog(this)
        // 初始化
        initObserver()
        initData()
        initClick()
        // 设置全局字体
        FontManager.applyFont(rootView, 1)

        // 监听错误状态
        viewModel.errorState.observe(this) { state ->
            LogUtil.d("BaseActivity","errorState: $state")
        }

        // For codes 5003 and 5004, login runs only when a non-empty BOX_ID is cached. Code 511
        // shows the server message, and every other code is ignored.
        viewModel.apiException.observe(this) { state ->
            LogUtil.d("BaseActivity","apiException: ${state.code}")
            when (state.code) {
                5003, 5004 -> {
                    // adId falls back to "0" when the system info or its ad is missing.
                    val adId = AppDataManager.systemInfoData?.ad?.id ?: "0"
                    val boxId = SpUtil.getString(this, "BOX_ID", "")
                    LogUtil.d("BaseActivity", "apiException: ${state.code}, adId: $adId, boxId: $boxId")
                    boxId?.takeIf { it.isNotEmpty() }?.let {
                        App.loginViewModel.login(adId)
                    }
                }
                511 -> {
                    LogUtil.d("BaseActivity", "apiException2: ${state.code}")
                    ToastUtil.showMessage(state.message)
                }
                else -> {
                }
            }
        }

    }

    /**
     * ViewBinding 初始化
     */
    protected abstract fun getViewBinding(): VB

    /**
     * ViewModel 初始化
     */
    protected abstract fun getViewModelClass(): Class<VM>

    protected open fun initObserver() {

    }

    /**
     * 数据获取
     */
    protected open fun initData() {

    }

    /**
     * 点击事件
     */
    protected open fun initClick() {

    }

    protected open fun isStatusBarLightMode(): Boolean {
        return false
    }

    /**
     * Override to return false to skip StatusBarUtil.setImmersiveStatusBar in onCreate.
     */
    protected open fun useImmersiveStatusBar(): Boolean {
        return true
    }

    /**
     * Zeroes the top and bottom padding. Call it only after onCreate has set its own listener, for
     * example from an init hook, or this listener is overwritten.
     */
    protected fun setupWindowInsetsForTopBar() {
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, 0, systemBars.right, 0)
            insets
        }
    }


    protected open fun showLoadingDialog() {
        LogUtil.d("BaseActivity","showLoadingDialog")
        loadingDialog.show()
    }

    protected open fun dismissLoadingDialog() {
        LogUtil.d("BaseActivity","dismissLoadingDialog")
        loadingDialog.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * A new SmRiskUtils is made for each call, and the callback gets whatever box id it reports.
     */
    fun loadBoxId(callback: (String) -> Unit) {
        val smRiskUtils = SmRiskUtils()
        smRiskUtils.smRiskListence = object : SmRiskUtils.SmRiskListence {
            override fun getBoxId(boxId: String) {
                LogUtil.d("BaseActivity", "boxId: $boxId")
                callback(boxId)
            }
        }
        smRiskUtils.getBoxId()
    }

    fun showDraingeDialog() {
        // The second argument is true only when the ad data's showPreJumpDialog equals 1.
        val dialog = DrainageDialog(this, AppDataManager.adData?.showPreJumpDialog == 1)
        dialog.tipListener = object : DrainageDialog.TipListener {

            override fun goUrl(url: String, type: String, position: Int) {
                //todo 可对应其他弹框位置和按钮类型进行自定义操作

                App.mainViewModel.cacheUserChannelContext()

                //校验 url 是否为合法的 HTTP 或 HTTPS 地址
                val uri = Uri.parse(url)
                // Any other scheme is dropped silently. A null scheme also compares unequal here,
                // so links without one are dropped too.
                if (!uri.scheme.equals("http", ignoreCase = true) && !uri.scheme.equals(
                        "https",
                        ignoreCase = true
                    )
                ) {
                    return
                }

                // 创建一个意图并设置其动作为ACTION_VIEW
                val intent = Intent(Intent.ACTION_VIEW, uri)

                // The view intent is started in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                // 尝试启动应用来打开链接
                startActivity(intent)
            }
        }
        dialog.show()
    }

}
