/*
 * Runs the user's profile screen, which shows the avatar, the nickname and a horizontal list of
 * the user's roles, and links to settings, support, VIP, chat records and role creation. Clicks
 * and lifecycle hooks call HomeViewModel methods, and the LiveData observers in initObserver
 * either render the results or start the next request in a chain, such as image upload, then
 * avatar update, then a reload of user info. Changing the avatar goes through a permission check,
 * the system content picker and a cache-file copy capped at 1 MB before upload. For non-VIP users,
 * role creation asks the server for permission and may open a dialog where reward ads must be
 * watched before the server unlocks creation.
 */
package com.seldeza.collection.ui.fragment.mine

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.App
import com.seldeza.collection.ad.AdShowManager
import com.seldeza.collection.ad.AdTrigger
import com.seldeza.collection.ad.adaction.NativeAdStateDelegate
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.base.BaseFragment
import com.seldeza.collection.common.utils.CustomerUtils
import com.seldeza.collection.common.utils.FontManager
import com.seldeza.collection.common.utils.GlideUtil
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.common.utils.ToastUtil
import com.seldeza.collection.config.AppDataManager
import com.seldeza.collection.data.model.BehaviorTrigger
import com.seldeza.collection.data.model.remote.user.MyRoleListData
import com.seldeza.collection.databinding.FragmentMineBinding
import com.seldeza.collection.ui.activity.ChatRecordActivity
import com.seldeza.collection.ui.activity.SettingActivity
import com.seldeza.collection.ui.activity.VipActivity
import com.seldeza.collection.ui.activity.chat.MainChatActivity
import com.seldeza.collection.ui.activity.square.CreateRoleActivity
import com.seldeza.collection.ui.adapter.mine.MineAdapter
import com.seldeza.collection.ui.dialog.TipDialog2
import com.seldeza.collection.ui.dialog.chat.ChangeAppellationDialog
import com.seldeza.collection.viewmodel.home.HomeViewModel
import java.io.File

class MineFragment : BaseFragment<FragmentMineBinding, HomeViewModel>() {
    private val TAG = "MineFragment"
    /**
     * Read from App on first access; only the ad delegates in showCreateRoleDialog use it.
     */
    private val adsViewModel by lazy {
        App.adsViewModel
    }

    /**
     * Null until initData creates it, so the safe calls on it elsewhere do nothing before that
     * point.
     */
    private var mineAdapter: MineAdapter? = null

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentMineBinding {
        return FragmentMineBinding.inflate(inflater, container, false)
    }

    override fun initObserver() {
        super.initObserver()
        // User info is requested from initData, pull-to-refresh, onHiddenChanged and after a
        // successful nickname or avatar update; each result redraws the circular avatar and the
        // nickname.
        viewModel.userInfoResult.observe(this) {
            GlideUtil.loadCircleImage(
                mContext,
                it.avatarUrl,
                binding.headImg
            )
            binding.name.text = it.nickname
        }
        // Each emission replaces the whole role list, so the adapter is told that every item
        // changed.
        viewModel.myRoleListResult.observe(this) {
            mineAdapter?.setData(it)
            mineAdapter?.notifyDataSetChanged()
        }
        viewModel.userInfoUpdateResult.observe(this) {
            LogUtil.d(TAG, "userInfoUpdateResult: $it")
            // Only a true result shows the toast and reloads user info; false is just logged.
            if (it) {
                ToastUtil.showMessage("更改成功")
                viewModel.findUserInfo()
            }
        }
        // A blank URL means no avatar update is sent and nothing is shown to the user.
        viewModel.uploadImageResult.observe(this) { imageUrl ->
            if (imageUrl.isNotBlank()) {
                // 上传成功后更新头像
                viewModel.updateAvatar(imageUrl)
            }
        }
        // The emitted value is only logged; every emission shows the review toast and reloads user
        // info.
        viewModel.updateAvatarResult.observe(this) {
            LogUtil.d(TAG, "updateAvatarResult: $it")
            ToastUtil.showMessage("头像更新成功，请等待审核")
            // 刷新用户信息
            viewModel.findUserInfo()
        }
        viewModel.customCreatePermissionResult.observe(this) {
            LogUtil.d(TAG, "customCreatePermissionResult: $it")
            // This answers the server check made for non-VIP users from creatorLayout: a needed
            // unlock opens the ad dialog, otherwise the create page opens straight away.
            if (it.needUnlock) {
                showCreateRoleDialog()
            } else {
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        CreateRoleActivity::class.java
                    )
                )
            }
        }
        // Answers customRoleUnlock, which completeLookAds calls in the create-role dialog; only
        // true opens the create page.
        viewModel.customRoleUnlockResult.observe(this) {
            if (it) requireActivity().startActivity(Intent(requireActivity(), CreateRoleActivity::class.java))
        }
    }

    override fun initData() {
        super.initData()
        viewModel.findUserInfo()
        viewModel.getMyRoleList()

        mineAdapter = MineAdapter(mContext)
        // A horizontal layout manager, so the role list scrolls sideways.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = mineAdapter
        // Records one page-view event each time initData runs.
        viewModel.behaviorAdd(
            BehaviorTrigger.AI_MINE_EVENT.value,
            "other",
            "userInto",
            "我的页面",
            BehaviorTrigger.AI_MINE_EVENT.desc,
            BehaviorTrigger.AI_MINE_EVENT.desc,
            "我的页面展示",
            "启动页",
            ""
        )
        FontManager.applyFont(binding.vipTitle)
        FontManager.applyFont(binding.content)
        FontManager.applyFont(binding.messageContent)
        FontManager.applyFont(binding.creatorContent)
        FontManager.applyFont(binding.name, 2)
    }

    override fun initClick() {
        super.initClick()
        binding.setting.setOnClickListener {
            mContext.startActivity(Intent(mContext, SettingActivity::class.java))
        }
        binding.customer.setOnClickListener {
            CustomerUtils.onLineCustomer(requireActivity())
        }
        mineAdapter?.setOnItemClickListener(object : MineAdapter.OnItemClickListener {
            // Opens chat for the tapped role, passing its id as a string extra; if dataBean is
            // null, Kotlin's toString on null sends the text "null".
            override fun onItemClick(view: View?, position: Int, dataBean: MyRoleListData?) {
                context?.let {
                    val intent = Intent(it, MainChatActivity::class.java)
                    intent.putExtra("aiAdConfigId", dataBean?.id.toString())
                    it.startActivity(intent)
                }
            }
        })

        binding.vipLayout.setOnClickListener {
            viewModel.behaviorAdd(
                BehaviorTrigger.AI_MINE_EVENT.value,
                "other",
                "userClick",
                "我的页面",
                BehaviorTrigger.AI_MINE_EVENT.desc,
                BehaviorTrigger.AI_MINE_EVENT.desc,
                "点击vip",
                "启动页",
                ""
            )
            mContext.startActivity(Intent(mContext, VipActivity::class.java))
        }

        // The refresh indicator is closed right after the two requests are sent, not when their
        // results arrive.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getMyRoleList()
            viewModel.findUserInfo()
            it.finishRefresh()
        }

        binding.changeName.setOnClickListener {
            showChangeAppellationDialog()

        }

        binding.messageLayout.setOnClickListener {
            requireActivity().startActivity(Intent(requireActivity(), ChatRecordActivity::class.java))
        }

        binding.creatorLayout.setOnClickListener {
            // VIP users open the create page directly; for everyone else the server decides in
            // customCreatePermission, whose answer goes to the customCreatePermissionResult
            // observer.
            if (App.isVIP()) {
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        CreateRoleActivity::class.java
                    )
                )
            } else {
                viewModel.customCreatePermission()
            }
        }

        // 头像点击事件
        binding.headImg.setOnClickListener {
            // 请求相册权限并打开相册
            val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
            // Android 13 (TIRAMISU) and later check READ_MEDIA_IMAGES, older versions
            // READ_EXTERNAL_STORAGE. If the permission is already granted, the picker opens at
            // once; otherwise the permission launcher asks for it and opens the picker only if it
            // is granted.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                pickImageLauncher.launch("image/*")
            } else {
                requestPermissionLauncher.launch(permission)
            }
        }
        binding.downloadImg.setOnClickListener {
            (mContext as BaseActivity<*, *>).showDraingeDialog()
        }
    }

    /**
     * The sure callback closes the dialog, sends the nickname (possibly null) to userInfoUpdate
     * and logs a submit event; the result comes back through userInfoUpdateResult, which reloads
     * user info. The close callback only logs.
     */
    private fun showChangeAppellationDialog() {
        val changeAppellationDialog = ChangeAppellationDialog(mContext)
        changeAppellationDialog.setTipListener(object : ChangeAppellationDialog.TipListener {
            override fun close() {
                viewModel.behaviorAdd(
                    BehaviorTrigger.AI_RANK_CHANGE_NAME_DIALOG_CLOSE.value,
                    "other",
                    "userClose",
                    "排行榜",
                    BehaviorTrigger.AI_RANK_CHANGE_NAME_DIALOG_CLOSE.desc,
                    BehaviorTrigger.AI_RANK_CHANGE_NAME_DIALOG_CLOSE.desc,
                    "",
                    "启动页",
                    ""
                )

            }

            override fun sure(nicknameStr: String?) {
                changeAppellationDialog.dismiss()
                viewModel.userInfoUpdate(nicknameStr)
                viewModel.behaviorAdd(
                    BehaviorTrigger.AI_RANK_CHANGE_NAME_SUBMIT.value,
                    "other",
                    "userClick",
                    "排行榜",
                    BehaviorTrigger.AI_RANK_CHANGE_NAME_SUBMIT.desc,
                    BehaviorTrigger.AI_RANK_CHANGE_NAME_SUBMIT.desc,
                    "",
                    "启动页",
                    ""
                )
            }

        })
        // The show event is logged after the dialog is displayed.
        changeAppellationDialog.show()
        viewModel.behaviorAdd(
            BehaviorTrigger.AI_RANK_CHANGE_NAME_DIALOG_SHOW.value,
            "other",
            "userInto",
            "排行榜",
            BehaviorTrigger.AI_RANK_CHANGE_NAME_DIALOG_SHOW.desc,
            BehaviorTrigger.AI_RANK_CHANGE_NAME_DIALOG_SHOW.desc,
            "",
            "启动页",
            ""
        )
    }

    // 相册选择器
    private val pickImageLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let {
                // 获取文件路径
                val file = getFileFromUri(it)
                // getFileFromUri returns null when reading fails, the image is too large or an
                // exception occurs, and then no upload is made; on success uploadImage leads to
                // the uploadImageResult observer.
                file?.let {
                    // 调用ViewModel上传图片
                    viewModel.uploadImage(it)
                }
            }
        }

    // 请求存储权限的启动器
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                // A denied permission does nothing; a grant opens the same image picker as the
                // already-granted path.
                pickImageLauncher.launch("image/*")
            }
        }

    /**
     * Copies the picked content into a new cache file named with the current millisecond time,
     * then checks its size after the copy. For example, 1,048,576 bytes passes and 1,048,577 bytes
     * is deleted with a toast. Returns null for a null stream, a file that is too large, or any
     * exception.
     */
    private fun getFileFromUri(uri: Uri): File? {
        try {
            // The resolver may return null here; in that case the let block is skipped and the
            // method returns null without a toast.
            val inputStream = requireActivity().contentResolver.openInputStream(uri)
            inputStream?.let { stream ->
                val file = File(
                    requireContext().cacheDir,
                    "avatar_${System.currentTimeMillis()}.jpg"
                )
                // use closes both streams even if copyTo throws.
                stream.use { input ->
                    file.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
                // 检查文件大小（1M = 1024 * 1024 bytes）
                if (file.length() > 1024 * 1024) {
                    file.delete()
                    ToastUtil.showMessage("图片过大，请上传小于1M的图片")
                    return null
                }
                return file
            }
        } catch (e: Exception) {
            ToastUtil.showMessage("图片处理失败")
        }
        return null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs when the fragment is shown again after a hide, for example on a tab switch, so both
        // user info and the role list are reloaded each time.
        if (!hidden){
            viewModel.findUserInfo()
            viewModel.getMyRoleList()
        }
    }

    private fun showCreateRoleDialog() {
        val unlockConfig = AppDataManager.getUnlockConfigByCode("CUSTOM_ROLE_CREATE")
        // Falls back to one required ad when no unlock config is found for this code.
        val adCount = unlockConfig?.adCount ?: 1
        lateinit var tipDialog: TipDialog2
        tipDialog = TipDialog2(
            mContext,
            "是否创建角色",
            "完成观看任务，即可创建角色",
            adCount
        )
        tipDialog.setTipListener(object : TipDialog2.TipListener {
            override fun close() {

            }

            // Each time a reward ad is watched, the success lambda calls lookAdsAdd to advance the
            // dialog's count. onAdClose keeps the parent behaviour and then calls the inherited
            // isRewardArrived. The loading dialog comes from the host activity, which is cast to
            // BaseActivity.
            override fun lookAds(groupId: String) {
                AdShowManager.showRewardAd(
                    requireActivity(),
                    object : RewardAdStateDelegate(
                        adsViewModel,
                        AdTrigger.AI_SQUARE_CREATE_ROLE_UNLOCK.value,
                        groupId,
                        false,
                        0,
                        (activity as BaseActivity<*, *>).loadingDialog,
                        {
                            tipDialog.lookAdsAdd()
                        }) {
                        override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                            super.onAdClose(adEcpmInfo, transId)
                            isRewardArrived()
                        }

                    },
                    false
                )
            }

            override fun completeLookAds(groupId: String) {
                // 先向服务端解锁，成功后由 customRoleUnlockResult 打开创建页
                viewModel.customRoleUnlock(groupId)
            }

            override fun showNativeAdView(nativeAdView: FrameLayout?) {
                // Places a native ad inside the container supplied by the dialog; the !! throws if
                // the dialog passes null.
                AdShowManager.showNativeAd(
                    requireActivity(),
                    nativeAdView!!,
                    object : NativeAdStateDelegate(
                        adsViewModel,
                        AdTrigger.AI_TIP_DIALOG_BOTTOM.value,
                    ) {

                    },
                    false
                )
            }

        })

        tipDialog.show()
    }

}
