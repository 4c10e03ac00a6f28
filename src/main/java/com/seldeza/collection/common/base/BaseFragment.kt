package com.seldeza.collection.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.seldeza.collection.ui.dialog.LoadingDialog

/**
 * onViewCreated builds the fragment-scoped view model, then calls initObserver, initData and
 * initClick in that order.
 */
abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {

    protected lateinit var binding: VB
    lateinit var viewModel: VM
        protected set
    protected lateinit var mContext: Context
    lateinit var loadingDialog: LoadingDialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = getViewBinding(inflater, container)!!
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[getViewModelClass()!!]
        loadingDialog = LoadingDialog(mContext)
        initObserver()
        initData()
        initClick()
    }

    protected abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB?

    protected abstract fun getViewModelClass(): Class<VM>?

    protected open fun initObserver() {

    }

    protected open fun initData() {

    }

    protected open fun initClick() {

    }
}
