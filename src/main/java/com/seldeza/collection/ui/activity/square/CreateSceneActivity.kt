/*
 * Lets the user write a scene description, pick roles and create a multi-role scene that opens as
 * a group chat. Roles arrive from viewModel.intimacyList into sceneRoleAdapter, and tapping a role
 * keeps selectRoleAdapter's list in step with the tapped adapter's selectedPositions. The create
 * button needs a non-blank description and at least two roles; VIP users create at once, while
 * others first watch a reward ad whose callback asks the view model to unlock, and a true unlock
 * result then triggers creation. A successful creation stores the scene and room ids on
 * SquareFragment, opens GroupChatActivity with the room id and closes this screen.
 */
package com.seldeza.collection.ui.activity.square

import android.content.Intent
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seldeza.collection.App
import com.seldeza.collection.ad.AdIdGenerator
import com.seldeza.collection.ad.AdShowManager
import com.seldeza.collection.ad.AdTrigger
import com.seldeza.collection.ad.adaction.RewardAdStateDelegate
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.utils.FontManager
import com.seldeza.collection.common.utils.ToastUtil
import com.seldeza.collection.data.model.BehaviorTrigger
import com.seldeza.collection.data.model.remote.chat.AIDetailsData
import com.seldeza.collection.databinding.ActivityCreateSceneBinding
import com.seldeza.collection.ui.activity.chat.GroupChatActivity
import com.seldeza.collection.ui.adapter.square.SceneRoleAdapter
import com.seldeza.collection.ui.adapter.square.SelectRoleAdapter
import com.seldeza.collection.ui.dialog.chat.SpacesItemDecoration
import com.seldeza.collection.ui.fragment.square.SquareFragment
import com.seldeza.collection.viewmodel.ads.AdsViewModel
import com.seldeza.collection.viewmodel.square.CreateViewModel

class CreateSceneActivity : BaseActivity<ActivityCreateSceneBinding, CreateViewModel>() {
    private var sceneRoleAdapter: SceneRoleAdapter? = null
    private var selectRoleAdapter: SelectRoleAdapter? = null

    /**
     * Reuses the single AdsViewModel held by App, so ad state is shared with the rest of the app
     * rather than scoped to this activity.
     */
    private val adsViewModel: AdsViewModel by lazy {
        App.adsViewModel
    }
    override fun getViewBinding(): ActivityCreateSceneBinding {
        return ActivityCreateSceneBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<CreateViewModel> {
        return CreateViewModel::class.java
    }

    override fun initObserver() {
        super.initObserver()
        // Each result replaces the adapter's whole data set and redraws every row.
        viewModel.intimacyListResult.observe(this) {
            sceneRoleAdapter?.setData(it)
            sceneRoleAdapter?.notifyDataSetChanged()
        }
        viewModel.multiSceneCreateResult.observe(this) {
            SquareFragment.sceneId = it.sceneId
            SquareFragment.roomId = it.roomId
            val intent = Intent(this, GroupChatActivity::class.java)
            intent.putExtra("roomId", it.roomId)
            startActivity(intent)
            finish()
        }
        // Only a true result proceeds; the description and the selected roles are read again here,
        // at the moment the unlock arrives, so edits made while the ad played are what get sent.
        viewModel.multiSceneUnlockEnterResult.observe(this) {
            if (it) {
                viewModel.behaviorAdd(
                    BehaviorTrigger.AI_CREATE_MULTI_CHAT_EVENT.value,
                    "other", "other",
                    "创建多人场景", BehaviorTrigger.AI_CREATE_MULTI_CHAT_EVENT.desc,BehaviorTrigger.AI_CREATE_MULTI_CHAT_EVENT.desc, "场景创建成功", "首页",""
                )
                viewModel.multiSceneCreate(
                    binding.sceneDesc.text.toString(),
                    selectRoleAdapter?.dataBean?.map { it.id.toString() } ?: emptyList()
                )
            }
        }
    }

    override fun initData() {
        super.initData()
        sceneRoleAdapter = SceneRoleAdapter(this)
        binding.roleRecyclerView.adapter = sceneRoleAdapter
        binding.roleRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        selectRoleAdapter = SelectRoleAdapter(this)
        binding.selectRecyclerView.adapter = selectRoleAdapter
        binding.selectRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Converts dp to pixels for the current density, e.g. 8 dp on a 2.0-density screen gives
        // 16 px for edgeDp, while spanDp stays 0 px on any screen.
        val spanDp = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 0f, resources.displayMetrics
        ).toInt()
        val edgeDp = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics
        ).toInt()
        binding.selectRecyclerView?.addItemDecoration(SpacesItemDecoration(spanDp, edgeDp))
        // Requests the role list once when the screen is set up; rows appear when
        // intimacyListResult emits.
        viewModel.intimacyList("", null)
        viewModel.behaviorAdd(BehaviorTrigger.AI_CREATE_MULTI_CHAT_EVENT.value, "other", "userInto",
            "创建多人场景", BehaviorTrigger.AI_CREATE_MULTI_CHAT_EVENT.desc,BehaviorTrigger.AI_CREATE_MULTI_CHAT_EVENT.desc, "创建场景页面展示", "首页","")

        FontManager.applyFont(binding.title, 2)
    }

    override fun initClick() {
        super.initClick()
        binding.back.setOnClickListener {
            finish()
        }
        // Attached through a null-safe call, so it takes effect only if initData has already
        // created sceneRoleAdapter.
        sceneRoleAdapter?.setOnItemClickListener(object : SceneRoleAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View?,
                position: Int,
                dataBean: AIDetailsData?
            ) {
                if (dataBean != null) {
                    // If the tapped position is in selectedPositions the role is appended,
                    // otherwise removed, so the horizontal list mirrors the selection state the
                    // adapter holds when it calls back; add does not check for an entry already
                    // present.
                    val selected = sceneRoleAdapter?.selectedPositions?.contains(position) ?: false
                    selectRoleAdapter?.dataBean?.let { selectedList ->
                        if (selected) selectedList.add(dataBean) else selectedList.remove(dataBean)
                        selectRoleAdapter?.notifyDataSetChanged()
                    }
                }
            }
        })
        binding.button.setOnClickListener {
            val sceneDesc = binding.sceneDesc.text
            if (sceneDesc.isNullOrBlank()) {
                ToastUtil.showMessage("请输入场景描述")
                return@setOnClickListener
            }
            val selectRole = selectRoleAdapter?.dataBean?.map { it.id.toString() } ?: emptyList()
            // For example, a single selected role gives size 1 and shows a toast, while two roles
            // pass on to creation.
            if (selectRole.size < 2) {
                ToastUtil.showMessage("请选择角色")
                return@setOnClickListener
            }
            if (App.isVIP()) {
                viewModel.multiSceneCreate(binding.sceneDesc.text.toString(), selectRole)
            } else {
                // 加载激励广告
                val adGroupId = AdIdGenerator.generateIdForAdGroupId()
                AdShowManager.showRewardAd(
                    this@CreateSceneActivity, object : RewardAdStateDelegate(
                        adsViewModel,AdTrigger.AI_CREATE_SCENE_UNLOCK.value , adGroupId, false,
                        0, loadingDialog,
                        { success ->
                            viewModel.multiSceneUnlockEnter(adGroupId)
                        }){}, false)
            }
        }
    }
}
