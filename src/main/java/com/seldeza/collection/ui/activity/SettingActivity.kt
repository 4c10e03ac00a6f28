/*
 * Shows the current version and opens the feedback dialog. The screen loads no data of its own, so
 * it uses the plain BaseViewModel.
 */
package com.seldeza.collection.ui.activity

import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.base.BaseViewModel
import com.seldeza.collection.common.utils.VersionUtil
import com.seldeza.collection.databinding.ActivitySettingBinding
import com.seldeza.collection.manage.FeedbackManage

/**
 * 设置：意见反馈（提交由首页监听）与当前版本
 */
class SettingActivity : BaseActivity<ActivitySettingBinding, BaseViewModel>() {

    override fun getViewBinding() = ActivitySettingBinding.inflate(layoutInflater)
    override fun getViewModelClass() = BaseViewModel::class.java

    override fun initData() {
        super.initData()
        // A null version name becomes an empty string, so the label shows only its prefix and
        // never the word null.
        binding.version.text = "当前版本 ${VersionUtil.getVersionName() ?: ""}"
    }

    override fun initClick() {
        super.initClick()
        binding.back.setOnClickListener { finish() }
        binding.feedback.setOnClickListener { FeedbackManage.showFeedbackDialog(this) }
    }
}
