/*
 * Shows a list of entries loaded for the stored gender and, when any entry is tapped, returns to
 * MainActivity with EXTRA_GO_TO_HAREM set and closes this screen. initData sets the title and
 * layout manager, then asks MainViewModel for the list using the GENDER value from SpUtil, or 0
 * when none is saved. The hallOfFameResult observer then fills the count header and binds the
 * rows.
 */
package com.seldeza.collection.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.utils.GlideUtil
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.databinding.ActivityPageBinding
import com.seldeza.collection.ui.adapter.PageAdapter
import com.seldeza.collection.viewmodel.MainViewModel

/**
 * 名人堂，点击名人去后宫收入
 */
class HallOfFameActivity : BaseActivity<ActivityPageBinding, MainViewModel>() {

    override fun getViewBinding(): ActivityPageBinding = ActivityPageBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<MainViewModel> = MainViewModel::class.java

    override fun initObserver() {
        super.initObserver()
        viewModel.hallOfFameResult.observe(this) { data ->
            binding.content.text = if (data.records.isEmpty()) "暂无名人" else "共${data.total}位名人"
            // Each emission builds a new PageAdapter rather than updating the old one. An empty
            // records list still gets an adapter with no rows, while the header switches to the
            // no-entries text.
            binding.recyclerView.adapter = PageAdapter(data.records, { item, ai ->
                item.name.text = ai.aiName
                GlideUtil.loadImage(this, ai.avatar, item.img)
            }) {
                startActivity(Intent(this, MainActivity::class.java).putExtra(MainActivity.EXTRA_GO_TO_HAREM, true))
                finish()
            }
        }
    }

    override fun initData() {
        super.initData()
        binding.title.text = "名人堂"
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewModel.celebrityHall(SpUtil.getInt(this, "GENDER", 0))
    }

    override fun initClick() {
        super.initClick()
        binding.back.setOnClickListener { finish() }
    }
}
