/*
 * Lets the user pick a membership package and start a subscription. initData inflates the fixed
 * privilege texts into two containers and requests the packages. The package observer stores the
 * list and redraws it, and a tap on a row changes selected and redraws again. The subscribe button
 * sends the selected package's id. Its observer sets App.isVIP and closes the screen only when the
 * result reports paid.
 */
package com.seldeza.collection.ui.activity

import android.graphics.Paint
import android.widget.TextView
import com.seldeza.collection.App
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.utils.ToastUtil
import com.seldeza.collection.data.model.remote.member.MemberPackageData
import com.seldeza.collection.databinding.ActivityVipBinding
import com.seldeza.collection.databinding.ItemVipFirstBinding
import com.seldeza.collection.databinding.ItemVipListBinding
import com.seldeza.collection.databinding.ItemVipScendBinding
import com.seldeza.collection.databinding.ItemVipTipsBinding
import com.seldeza.collection.viewmodel.mine.VipViewModel

/**
 * 会员页：套餐来自服务端，选中的套餐展开显示
 */
class VipActivity : BaseActivity<ActivityVipBinding, VipViewModel>() {

    private val privileges = listOf("角色免广告解锁", "私密相册直接查看", "朋友圈直接解锁", "后宫加入与扩建免广告", "自创角色免广告")
    private var packages: List<MemberPackageData> = emptyList()
    /**
     * Index into packages of the expanded row, starting at the first one. It is not reset when a
     * new list arrives, and the subscribe click reads it with getOrNull, so an index past the end
     * does nothing.
     */
    private var selected = 0

    override fun getViewBinding() = ActivityVipBinding.inflate(layoutInflater)
    override fun getViewModelClass() = VipViewModel::class.java

    override fun initObserver() {
        super.initObserver()
        viewModel.memberPackageListResult.observe(this) {
            packages = it
            showPackages()
        }
        viewModel.memberSubscribeResult.observe(this) {
            // The loading dialog that the subscribe click showed is dismissed whether or not the
            // payment completed.
            loadingDialog.dismiss()
            if (it.paid) {
                App.isVIP = true
                ToastUtil.showMessage("开通成功")
                finish()
            } else {
                ToastUtil.showMessage("支付未完成")
            }
        }
    }

    override fun initData() {
        super.initData()
        privileges.forEach {
            ItemVipListBinding.inflate(layoutInflater, binding.privilegeLayout, true).name.text = it
            ItemVipTipsBinding.inflate(layoutInflater, binding.tipsLayout, true).tvTitle.text = it
        }
        viewModel.memberPackageList()
    }

    private fun showPackages() {
        // Every redraw removes all rows and inflates them again. For example, with three packages
        // and selected = 1, the rows come out compact, expanded, compact.
        binding.packageLayout.removeAllViews()
        packages.forEachIndexed { i, p ->
            val root = if (i == selected) {
                ItemVipFirstBinding.inflate(layoutInflater, binding.packageLayout, true).apply {
                    vipName.text = p.packageName
                    vipPrice.text = p.price
                    vipDesc.text = p.packageDesc
                    vipTag.text = p.tag
                    oldPrice(oldPrice, p)
                }.root
            } else {
                ItemVipScendBinding.inflate(layoutInflater, binding.packageLayout, true).apply {
                    vipName.text = p.packageName
                    // Only the compact row adds the currency sign before the price. The expanded
                    // row shows the raw price text.
                    price.text = "¥${p.price}"
                    vipTag.text = p.tag
                    oldPrice(oldPrice, p)
                }.root
            }
            root.setOnClickListener {
                selected = i
                showPackages()
            }
        }
    }

    private fun oldPrice(view: TextView, p: MemberPackageData) {
        view.text = "¥${p.originalPrice}"
        // OR-ing in the flag adds the strike-through and keeps any paint flags already set on the
        // view.
        view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    override fun initClick() {
        super.initClick()
        binding.back.setOnClickListener { finish() }
        binding.subscribe.setOnClickListener {
            val p = packages.getOrNull(selected) ?: return@setOnClickListener
            loadingDialog.show()
            // A null package id is sent as 0.
            viewModel.memberSubscribe(p.id ?: 0, "alipay")
        }
    }
}
