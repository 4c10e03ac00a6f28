/*
 * Lists scenes loaded for the stored gender, where 0 is used if none is saved. A tap on any scene
 * returns to MainActivity with EXTRA_GO_TO_SQUARE set and finishes this screen. initData must run
 * for the request to be sent. The sceneListResult observer writes the count header and creates a
 * fresh PageAdapter, whose bind lambda fills the name, description and cover of each row.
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
 * 场景列表，点击场景去广场
 */
class SceneListActivity : BaseActivity<ActivityPageBinding, MainViewModel>() {

    override fun getViewBinding(): ActivityPageBinding = ActivityPageBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<MainViewModel> = MainViewModel::class.java

    override fun initObserver() {
        super.initObserver()
        viewModel.sceneListResult.observe(this) { data ->
            binding.content.text = if (data.records.isEmpty()) "暂无场景" else "共${data.total}个场景"
            binding.recyclerView.adapter = PageAdapter(data.records, { item, scene ->
                item.name.text = scene.sceneName
                item.desc.text = scene.sceneDesc
                GlideUtil.loadImage(this, scene.cover, item.img)
            }) {
                // Only the flag travels with the intent, not the tapped scene. Calling finish
                // removes this screen from the back stack.
                startActivity(Intent(this, MainActivity::class.java).putExtra(MainActivity.EXTRA_GO_TO_SQUARE, true))
                finish()
            }
        }
    }

    override fun initData() {
        super.initData()
        binding.title.text = "场景"
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewModel.aiSceneList(SpUtil.getInt(this, "GENDER", 0))
    }

    override fun initClick() {
        super.initClick()
        binding.back.setOnClickListener { finish() }
    }
}
