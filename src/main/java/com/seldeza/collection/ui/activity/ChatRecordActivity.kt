/*
 * Shows the records from ChatRecordViewModel in a vertical RecyclerView and starts
 * MainChatActivity for the item that is tapped.
 */
package com.seldeza.collection.ui.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.databinding.ActivityChatRecordBinding
import com.seldeza.collection.ui.activity.chat.MainChatActivity
import com.seldeza.collection.ui.adapter.mine.ChatRecordAdapter
import com.seldeza.collection.viewmodel.mine.ChatRecordViewModel

/**
 * 聊天记录：聊过的角色及最后一条消息，点击进入聊天
 */
class ChatRecordActivity : BaseActivity<ActivityChatRecordBinding, ChatRecordViewModel>() {

    /**
     * Created on first access, from initData or the observer. The click sends aiId converted to a
     * String, so the chat screen has to read aiAdConfigId as a String extra.
     */
    private val adapter by lazy {
        ChatRecordAdapter(this) {
            startActivity(Intent(this, MainChatActivity::class.java).putExtra("aiAdConfigId", it.aiId.toString()))
        }
    }

    override fun getViewBinding() = ActivityChatRecordBinding.inflate(layoutInflater)
    override fun getViewModelClass() = ChatRecordViewModel::class.java

    override fun initObserver() {
        super.initObserver()
        viewModel.lastMessagePageResult.observe(this) {
            adapter.setData(it.records)
            // The empty view follows the same records list the adapter received, so it shows only
            // when that list has no entries.
            binding.empty.visibility = if (it.records.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun initData() {
        super.initData()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    override fun initClick() {
        super.initClick()
        binding.back.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only at creation, so coming back from a chat requests the list
        // again with the arguments 1 and 100.
        viewModel.lastMessagePage(1, 100)
    }
}
