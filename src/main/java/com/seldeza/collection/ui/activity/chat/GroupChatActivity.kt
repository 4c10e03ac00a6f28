/*
 * Runs a multi-role chat room, and every GroupChatViewModel request is keyed by one room id. That
 * id comes from the roomId extra or, failing that, from the sceneId of a serialized
 * MultiSceneData. initData builds both adapters and loads the room, whose result fills the title
 * and the horizontal role strip. A history result replaces the message list. A send appends the
 * user's text locally before the request, and the reply observer appends the answer. Suggested
 * replies become tappable labels that fill the input.
 */
package com.seldeza.collection.ui.activity.chat

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seldeza.collection.R
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.utils.ToastUtil
import com.seldeza.collection.data.model.remote.square.MultiSceneData
import com.seldeza.collection.databinding.ActivityGroupChatBinding
import com.seldeza.collection.ui.adapter.chat.GroupChatAdapter
import com.seldeza.collection.ui.adapter.square.SelectRoleAdapter
import com.seldeza.collection.viewmodel.chat.GroupChatViewModel

/** 广场进入的两人/三人场景与创建的场景是同一个多人聊天页 */
typealias TwoChatActivity = GroupChatActivity
/**
 * Both aliases name the same class, so starting either one opens this screen, which reads the same
 * extras.
 */
typealias ThereChatActivity = GroupChatActivity

/**
 * 多人场景聊天：创建场景传 "roomId"，广场传 "SceneData"（场景的房间号即其 sceneId）
 */
class GroupChatActivity : BaseActivity<ActivityGroupChatBinding, GroupChatViewModel>() {

    private var roomId = ""
    private lateinit var chatAdapter: GroupChatAdapter
    private lateinit var roleAdapter: SelectRoleAdapter

    override fun getViewBinding(): ActivityGroupChatBinding = ActivityGroupChatBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<GroupChatViewModel> = GroupChatViewModel::class.java

    override fun initObserver() {
        super.initObserver()
        viewModel.multiChatRoomResult.observe(this) {
            binding.title.text = it.title
            // Roles are replaced rather than merged, so a repeated room result does not duplicate
            // entries.
            roleAdapter.dataBean.clear()
            roleAdapter.dataBean.addAll(it.roles)
            roleAdapter.notifyDataSetChanged()
        }
        viewModel.multiChatHistoryResult.observe(this) {
            chatAdapter.setData(it)
            scrollToEnd()
        }
        viewModel.multiChatSendResult.observe(this) {
            chatAdapter.reply(it)
            scrollToEnd()
        }
        viewModel.multiChatInspireRepliesResult.observe(this) { list ->
            binding.inspireLayout.removeAllViews()
            list.forEach { text ->
                val item = layoutInflater.inflate(R.layout.item_square_right_label, binding.inspireLayout, false)
                item.findViewById<TextView>(R.id.name).text = text
                item.setOnClickListener {
                    binding.input.setText(text)
                    // Picking one suggestion clears them all, so the list does not stay under the
                    // input after use.
                    binding.inspireLayout.removeAllViews()
                }
                binding.inspireLayout.addView(item)
            }
        }
    }

    override fun initData() {
        super.initData()
        // The string extra wins when both extras are present. With neither, roomId stays empty and
        // the room request is still sent with that empty id.
        roomId = intent.getStringExtra("roomId")
            ?: (intent.getSerializableExtra("SceneData") as? MultiSceneData)?.sceneId?.toString() ?: ""
        chatAdapter = GroupChatAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = chatAdapter
        roleAdapter = SelectRoleAdapter(this)
        binding.roleRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.roleRecyclerView.adapter = roleAdapter
        viewModel.multiChatRoom(roomId)
    }

    override fun initClick() {
        super.initClick()
        binding.back.setOnClickListener { finish() }
        binding.inspire.setOnClickListener { viewModel.multiChatInspireReplies(roomId) }
        binding.send.setOnClickListener {
            val content = binding.input.text.toString().trim()
            if (content.isEmpty()) {
                ToastUtil.showMessage("请输入内容")
                return@setOnClickListener
            }
            // The input is cleared and the message is shown before the network call, so the user
            // sees it even if no reply comes back.
            binding.input.setText("")
            chatAdapter.send(content)
            scrollToEnd()
            viewModel.multiChatSend(roomId, content)
        }
    }

    private fun scrollToEnd() {
        // The guard on an empty adapter prevents a scroll to position -1.
        if (chatAdapter.itemCount > 0) binding.recyclerView.scrollToPosition(chatAdapter.itemCount - 1)
    }
}
