/*
 * Hosts a home screen that switches between two child list fragments and lets the user toggle a
 * gender value stored as 0 or 1. The gender is kept under the "GENDER" key in SpUtil. A tap reads
 * it, picks the request code for the opposite value and calls the view model. When the result
 * succeeds, the observer stores the new value and updates the label. Child fragments are kept
 * under fixed tags, so switching tabs shows the existing instance and hides the others instead of
 * recreating them.
 */
package com.seldeza.collection.ui.fragment.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.seldeza.collection.R
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.base.BaseFragment
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.common.utils.ToastUtil
import com.seldeza.collection.databinding.FragmentHomeBinding
import com.seldeza.collection.ui.activity.MainActivity
import com.seldeza.collection.viewmodel.home.HomeViewModel

class HomeFragment : BaseFragment<FragmentHomeBinding, HomeViewModel>() {

    private val TAG = "HomeFragment"

    /**
     * Request code sent by the last gender tap: 1 asks for gender 1 and 2 asks for gender 0. The
     * observer reads it back to know which value to store, so it must be set before updateGender
     * is called.
     */
    private var pendingGenderApi = 1

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun initObserver() {
        super.initObserver()

        viewModel.updateGenderResult.observe(viewLifecycleOwner) { success ->
            if (success) {
                // Maps the request code back to the stored value; for example, a pending code of 2
                // gives gender 0.
                val gender = if (pendingGenderApi == 1) 1 else 0
                SpUtil.putInt(mContext, "GENDER", gender)
                updateGenderText(gender)

                (activity as? MainActivity)?.refreshGenderRequests()

                ToastUtil.showMessage("性别修改成功")
                (activity as BaseActivity<*, *>).loadingDialog.dismiss()
            } else {
                ToastUtil.showMessage("性别修改失败")
                (activity as? BaseActivity<*, *>)?.loadingDialog?.dismiss()
            }
        }
    }

    override fun initData() {
        super.initData()

        // 恢复持久化性别
        val gender = SpUtil.getInt(mContext, "GENDER", 0)
        updateGenderText(gender)

        // After recreation the child manager already holds the tagged fragment, so it is not added
        // a second time.
        if (childFragmentManager.findFragmentByTag(TAG_SELECT) == null) {
            showFragment(SelectFragment(), TAG_SELECT)
        }
    }

    override fun initClick() {
        super.initClick()

        // Each tap passes a new instance, but showFragment reuses the one already registered under
        // the tag.
        binding.selectBtn.setOnClickListener {
            binding.selectBtn.setImageResource(R.drawable.ic_home_select_true)
            binding.allBtn.setImageResource(R.drawable.ic_home_all_false)
            showFragment(SelectFragment(), TAG_SELECT)
        }

        binding.allBtn.setOnClickListener {
            binding.selectBtn.setImageResource(R.drawable.ic_home_select_false)
            binding.allBtn.setImageResource(R.drawable.ic_home_all_true)
            showFragment(AllFragment(), TAG_ALL)
        }

        binding.genderLayout.setOnClickListener {
            val currentGender = SpUtil.getInt(mContext, "GENDER", 0)   // 0女 1男

            // Flips the stored value: a current 1 gives code 2 (gender 0), and a current 0 or any
            // other value gives code 1 (gender 1).
            pendingGenderApi = if (currentGender == 1) 2 else 1
            // 调接口
            viewModel.updateGender(pendingGenderApi)

            (activity as BaseActivity<*, *>).loadingDialog.show()
        }
    }

    // --------------------------------------------------
    // 性别切换后刷新请求 fragment
    // --------------------------------------------------
    fun refreshGenderRequests() {
        // Refreshes every added child of either list type, including the hidden one.
        childFragmentManager.fragments.forEach { fragment ->
            if (fragment.isAdded) {
                when (fragment) {
                    is SelectFragment -> fragment.refresh()
                    is AllFragment -> fragment.refresh()
                }
            }
        }
    }

    // 更新显示文本
    private fun updateGenderText(gender: Int) {
        binding.genderText.text = if (gender == 1) "男生" else "女生"
    }

    // --------------------------------------------------
    // fragment 切换
    // --------------------------------------------------
    private fun showFragment(fragment: Fragment, tag: String) {
        // The passed fragment is used only when nothing is registered under the tag yet; otherwise
        // it is discarded.
        val existFragment =
            childFragmentManager.findFragmentByTag(tag) ?: fragment

        val transaction = childFragmentManager.beginTransaction()

        if (childFragmentManager.findFragmentByTag(tag) == null) {
            transaction.add(R.id.frame, existFragment, tag)
        } else {
            transaction.show(existFragment)
        }

        // Collects every other added child so that only one child is visible after the commit.
        val hideList = mutableListOf<Fragment>()
        childFragmentManager.fragments.forEach {
            if (it != existFragment && it.isAdded) {
                hideList.add(it)
            }
        }

        hideList.forEach {
            transaction.hide(it)
        }

        transaction.commit()
    }

    companion object {
        private const val TAG_SELECT = "SelectFragment"
        private const val TAG_ALL = "AllFragment"
    }
}
