/*
 * Shows one image full screen and closes on tap: initData loads the "url" extra into binding.img
 * through GlideUtil, and initClick makes a tap on that same image finish the activity.
 */
package com.seldeza.collection.ui.activity.role

import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.base.BaseViewModel
import com.seldeza.collection.common.utils.GlideUtil
import com.seldeza.collection.databinding.ActivityImageBinding

/**
 * 查看大图，点击关闭
 */
class ImageActivity : BaseActivity<ActivityImageBinding, BaseViewModel>() {

    override fun getViewBinding() = ActivityImageBinding.inflate(layoutInflater)
    override fun getViewModelClass() = BaseViewModel::class.java

    override fun initData() {
        super.initData()
        // A missing "url" extra passes null straight on to GlideUtil.
        GlideUtil.loadImage(this, intent.getStringExtra("url"), binding.img)
    }

    override fun initClick() {
        super.initClick()
        binding.img.setOnClickListener { finish() }
    }
}
