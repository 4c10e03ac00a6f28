/*
 * Shows the intimacy ranking for one selected AI entry: the top list, the user's own rank and
 * intimacy value, and the user's nickname and ID. Startup reads aiAdConfigId from the intent and
 * requests the AI config and user details. Each config result stores aiDetailsData and then
 * requests the ranking, so every config request (start, resume, refresh, selection) also refreshes
 * the list. The "one-click boost" button plays a reward ad and then adds intimacy. That result
 * updates the values and opens a claim dialog, which can play a second ad and add intimacy again.
 * Most user actions are also reported through behaviorAdd.
 */
package com.seldeza.collection.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.cssky.adadapter.model.AdEcpmInfo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.seldeza.collection.App
import com.seldeza.collection.R
import com.seldeza.collection.ad.AdIdGenerator
import com.seldeza.collection.ad.AdShowManager
import com.seldeza.collection.ad.AdTrigger
import com.seldeza.collection.ad.adaction.NativeAdStateDelegate
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.utils.GlideUtil
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.common.utils.NicknameGenerator
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.common.utils.ToastUtil
import com.seldeza.collection.data.model.BehaviorTrigger
import com.seldeza.collection.data.model.remote.chat.AIDetailsData
import com.seldeza.collection.data.model.remote.ranking.RankingData
import com.seldeza.collection.databinding.ActivityRankingBinding
import com.seldeza.collection.ui.adapter.IntimacyRankingAdapter
import com.seldeza.collection.ui.dialog.chat.AginUnlockDialog
import com.seldeza.collection.ui.dialog.chat.ChangeAppellationDialog
import com.seldeza.collection.ui.dialog.rank.RankSelectAIDialog
import com.seldeza.collection.viewmodel.ads.AdsViewModel
import com.seldeza.collection.viewmodel.home.IntimacyRankingViewModel

/**
 - 亲密度排行
*/
class RankingActivity : BaseActivity<ActivityRankingBinding, IntimacyRankingViewModel>() {

    /**
     * Log tag used by the observers below.
     */
    private val TAG= "RankingActivity"

    /**
     * Created in initData. The ?. calls leave the list untouched while it is still null.
     */
    private var rnkingAdapter: IntimacyRankingAdapter? = null

    /**
     * Filled by the config observer. It supplies the gender passed to the adapter (0 until loaded)
     * and the id used by the boost button's intimacy request.
     */
    private var aiDetailsData: AIDetailsData?=null

    /**
     * Id of the AI currently shown, and the key for config, ranking and claim-dialog intimacy
     * requests. Selecting another AI in the dialog replaces it.
     */
    var aiAdConfigId: String=""

    override fun getViewBinding(): ActivityRankingBinding {
        return ActivityRankingBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<IntimacyRankingViewModel> {
        return IntimacyRankingViewModel::class.java
    }

    /**
     * Shared ad view model from App, handed to every ad delegate on this screen.
     */
    private val adsViewModel: AdsViewModel by lazy {
        App.adsViewModel
    }

    //region initObserver
    override fun initObserver() {
        super.initObserver()
        // Picks the rank badge from myRankNo, compared as a string. "0" or empty shows the text
        // 未上榜 at size 10. "1", "2" and "3" hide the text and show the gold, silver or bronze icon.
        // Any other value, such as "7", shows "7" at size 15.
        viewModel.rankingResult.observe(this) { it ->
            LogUtil.d(TAG,"contentAiAdConfigPageResult: $it")
            // Resets the size on each result, because an earlier unranked result may have left it
            // at 10.
            binding.tvRankingNumber.setTextSize(15f)
            if (it.myRankNo=="0"||TextUtils.isEmpty(it.myRankNo)){
                binding.tvRankingNumber.setTextSize(10f)
                binding.ivRankingIcon.setVisibility(View.GONE)
                binding.tvRankingNumber.setVisibility(View.VISIBLE)
                binding.tvRankingNumber.setText("未上榜")
            }else{
                if (it.myRankNo=="1"){
                    binding.ivRankingIcon.setVisibility(View.VISIBLE)
                    binding.tvRankingNumber.setVisibility(View.GONE)
                    binding.ivRankingIcon.setImageResource(R.drawable.ic_jin)
                }else if (it.myRankNo=="2"){
                    binding.ivRankingIcon.setVisibility(View.VISIBLE)
                    binding.tvRankingNumber.setVisibility(View.GONE)
                    binding.ivRankingIcon.setImageResource(R.drawable.ic_yin)
                }else if (it.myRankNo=="3"){
                    binding.ivRankingIcon.setVisibility(View.VISIBLE)
                    binding.tvRankingNumber.setVisibility(View.GONE)
                    binding.ivRankingIcon.setImageResource(R.drawable.ic_tong)
                }else{
                    binding.ivRankingIcon.setVisibility(View.GONE)
                    binding.tvRankingNumber.setVisibility(View.VISIBLE)
                    binding.tvRankingNumber.setText(it.myRankNo.toString())
                }
            }
            // The same intimacy value fills both header views.
            binding.intimacy.setText(it.myIntimacyValue)
            binding.intimacyValue.setText(it.myIntimacyValue)
            // Replaces the adapter's data and redraws the whole list; gender falls back to 0 while
            // aiDetailsData is null.
            rnkingAdapter?.setData(it.topList,aiDetailsData?.gender?:0)
            rnkingAdapter?.notifyDataSetChanged()
        }

        // Arrives after the selectAi click and opens the picker with the returned AI list.
        viewModel.intimacyListResult.observe(this) { it ->
            LogUtil.d(TAG,"intimacyListResult: $it")
            showSelectAIDialog(it)
        }

        // Chains the ranking request onto every config result, using the stored aiAdConfigId and
        // the GENDER preference (default 0).
        viewModel.getAiAdConfigResult.observe(this) { it ->
            LogUtil.d(TAG,"getAiAdConfigResult: $it")
            aiDetailsData = it
            GlideUtil.loadImage(this, it.avatar, binding.aiImg)
            binding.aiName.setText(it.aiName)
            viewModel.ranking(aiAdConfigId,SpUtil.getInt(this,"GENDER",0))
        }

        viewModel.userInfoUpdateResult.observe(this) { it ->
            LogUtil.d(TAG,"userInfoUpdateResult: $it")
            // Only a true result shows the review toast and reloads the ranking; false does
            // nothing.
            if(it){
                ToastUtil.showMessage("更改成功，请等待审核")
                viewModel.ranking(aiAdConfigId,SpUtil.getInt(this,"GENDER",0))
            }
        }

        // Writes intimacyAfter straight into both views without reloading the ranking, then offers
        // the claim dialog with the amount just added.
        viewModel.aiIntimacyAddResult.observe(this) { it ->
            binding.intimacy.setText(it.intimacyAfter.toString())
            binding.intimacyValue.setText(it.intimacyAfter.toString())
            showAginUnlockDialog(it.intimacyAdd.toString())
        }

        viewModel.userInfoDetailResult.observe(this) { it ->
            if (TextUtils.isEmpty(it?.userNickname)){
                binding.name.setText(NicknameGenerator.generate(App.userInfo.id))
                binding.nickName.setText(NicknameGenerator.generate(App.userInfo.id))
            }else{
                binding.name.setText(it?.userNickname)
                binding.nickName.setText(it?.userNickname)
            }
            binding.userId.setText("用户ID："+(it.userId))


        }
    }
    //endregion

    //region initData
    override fun initData() {
        super.initData()
        setupWindowInsetsForTopBar()

        // Calling toString on the nullable extra turns a missing extra into the text "null", never
        // a null value.
        aiAdConfigId = intent.getStringExtra("aiAdConfigId").toString()

        // 初始化RecyclerView
        rnkingAdapter = IntimacyRankingAdapter(this)
        // 创建布局管理器
        val layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyclerView.layoutManager= layoutManager
        binding.recyclerView.adapter= rnkingAdapter

        // The boost button itself is an animated GIF loaded into intimacyUp.
        GlideUtil.loadGif(this,R.drawable.ic_rank_climbing,binding.intimacyUp)

        // 初始加载
        setHeadImgByGender()
        // Initial loads. The ranking request comes later, from the config observer.
        viewModel.getAiAdConfig(aiAdConfigId)
        viewModel.userInfoDetail()
    }

    /** 设置默认头像 */
    private fun setHeadImgByGender() {
        // One default avatar resource is used for both head images, whatever the gender.
        val avatarRes = R.drawable.ic_head_img

        binding.mineHeadImg.setImageResource(avatarRes)
        binding.img.setImageResource(avatarRes)
    }
    //endregion

    //region initClick
    override fun initClick() {
        super.initClick()
        binding.back.setOnClickListener {
            //返回
            finish()
        }

        binding.changeNickname.setOnClickListener {
            //更改昵称
            showChangeAppellationDialog()
            viewModel.behaviorAdd(BehaviorTrigger.AI_RANK_CHANGE_NAME_CLICK.value,"other","userClick","排行榜",
                BehaviorTrigger.AI_RANK_CHANGE_NAME_CLICK.desc,BehaviorTrigger.AI_RANK_CHANGE_NAME_CLICK.desc,"","启动页","")

        }

        binding.intimacyUp.setOnClickListener {
            //一键提升
            LogUtil.d("IntimacyRankingFragment", "intimacyUp---Click")
            // A fresh ad group id is generated for every click.
            val adGroupId = AdIdGenerator.generateIdForAdGroupId()
            AdShowManager.showRewardAd(this,
                object : RewardAdStateDelegate(adsViewModel, AdTrigger.AI_RANK_INTIMACY_UP.value,adGroupId, loadingDialog = loadingDialog,rewardCallback = {success ->
                    viewModel.aiIntimacyAdd(aiDetailsData?.id.toString(),"reward_video")
                }) {
                    private var isComplete = false
                    override fun onReward(
                        adEcpmInfo: AdEcpmInfo?,
                        transId: String?,
                        isRewardValid: Boolean,
                        rewardType: Int,
                        extraInfo: Bundle?
                    ) {
                        super.onReward(adEcpmInfo, transId, isRewardValid, rewardType, extraInfo)
                        if (isRewardValid) {
                            isComplete = true
                        }
                    }

                    override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                        super.onAdClose(adEcpmInfo, transId)
                    }
                }, useSinglePreload = false)
            // Logged as soon as the ad is requested, whether or not it completes.
            viewModel.behaviorAdd(BehaviorTrigger.AI_RANK_RANKCLIMBING_BTN_CLICK.value,"other","userClick","排行榜",
                BehaviorTrigger.AI_RANK_RANKCLIMBING_BTN_CLICK.desc,BehaviorTrigger.AI_RANK_RANKCLIMBING_BTN_CLICK.desc,"","启动页","")
        }

        binding.selectAi.setOnClickListener {
            //切换ai
            viewModel.intimacyList("",SpUtil.getInt(this,"GENDER",0))
            viewModel.behaviorAdd(BehaviorTrigger.AI_RANK_SELECT_PEOPLE_PULL_CLICK.value,"other","userClick","排行榜",
                BehaviorTrigger.AI_RANK_SELECT_PEOPLE_PULL_CLICK.desc,BehaviorTrigger.AI_RANK_SELECT_PEOPLE_PULL_CLICK.desc,"","启动页","")
        }

        // 设置item点击事件监听器
        rnkingAdapter?.setOnItemClickListener(object : IntimacyRankingAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int, dataBean: RankingData) {

            }
        })

        // The refresh indicator is closed at once and does not wait for the two requests to
        // return.
        binding.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            //刷新监听
            viewModel.getAiAdConfig(aiAdConfigId)
            viewModel.userInfoDetail()
            refreshLayout.finishRefresh() // 完成刷新
        }

    }
    //endregion

    override fun onResume() {
        super.onResume()
        // Re-requests the config on each resume, which also reloads the ranking through the
        // observer.
        viewModel.getAiAdConfig(aiAdConfigId)
    }


    /**
     * 设置昵称
     */
    private fun showChangeAppellationDialog() {
        // Nickname dialog. Only the sure path dismisses it from here, and the result returns
        // through userInfoUpdateResult.
        val dialog = ChangeAppellationDialog(this@RankingActivity)
        dialog.setTipListener(object : ChangeAppellationDialog.TipListener {
            override fun close() {
                viewModel.behaviorAdd(BehaviorTrigger.AI_RANK_CHANGE_NAME_DIALOG_CLOSE.value,"other","userClose","排行榜",
                    BehaviorTrigger.AI_RANK_CHANGE_NAME_DIALOG_CLOSE.desc,BehaviorTrigger.AI_RANK_CHANGE_NAME_DIALOG_CLOSE.desc,"","启动页","")
            }

            override fun sure(nicknameStr: String?) {
                dialog.dismiss()
                // nicknameStr is forwarded as-is, null included.
                viewModel.userInfoUpdate(nicknameStr)
                viewModel.behaviorAdd(BehaviorTrigger.AI_RANK_CHANGE_NAME_SUBMIT.value,"other","userClick","排行榜",
                    BehaviorTrigger.AI_RANK_CHANGE_NAME_SUBMIT.desc,BehaviorTrigger.AI_RANK_CHANGE_NAME_SUBMIT.desc,"","启动页","")
            }
        })
        dialog.show()
        viewModel.behaviorAdd(BehaviorTrigger.AI_RANK_CHANGE_NAME_DIALOG_SHOW.value,"other","userInto","排行榜",
            BehaviorTrigger.AI_RANK_CHANGE_NAME_DIALOG_SHOW.desc,BehaviorTrigger.AI_RANK_CHANGE_NAME_DIALOG_SHOW.desc,"","启动页","")
    }

    /**
     * 选择ai
     */
    private fun showSelectAIDialog(aIListData: List<AIDetailsData>) {
        // Picker built from the list returned by intimacyList.
        var dialog = RankSelectAIDialog(this@RankingActivity,aIListData)
        dialog.setTipListener(object : RankSelectAIDialog.TipListener {
            override fun sure(aiId:String?) {
                // A null aiId becomes an empty string, so both requests below then use "". The
                // ranking is requested here directly and again by the config observer, so one
                // selection issues two ranking requests.
                aiAdConfigId=aiId ?: ""
                viewModel.getAiAdConfig(aiId ?: aiAdConfigId)
                viewModel.ranking(aiId ?: aiAdConfigId,SpUtil.getInt(this@RankingActivity,"GENDER",0))
                dialog.dismiss()
                viewModel.behaviorAdd(BehaviorTrigger.AI_RANK_SELECT_PEOPLE_CLICK.value,"other","userClick","排行榜",
                    BehaviorTrigger.AI_RANK_SELECT_PEOPLE_CLICK.desc,BehaviorTrigger.AI_RANK_SELECT_PEOPLE_CLICK.desc,"","启动页","")
            }
        })
        dialog.show()

    }

    /**
     * 亲密度领取弹窗
     */
    fun showAginUnlockDialog(num:String) {
        // Generated once per dialog, so every lookAds tap in the same dialog reuses this group id.
        val adGroupId = AdIdGenerator.generateIdForAdGroupId()
        var dialog = AginUnlockDialog(this@RankingActivity,num)
        dialog.setTipListener(object : AginUnlockDialog.TipListener {
            override fun close() {
                viewModel.behaviorAdd(BehaviorTrigger.AI_RANK_INTIMAY_CLAIM_DIALOG_CLOSE.value,"other","userClose","排行榜",
                    BehaviorTrigger.AI_RANK_INTIMAY_CLAIM_DIALOG_CLOSE.desc,BehaviorTrigger.AI_RANK_INTIMAY_CLAIM_DIALOG_CLOSE.desc,"","启动页","")
            }

            // Plays a second reward ad. Its result comes back through aiIntimacyAddResult, which
            // opens a new claim dialog, so claims can repeat.
            override fun lookAds() {
                //再次领取
                AdShowManager.showRewardAd(this@RankingActivity,
                    object : RewardAdStateDelegate(adsViewModel, AdTrigger.AI_AGAIN_LOOK.value,adGroupId,loadingDialog = loadingDialog,rewardCallback = { }) {
                        // Set only when onReward reports a valid reward, and checked when the ad
                        // closes.
                        private var isComplete = false
                        override fun onReward(
                            adEcpmInfo: AdEcpmInfo?,
                            transId: String?,
                            isRewardValid: Boolean,
                            rewardType: Int,
                            extraInfo: Bundle?
                        ) {
                            super.onReward(adEcpmInfo, transId, isRewardValid, rewardType, extraInfo)
                            if (isRewardValid) {
                                isComplete = true
                            }
                        }

                        override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                            super.onAdClose(adEcpmInfo, transId)
                            // Intimacy is added only if a valid reward arrived before close.
                            // Unlike the boost button, this path uses aiAdConfigId as the id.
                            if (isComplete) {
                                viewModel.aiIntimacyAdd(aiAdConfigId,"reward_video")
                            }
                        }
                    }, useSinglePreload = false)
                viewModel.behaviorAdd(BehaviorTrigger.AI_RANK_INTIMAY_CLAIM_DIALOG_AGAIN_CLICK.value,"other","userClick","排行榜",
                    BehaviorTrigger.AI_RANK_INTIMAY_CLAIM_DIALOG_AGAIN_CLICK.desc,BehaviorTrigger.AI_RANK_INTIMAY_CLAIM_DIALOG_AGAIN_CLICK.desc,"","启动页","")
            }

            // The dialog hands over its own container for a native ad. The !! makes a null
            // container throw.
            override fun showNativeAdView(nativeAdView: FrameLayout?) {
                // 直接使用传入的 nativeAdView
                AdShowManager.showNativeAd(this@RankingActivity,
                    nativeAdView!!,
                    object : NativeAdStateDelegate(
                        adsViewModel,
                        triggerPoint = AdTrigger.AI_TIMER_DIALOG_NATIVE.value
                    ) {

                    },
                    useSinglePreload = false)
            }
        })
        // Shown before the show event is logged, matching the order used by the nickname dialog.
        dialog.show()
        viewModel.behaviorAdd(BehaviorTrigger.AI_RANK_INTIMAY_CLAIM_DIALOG_SHOW.value,"other","userInto","排行榜",
            BehaviorTrigger.AI_RANK_INTIMAY_CLAIM_DIALOG_SHOW.desc,BehaviorTrigger.AI_RANK_INTIMAY_CLAIM_DIALOG_SHOW.desc,"","启动页","")
    }

}
