/*
 * Runs the screen where a user builds a custom role from a portrait image, a name, a gender, a
 * character setting and an opening line. Tapping the add button checks the image-read permission
 * and opens the system picker. The picked image is copied into a cache file and uploaded through
 * the view model. The URL from the upload arrives through bgImageUrl and is kept in
 * currentImageUrl, which the submit button requires before it calls customRoleCreate. When the
 * create result arrives, the screen logs a behavior event and closes.
 */
package com.seldeza.collection.ui.activity.square

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.seldeza.collection.R
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.utils.FontManager
import com.seldeza.collection.common.utils.ToastUtil
import com.seldeza.collection.data.model.BehaviorTrigger
import com.seldeza.collection.data.model.remote.square.CustomRoleCreateData
import com.seldeza.collection.databinding.ActivityCreateRoleBinding
import com.seldeza.collection.viewmodel.square.CreateViewModel
import java.io.File

/**
 * 自定义角色创建页面
 */
class CreateRoleActivity : BaseActivity<ActivityCreateRoleBinding, CreateViewModel>() {

    /**
     * Passed unchanged to customRoleCreate, so it stays 0 if neither gender button is ever tapped.
     */
    private var gender = 0 // 0:男 1:女
    /**
     * Emptied on each pick and set when its upload succeeds. A null URL also maps to empty, which
     * the submit check treats as not uploaded.
     */
    private var currentImageUrl: String = ""

    // 图片选择 launcher
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) {
                // Hiding addImg also removes the only click target in this screen that opens the
                // picker.
                binding.imgCard.visibility = View.VISIBLE
                binding.addImg.visibility = View.GONE
                Glide.with(this).load(uri).into(binding.img)
                // Clearing this before the new upload blocks submit until the new URL arrives, so
                // the previous image's URL can't be sent with the new preview.
                currentImageUrl = ""
                val file = getFileFromUri(uri)
                // When copying fails the file is null and no upload runs, so the preview shows but
                // submit keeps refusing.
                file?.let { viewModel.uploadImage(it) }
            }
        }

    // 权限请求 launcher
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { if (it) pickImageLauncher.launch("image/*") }

    override fun getViewBinding(): ActivityCreateRoleBinding =
        ActivityCreateRoleBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<CreateViewModel> = CreateViewModel::class.java

    override fun initObserver() {
        super.initObserver()

        // 上传图片成功，保存返回的地址
        viewModel.bgImageUrl.observe(this) { imageUrl ->
            currentImageUrl = imageUrl ?: ""
        }

        // 创建角色成功
        viewModel.customRoleCreateResult.observe(this) { data: CustomRoleCreateData? ->
            ToastUtil.showMessage("创建成功")
            // 行为埋点
            viewModel.behaviorAdd(
                BehaviorTrigger.AI_CREATE_ROLE_EVENT.value,
                "other",
                "other",
                "创建角色页面",
                BehaviorTrigger.AI_CREATE_ROLE_EVENT.desc,
                BehaviorTrigger.AI_CREATE_ROLE_EVENT.desc,
                "创建角色成功",
                "首页",
                ""
            )
            // Runs only after a create result is delivered, so a failed request leaves the form
            // open with its input.
            finish()
        }
    }

    override fun initData() {
        super.initData()
        // Logs the page-view event with "userInto" in place of the "other" that the success event
        // uses in the same position.
        viewModel.behaviorAdd(
            BehaviorTrigger.AI_CREATE_ROLE_EVENT.value, "other", "userInto", "创建角色页面",
            BehaviorTrigger.AI_CREATE_ROLE_EVENT.desc, BehaviorTrigger.AI_CREATE_ROLE_EVENT.desc,
            "创建角色页面展示", "首页", ""
        )
        // 应用标题字体
        FontManager.applyFont(binding.title, 2)
    }

    override fun initClick() {
        super.initClick()

        // 返回按钮
        binding.back.setOnClickListener { finish() }

        // 选择图片
        binding.addImg.setOnClickListener {
            // On Android 13 (API 33) and above, image access uses READ_MEDIA_IMAGES. For example,
            // API 34 asks for READ_MEDIA_IMAGES, while API 30 asks for READ_EXTERNAL_STORAGE.
            val permission =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    Manifest.permission.READ_MEDIA_IMAGES
                else
                    Manifest.permission.READ_EXTERNAL_STORAGE

            if (ContextCompat.checkSelfPermission(this, permission) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                pickImageLauncher.launch("image/*")
            } else {
                // A denial returns false to requestPermissionLauncher, which then does nothing and
                // shows no message.
                requestPermissionLauncher.launch(permission)
            }
        }

        // 性别选择 - 男
        binding.boy.setOnClickListener {
            // selectGender only changes the look, so the stored value must be set alongside it.
            selectGender(binding.boy, binding.girl)
            gender = 0
        }

        // 性别选择 - 女
        binding.girl.setOnClickListener {
            selectGender(binding.girl, binding.boy)
            gender = 1
        }

        // 提交按钮
        binding.button.setOnClickListener {
            // 验证图片已上传
            if (currentImageUrl.isBlank()) {
                // The checks run in order (image, name, setting, opening line) and stop at the
                // first failure, so each tap shows at most one toast.
                ToastUtil.showMessage("请先上传形象图")
                return@setOnClickListener
            }
            // 验证角色名称
            if (binding.name.text.isNullOrBlank()) {
                // isNullOrBlank rejects text made only of spaces, but accepted text is sent
                // untrimmed.
                ToastUtil.showMessage("请输入角色名称")
                return@setOnClickListener
            }
            // 验证角色设定
            if (binding.character.text.isNullOrBlank()) {
                ToastUtil.showMessage("请输入角色设定")
                return@setOnClickListener
            }
            // 验证开场白
            if (binding.welcome.text.isNullOrBlank()) {
                ToastUtil.showMessage("请输入开场白")
                return@setOnClickListener
            }
            // 调用创建接口
            viewModel.customRoleCreate(
                currentImageUrl,
                binding.name.text.toString(),
                gender,
                binding.character.text.toString(),
                binding.welcome.text.toString()
            )
        }
    }

    /**
     * 从 Uri 获取文件
     */
    private fun getFileFromUri(uri: Uri): File? {
        // Any failure returns null, so no upload starts and currentImageUrl stays empty. The
        // millisecond timestamp in the file name keeps each pick from reusing an earlier cache
        // file.
        return try {
            // A null stream returns null without the failure toast, which only the catch branch
            // shows.
            val inputStream = contentResolver.openInputStream(uri) ?: return null
            // 创建临时文件
            val file = File(cacheDir, "upload_${System.currentTimeMillis()}.jpg")
            inputStream.use { input ->
                file.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
            file
        } catch (e: Exception) {
            ToastUtil.showMessage("图片处理失败")
            null
        }
    }

    /**
     * 性别选择样式切换
     */
    private fun selectGender(selected: View, unselected: View) {
        // The two views swap drawables and colors, so exactly one looks selected. The safe casts
        // give a view that isn't a TextView only the background change.
        selected.setBackgroundResource(R.drawable.radius_100_796_line)
        (selected as? TextView)?.setTextColor(ContextCompat.getColor(this, R.color.color_796))
        unselected.setBackgroundResource(R.drawable.radius_100_343_line)
        (unselected as? TextView)?.setTextColor(ContextCompat.getColor(this, R.color.color_eb))
    }
}
