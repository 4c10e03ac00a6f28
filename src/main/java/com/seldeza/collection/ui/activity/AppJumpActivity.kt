/*
 * Fills the page layout's title and content with one of two fixed texts, picked by the code int
 * extra, and finishes the activity when the back view is tapped.
 */
package com.seldeza.collection.ui.activity

import com.seldeza.collection.R
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.base.BaseViewModel
import com.seldeza.collection.databinding.ActivityPageBinding

/**
 * 健康提示弹窗的链接页：code 0 用户协议，1 隐私政策
 */
class AppJumpActivity : BaseActivity<ActivityPageBinding, BaseViewModel>() {

    override fun getViewBinding(): ActivityPageBinding = ActivityPageBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initData() {
        super.initData()
        // A missing extra reads as 0 and shows the agreement. Any value other than 0, not only 1,
        // selects the privacy title and text.
        val code = intent.getIntExtra("code", 0)
        binding.title.text = if (code == 0) "用户协议" else "隐私政策"
        binding.content.setText(if (code == 0) R.string.app_agreement else R.string.app_privacy)
    }

    override fun initClick() {
        super.initClick()
        binding.back.setOnClickListener { finish() }
    }
}
