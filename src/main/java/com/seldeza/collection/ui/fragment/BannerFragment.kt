/*
 * Shows one record's large image as a tappable banner and passes taps to a listener. The host must
 * call setData before initData runs, because the image is loaded only once there; the click
 * handler reads recordsData and onBannerClickListener when the tap happens.
 */
package com.seldeza.collection.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.seldeza.collection.common.base.BaseFragment
import com.seldeza.collection.common.base.BaseViewModel
import com.seldeza.collection.common.utils.GlideUtil
import com.seldeza.collection.data.model.remote.user.RecordsData
import com.seldeza.collection.databinding.ViewBannerBinding

class BannerFragment : BaseFragment<ViewBannerBinding, BaseViewModel>() {

    var recordsData: RecordsData? = null

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBannerBinding {
        return ViewBannerBinding.inflate(layoutInflater, container, false)
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initData() {
        super.initData()
        // With no record set, nothing is loaded and the image view keeps whatever its layout gives
        // it.
        recordsData?.let {
            GlideUtil.loadImage(
                mContext,
                recordsData?.bigImage, binding.img
            )
        }
    }

    override fun initObserver() {
        super.initObserver()
    }

    override fun initClick() {
        super.initClick()
        binding.root.setOnClickListener {
            // The listener is looked up at tap time, so a listener assigned after initClick still
            // gets the event; a null record is passed through unchanged.
            onBannerClickListener?.onBannerClick(recordsData)
        }
    }

    fun setData(recordsData: RecordsData?) {
        this.recordsData = recordsData
    }

    var onBannerClickListener: OnBannerClickListener? = null

    interface OnBannerClickListener {
        fun onBannerClick(recordsData: RecordsData?)
    }
}
