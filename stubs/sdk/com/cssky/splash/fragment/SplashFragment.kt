// Stand-in for the cssky splash library's pre-roll fragment: N rewarded ads to watch before the app opens.
package com.cssky.splash.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cssky.splash.data.SplashAdData

class SplashFragment : Fragment() {

    interface SplashEventListener {
        fun showReward(hasLookAdNum: Int)
        fun showToast(msg: String)
        fun complete()
        fun loadImg(img: ImageView, url: String?)
        fun loadImg2(img: ImageView, url: String?)
        fun jumpUrl()
        fun setImg(img: ImageView)
    }

    companion object {
        fun newInstance(data: SplashAdData, showFloat: Boolean) = SplashFragment().apply {
            arguments = Bundle().apply {
                putSerializable("data", data)
                putBoolean("showFloat", showFloat)
            }
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: SplashEventListener? = null
    private var hasLookAdNum = 0
    private var coolingDown = false
    private var progress: TextView? = null
    private val data get() = requireArguments().getSerializable("data") as SplashAdData

    fun setSplashEventListener(listener: SplashEventListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val root = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        root.addView(ImageView(ctx).also { listener?.loadImg(it, data.imageJson) })
        root.addView(TextView(ctx).apply { text = data.titleOfAds })
        if (data.isAdult) root.addView(TextView(ctx).apply { text = data.adultPromptText })
        root.addView(ImageView(ctx).also { listener?.setImg(it) })
        progress = TextView(ctx).also { root.addView(it) }
        root.addView(Button(ctx).apply {
            text = "观看广告"
            setOnClickListener { onWatchClick() }
        })
        if (requireArguments().getBoolean("showFloat")) root.addView(ImageView(ctx).apply {
            listener?.loadImg2(this, data.floatingTrafficIcon)
            setOnClickListener { listener?.jumpUrl() }
        })
        updata()
        return root
    }

    private fun onWatchClick() {
        if (coolingDown) {
            listener?.showToast("操作太频繁，请稍后再试")
            return
        }
        coolingDown = true
        handler.postDelayed({ coolingDown = false }, data.buttonCooldown)
        listener?.showReward(hasLookAdNum)
    }

    fun removeCallback() {
        handler.removeCallbacksAndMessages(null)
        coolingDown = false
    }

    fun addNum() {
        hasLookAdNum++
        updata()
        if (hasLookAdNum >= data.numberOfAds) listener?.complete()
    }

    fun updata() {
        progress?.text = "$hasLookAdNum/${data.numberOfAds}"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        progress = null
    }
}
