/*
 * Builds a dialog from a ViewBinding in onCreate, sets its root as the content, then runs
 * initData, initObserver and initClick; this order differs from BaseActivity, where initObserver
 * runs first.
 */
package com.seldeza.collection.common.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class BaseDialog<VB : ViewBinding>(
    context: Context,
    themeResId: Int = 0
) : Dialog(context, themeResId) {

    /**
     * Set only in onCreate, so subclasses must not touch it before the dialog is created.
     */
    protected lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        binding = getViewBinding(inflater)
        setContentView(binding.root)

        initData()
        initObserver()
        initClick()
    }

    protected abstract fun getViewBinding(inflater: LayoutInflater): VB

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

}
