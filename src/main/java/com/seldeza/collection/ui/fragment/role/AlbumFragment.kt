/*
 * Shows a three-column grid of album images for one character, whose aiId and aiName are read from
 * the newInstance arguments. The view model loads the list. Tapping an unlocked item opens
 * ImageActivity with its URL. Tapping a locked item logs a behavior event, then unlocks the item
 * directly for VIP users or after a reward ad for everyone else. Each unlock result triggers a
 * reload of the whole list for the same aiId, so the grid is redrawn from fresh data rather than
 * patched locally.
 */
package com.seldeza.collection.ui.fragment.role

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.cssky.adadapter.model.AdEcpmInfo
import com.seldeza.collection.App
import com.seldeza.collection.ad.AdIdGenerator
import com.seldeza.collection.ad.AdShowManager
import com.seldeza.collection.ad.AdTrigger
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.base.BaseFragment
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.data.model.BehaviorTrigger
import com.seldeza.collection.data.model.remote.role.AlbumListData
import com.seldeza.collection.databinding.FragmentAlbumBinding
import com.seldeza.collection.ui.activity.role.ImageActivity
import com.seldeza.collection.ui.adapter.role.AlbumAdapter
import com.seldeza.collection.ui.dialog.chat.SpacesItemDecoration
import com.seldeza.collection.viewmodel.role.AlbumViewModel

class AlbumFragment : BaseFragment<FragmentAlbumBinding, AlbumViewModel>() {

    private var albumAdapter: AlbumAdapter? = null

    companion object {
        private const val ARG_AI_ID = "aiId"
        private const val ARG_AI_NAME = "aiName"

        /**
         * Stores both values in the arguments bundle so they survive fragment recreation; aiName
         * defaults to empty.
         */
        fun newInstance(aiId: String, aiName: String = ""): AlbumFragment {
            val fragment = AlbumFragment()
            val args = Bundle()
            args.putString(ARG_AI_ID, aiId)
            args.putString(ARG_AI_NAME, aiName)
            fragment.arguments = args
            return fragment
        }
    }

    private val TAG = "IntimacyFragment"

    /**
     * Resolved from the App-wide instance on first use and handed to the reward ad delegate.
     */
    private val adsViewModel by lazy {
        App.adsViewModel
    }

    var aiId = ""
    var aiName = ""

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAlbumBinding {
        return FragmentAlbumBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<AlbumViewModel> {
        return AlbumViewModel::class.java
    }

    override fun initObserver() {
        super.initObserver()
        // Replaces the adapter data and redraws the whole grid. The observer is tied to the
        // fragment itself, not to the view lifecycle.
        viewModel.privateAlbumListResult.observe(this) {
            LogUtil.d(TAG, "initObserver: $it")
            albumAdapter?.setData(it)
            albumAdapter?.notifyDataSetChanged()
        }
        // The unlock result is only logged. Any emission reloads the list, so the item's unlocked
        // flag comes from the fresh list rather than from local state.
        viewModel.privateAlbumUnlockResult.observe(this) {
            LogUtil.d(TAG, "initObserver: $it")
            viewModel.privateAlbumList(aiId)
        }
    }

    override fun initData() {
        super.initData()
        // Missing arguments fall back to an empty id, which is still sent to privateAlbumList.
        aiId = arguments?.getString(ARG_AI_ID) ?: ""
        aiName = arguments?.getString(ARG_AI_NAME) ?: ""
        viewModel.privateAlbumList(aiId)
    }

    override fun initClick() {
        super.initClick()
        albumAdapter = AlbumAdapter(mContext)

        // 创建布局管理器，设置为3列的网格布局
        val layoutManager = GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false)

        // 设置适配器和布局管理器
        binding.recyclerView?.adapter = albumAdapter
        binding.recyclerView?.layoutManager = layoutManager

        // 设置item间距（8dp）
        val spaceRight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, mContext.resources.displayMetrics).toInt()
        val spaceBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, mContext.resources.displayMetrics).toInt()

        binding.recyclerView?.addItemDecoration(SpacesItemDecoration(spaceRight, spaceBottom))
        albumAdapter?.setOnItemClickListener(object : AlbumAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, data: AlbumListData) {
                // Unlocked items open the full image; locked items go through the logging and
                // unlock path below.
                if(data.unlocked){
                    val context: Context = requireActivity()
                    val intent = Intent(
                        context,
                        ImageActivity::class.java
                    )
                    intent.putExtra("url", data.imageUrl)
                    context.startActivity(intent)
                }else {
                    // Logs the tap on a locked item before choosing between the VIP path and the
                    // ad path, so it is recorded for both.
                    viewModel.behaviorAdd(
                        BehaviorTrigger.AI_ALBUM_EVENT.value,
                        "other",
                        "userClick",
                        "人物详情页",
                        BehaviorTrigger.AI_ALBUM_EVENT.desc,
                        BehaviorTrigger.AI_ALBUM_EVENT.desc,
                        "点击解锁相册-" + aiId + "-" + aiName,
                        "启动页",
                        ""
                    )
                    // VIP users unlock without an ad, sending "0" as the third argument where the
                    // ad path sends its group id.
                    if (App.isVIP()) {
                        viewModel.privateAlbumUnlock(aiId, data.id, "0")
                    } else {
                        // One group id is generated per tap and passed both to the ad delegate and
                        // to the unlock request, which ties the unlock to this ad show.
                        val adGroupId = AdIdGenerator.generateIdForAdGroupId()
                        AdShowManager.showRewardAd(
                            requireActivity(),
                            object : RewardAdStateDelegate(
                                adsViewModel,
                                AdTrigger.AI_ALBUM_UNLOCK.value,
                                adGroupId,
                                false,
                                0,
                                (activity as BaseActivity<*, *>).loadingDialog,
                                { _ ->
                                    viewModel.behaviorAdd(
                                        BehaviorTrigger.AI_ALBUM_EVENT.value,
                                        "other",
                                        "userClick",
                                        "人物详情页",
                                        BehaviorTrigger.AI_ALBUM_EVENT.desc,
                                        BehaviorTrigger.AI_ALBUM_EVENT.desc,
                                        "点击解锁相册成功-" + aiId + "-" + aiName,
                                        "启动页",
                                        ""
                                    )
                                    // Uses the same group id as the ad; the resulting
                                    // privateAlbumUnlockResult then reloads the list through the
                                    // observer.
                                    viewModel.privateAlbumUnlock(aiId, data.id, adGroupId)
                                }
                            ) {
                                // Runs the base close handling first, then shows the drainage
                                // dialog. If no reward arrived, it only logs a failure event and
                                // does not request an unlock.
                                override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                                    super.onAdClose(adEcpmInfo, transId)
                                    (mContext as BaseActivity<*,*>).showDraingeDialog()
                                    if(!isRewardArrived()){
                                        viewModel.behaviorAdd(
                                            BehaviorTrigger.AI_ALBUM_EVENT.value,
                                            "other",
                                            "userClick",
                                            "人物详情页",
                                            BehaviorTrigger.AI_ALBUM_EVENT.desc,
                                            BehaviorTrigger.AI_ALBUM_EVENT.desc,
                                            "点击解锁相册失败-" + aiId + "-" + aiName,
                                            "启动页",
                                            ""
                                        )
                                    }
                                }
                            },
                            false
                        )
                    }
                }
            }
        })
    }

}
