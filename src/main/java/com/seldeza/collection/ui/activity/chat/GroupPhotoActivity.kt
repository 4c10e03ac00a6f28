/*
 * Lets the user pick one of up to ten group photo templates and one photo of their own, then
 * merges the two through a remote upload-and-merge flow. The picked photo's Uri is stored and
 * shown in photoImg2, and tapping an unlocked template previews it in photoImg1 and records its
 * style number. The button first collects a configured number of rewarded ads, then copies the
 * photo to the cache and uploads it. The two observers chain the upload result into the merge
 * request and the merge result into the final image. photoUri, styleNo and adsNum are the state
 * shared between these steps.
 */
package com.seldeza.collection.ui.activity.chat

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.App
import com.seldeza.collection.ad.AdIdGenerator
import com.seldeza.collection.ad.AdShowManager
import com.seldeza.collection.ad.AdTrigger
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.utils.FontManager
import com.seldeza.collection.common.utils.ToastUtil
import com.seldeza.collection.config.AppDataManager
import com.seldeza.collection.data.model.BehaviorTrigger
import com.seldeza.collection.databinding.ActivityGroupPhotoBinding
import com.seldeza.collection.ui.adapter.chat.GroupPhotoAdapter
import com.seldeza.collection.ui.adapter.chat.GroupPhotoItem
import com.seldeza.collection.ui.dialog.chat.SpacesItemDecoration
import com.seldeza.collection.viewmodel.ads.AdsViewModel
import com.seldeza.collection.viewmodel.home.HomeViewModel
import java.io.File

class GroupPhotoActivity  : BaseActivity<ActivityGroupPhotoBinding, HomeViewModel>() {
    
    private val TAG = "GroupPhotoActivity"
    
    // 添加 ViewModel 初始化
    private val adsViewModel: AdsViewModel by lazy { App.adsViewModel }
    
    // 广告组ID
    val groupId = AdIdGenerator.generateIdForAdGroupId()
    /**
     * Counts rewarded ads finished on the merge button; it lives only in this activity instance
     * and starts again from 0 when the activity is created anew.
     */
    private var adsNum = 0
    
    /**
     * Created in initData; initClick reaches it through ?., so the item listener is attached only
     * if initData has already run.
     */
    private var groupPhotoAdapter: GroupPhotoAdapter?=null

    // 用户选的照片与所选风格序号（group_photo1..10）
    private var photoUri: Uri? = null
    /**
     * Read when the upload result arrives, not when the button is tapped, so switching template
     * during an upload changes the merged style.
     */
    private var styleNo = 1
    
    
    // 注册图片选择器
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let {
            // A cancelled pick returns null and leaves the previous photo and preview unchanged.
            photoUri = it
            // 使用 Glide 加载选择的图片
            Glide.with(this)
                .load(it)
                .into(binding.photoImg2)
        }
    }
    
    

    /**
     * A denied permission does nothing, with no message, so the user can tap the photo again to
     * retry.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // 权限授予后，启动图片选择器
            pickImageLauncher.launch("image/*")
        }
    }
    
    
    
    override fun getViewBinding(): ActivityGroupPhotoBinding {
        return ActivityGroupPhotoBinding.inflate(layoutInflater)
    }
    
    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }
    
    /**
     * Upload and merge form a chain: uploadImageResult feeds groupPhotoMerge, whose result reaches
     * the second observer, and that observer closes the loading dialog that mergePhoto opened.
     */
    override fun initObserver() {
        super.initObserver()
        viewModel.uploadImageResult.observe(this) {
            // A blank upload result skips the merge and posts an empty merge result, so the second
            // observer still dismisses the dialog and shows the failure toast.
            if (it.isNotBlank()) viewModel.groupPhotoMerge(it, styleNo) else viewModel.groupPhotoMergeResult.value = ""
        }
        viewModel.groupPhotoMergeResult.observe(this) {
            // Dismissed before the blank check so that success and failure both close the dialog.
            loadingDialog.dismiss()
            if (it.isNotBlank()) Glide.with(this).load(it).into(binding.photoImg1)
            else ToastUtil.showMessage("照片合成失败，请稍后再试！")
        }
    }

    // 上传所选照片后按风格合照；没有照片时提示失败
    private fun mergePhoto() {
        // Without a picked photo only the toast appears; nothing is copied or uploaded.
        val uri = photoUri ?: return ToastUtil.showMessage("照片合成失败，请稍后再试！")
        // Uses one fixed cache file, overwritten by each merge attempt.
        val file = File(cacheDir, "group_photo.jpg")
        // Catches both a null stream (via !!) and any copy error, so a failed copy toasts before
        // the loading dialog is ever shown.
        if (runCatching { contentResolver.openInputStream(uri)!!.use { i -> file.outputStream().use { i.copyTo(it) } } }.isFailure) {
            return ToastUtil.showMessage("照片合成失败，请稍后再试！")
        }
        loadingDialog.show()
        // The server result comes back through uploadImageResult, handled in initObserver.
        viewModel.uploadImage(file)
    }
    
    override fun initData() {
        super.initData()
        // 设置沉浸式状态栏向下兼容
        setupWindowInsetsForTopBar()
        groupPhotoAdapter = GroupPhotoAdapter(this)
        binding.recyclerView.run { 
            // Two columns, so the ten templates fill five rows.
            layoutManager = GridLayoutManager(this@GroupPhotoActivity, 2, GridLayoutManager.VERTICAL, false)
            adapter = groupPhotoAdapter
            // 添加10dp间距
            val spacingInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics
            ).toInt()
            val verticalSpacingInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics
            ).toInt()
            // Both gaps are 10dp converted to pixels for the current screen density.
            binding?.recyclerView?.addItemDecoration(SpacesItemDecoration(spacingInPixels,verticalSpacingInPixels))

        }
        
        val dataList = mutableListOf<GroupPhotoItem>()

        // 从1到10的循环
        for (i in 1 until 11) {
            // getIdentifier returns 0 for a missing drawable, and that number is then skipped, so
            // list positions shift down past any gap.
            val id = resources.getIdentifier("group_photo$i", "drawable", packageName)
            if (id != 0) { // 确保资源存在
                // Worked example: i = 1 and 2 start unlocked, and i = 3 to 10 start locked.
                val isUnlocked = i <= 2 // 前两个解锁，其余锁定
                dataList.add(GroupPhotoItem(id,isUnlocked))
            }
        }
        groupPhotoAdapter?.setData(dataList)
        // With adsNum 0 and adCount 3 this reads "合拍（0/3）"; with no PHOTO_TOGETHER config, the
        // count falls back to 1.
        binding.button.text = "合拍（${adsNum}/${AppDataManager.getUnlockConfigByCode("PHOTO_TOGETHER")?.adCount ?: 1}）"
        binding.descText.text = "完成${AppDataManager.getUnlockConfigByCode("PHOTO_TOGETHER")?.adCount ?: 1}个视频任务，则解锁合照"
        // 应用自定义字体
        FontManager.applyFont(binding.descText)
        viewModel.behaviorAdd(
            BehaviorTrigger.AI_GROUP_PHOTO_EVENT.value,
            "other","userInto","合照页",
            BehaviorTrigger.AI_GROUP_PHOTO_EVENT.desc,
            BehaviorTrigger.AI_GROUP_PHOTO_EVENT.desc,"合照页面展示",
            "启动页",""
        )
    }
    
    override fun initClick() {
        super.initClick()

        // A locked template is unlocked (by VIP status or a rewarded ad) but not selected; a later
        // tap, now on an unlocked item, selects it.
        groupPhotoAdapter?.setOnItemClickListener(object : GroupPhotoAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, data: GroupPhotoItem) {
                if (data.isUnlocked == false){
                    viewModel.behaviorAdd(
                        BehaviorTrigger.AI_GROUP_PHOTO_EVENT.value,
                        "other","userClick","合照页",
                        BehaviorTrigger.AI_GROUP_PHOTO_EVENT.desc,
                        BehaviorTrigger.AI_GROUP_PHOTO_EVENT.desc,"点击上锁风格-$position",
                        "启动页",""
                    )
                    // VIP users unlock the template at once, with no ad.
                    if (App.isVIP){
                        // Replaces the list element with an unlocked copy rather than changing the
                        // old item, then redraws the whole grid.
                        groupPhotoAdapter?.dataBean?.set(position,data.copy(isUnlocked = true))
                        groupPhotoAdapter?.notifyDataSetChanged()
                    }else{
                        //解锁新风格
                        val groupId = AdIdGenerator.generateIdForAdGroupId()
                        // This uses the local groupId declared just above, which shadows the
                        // field, so each unlock attempt gets a fresh group id while the merge
                        // button reuses the field's id.
                        AdShowManager.showRewardAd(
                            this@GroupPhotoActivity,
                            object : RewardAdStateDelegate(
                                adsViewModel,
                                AdTrigger.AI_GROUP_PHOTO_UNLOCK.value,
                                groupId,
                                loadingDialog = loadingDialog,
                                rewardCallback = {
                                    viewModel.behaviorAdd(
                                        BehaviorTrigger.AI_GROUP_PHOTO_EVENT.value,
                                        "other","other","合照页",
                                        BehaviorTrigger.AI_GROUP_PHOTO_EVENT.desc,
                                        BehaviorTrigger.AI_GROUP_PHOTO_EVENT.desc,"模版解锁成功-$position",
                                        "启动页",""
                                    )
                                    groupPhotoAdapter?.dataBean?.set(position,data.copy(isUnlocked = true))
                                    groupPhotoAdapter?.notifyDataSetChanged()
                                }
                            ) {
                                override fun onAdClose(adEcpmInfo: AdEcpmInfo?,transId:String?) {
                                    super.onAdClose(adEcpmInfo,transId)
                                    // Called on every close, whether or not the reward arrived.
                                    showDraingeDialog()
                                    // Only the failure log happens here; the unlock itself happens
                                    // solely in rewardCallback.
                                    if (!isRewardArrived()) {
                                        viewModel.behaviorAdd(
                                            BehaviorTrigger.AI_GROUP_PHOTO_EVENT.value,
                                            "other","other","合照页",
                                            BehaviorTrigger.AI_GROUP_PHOTO_EVENT.desc,
                                            BehaviorTrigger.AI_GROUP_PHOTO_EVENT.desc,"模版解锁失败-$position",
                                            "启动页",""
                                        )
                                    }
                                }
                            },
                            useSinglePreload = false
                        )
                    }
                }else{
                    viewModel.behaviorAdd(
                        BehaviorTrigger.AI_GROUP_PHOTO_EVENT.value,
                        "other","userClick","合照页",
                        BehaviorTrigger.AI_GROUP_PHOTO_EVENT.desc,
                        BehaviorTrigger.AI_GROUP_PHOTO_EVENT.desc,"点击免费风格-$position",
                        "启动页",""
                    )
                    binding.photoImg1.setImageResource(data.resId)
                    // Converts the 0-based position to the 1-based style number; it matches
                    // group_photoN only while none of the earlier drawables is missing.
                    styleNo = position + 1
                }
            }
        })
        
        binding.photoImg2.setOnClickListener { 
            // 使用 ActivityResultContracts 来选择图片
            viewModel.behaviorAdd(
                BehaviorTrigger.AI_GROUP_PHOTO_EVENT.value,
                "other","other","合照页",
                BehaviorTrigger.AI_GROUP_PHOTO_EVENT.desc,
                BehaviorTrigger.AI_GROUP_PHOTO_EVENT.desc,"上传照片","启动页",""
            )
            // Android 13 (TIRAMISU) and later use the media-specific image permission; older
            // versions use external storage read.
            val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                android.Manifest.permission.READ_MEDIA_IMAGES
            } else {
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            }
            // When permission is already held, the picker opens directly; otherwise it opens from
            // requestPermissionLauncher's callback once permission is granted.
            if (ContextCompat.checkSelfPermission(this@GroupPhotoActivity, permission) == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，启动图片选择器
                pickImageLauncher.launch("image/*")
            } else {
                // 权限未授予，请求权限
                requestPermissionLauncher.launch(permission)
            }
        }
        binding.button.setOnClickListener { 
            viewModel.behaviorAdd(
                BehaviorTrigger.AI_GROUP_PHOTO_EVENT.value,
                "other","userClick","合照页",
                BehaviorTrigger.AI_GROUP_PHOTO_EVENT.desc,
                BehaviorTrigger.AI_GROUP_PHOTO_EVENT.desc,"点击合成照片","启动页",""
            )
            
            // The button requires one rewarded ad per click until adsNum reaches the configured
            // count. At or above the count, the photo is merged.
            if (adsNum<(AppDataManager.getUnlockConfigByCode("PHOTO_TOGETHER")?.adCount ?: 1)){
                // VIP users are never shown ads here and merge at once.
                if (App.isVIP) {
                    // A VIP merge leaves adsNum unchanged.
                    mergePhoto()
                }
                else{
                    // A reward only raises the counter and refreshes the label; the merge still
                    // needs another tap. With adCount 2, tap 1 gives 1/2, tap 2 gives 2/2, and tap
                    // 3 merges.
                    AdShowManager.showRewardAd(
                        this,
                        object : RewardAdStateDelegate(
                            adsViewModel,
                            AdTrigger.AI_GROUP_PHOTO_CLICK_BTN.value,
                            groupId,
                            loadingDialog = loadingDialog,
                            rewardCallback = {
                                adsNum++
                                binding.button.text = "合拍（${adsNum}/${AppDataManager.getUnlockConfigByCode("PHOTO_TOGETHER")?.adCount ?: 1}）"
                            }
                        ) {
                            override fun onAdClose(adEcpmInfo: AdEcpmInfo?,transId:String?) {
                                super.onAdClose(adEcpmInfo,transId)
                                // Runs on every close, whether or not the reward arrived.
                                showDraingeDialog()
                            }
                        },
                        useSinglePreload = false
                    )
                }
            }else{
                // Reached once adsNum is at least the configured count; every later tap merges
                // again with no further ads.
                mergePhoto()
            }
        }
        // Closes only this screen; an upload or merge still pending at that point has no screen
        // left to show its result.
        binding.back.setOnClickListener { finish() }
    }
}
