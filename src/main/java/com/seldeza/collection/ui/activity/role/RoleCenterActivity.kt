/*
 * Shows one role's detail and four tabs for the role named by the "aiAdConfigId" extra. initData
 * requests the detail from RoleCenterViewModel and builds the tabs, and the characterDetailResult
 * observer fills the header and keeps aiName. Each tab change goes through showTab, which toggles
 * three views, opens FriendActivity for tab 3, and for tabs 1 and 2 swaps lazily created fragments
 * inside R.id.frame. After a successful boost the intimacy fragment calls back, so the detail is
 * fetched again and the header's intimacy text is refreshed by the same observer.
 */
package com.seldeza.collection.ui.activity.role

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.seldeza.collection.R
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.utils.GlideUtil
import com.seldeza.collection.common.utils.ToastUtil
import com.seldeza.collection.databinding.ActivityRoleCenterBinding
import com.seldeza.collection.ui.activity.RankingActivity
import com.seldeza.collection.ui.fragment.role.AlbumFragment
import com.seldeza.collection.ui.fragment.role.IntimacyFragment
import com.seldeza.collection.viewmodel.role.RoleCenterViewModel

/**
 * 角色中心：详情 + 标签（0 资料，1 亲密度，2 私密相册，3 朋友圈）
 */
class RoleCenterActivity : BaseActivity<ActivityRoleCenterBinding, RoleCenterViewModel>() {

    private var aiId = ""
    private var aiName = ""
    /**
     * Indexed by tab position; only slots 1 and 2 are ever filled, and each fragment is created
     * once and then reused.
     */
    private val fragments = arrayOfNulls<Fragment>(4)

    override fun getViewBinding() = ActivityRoleCenterBinding.inflate(layoutInflater)
    override fun getViewModelClass() = RoleCenterViewModel::class.java

    override fun initObserver() {
        super.initObserver()
        viewModel.characterDetailResult.observe(this) {
            // Kept for fragments created later; a fragment created before the detail arrives
            // receives the empty string.
            aiName = it.aiName ?: ""
            GlideUtil.loadImage(this, it.bigImage, binding.img)
            binding.name.text = it.aiName
            binding.intimacy.text = "亲密度 ${it.intimacy}"
            binding.intro.text = it.intro
        }
    }

    override fun initData() {
        super.initData()
        aiId = intent.getStringExtra("aiAdConfigId") ?: ""
        viewModel.characterDetail(aiId)
        listOf("资料", "亲密度", "私密相册", "朋友圈").forEach {
            // Added with setSelected false so that no tab is selected until the select call at the
            // end of initData, which then fires onTabSelected through the listener registered
            // next.
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it), false)
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            // Reselecting runs showTab again, so tapping the friends tab a second time opens
            // FriendActivity again.
            override fun onTabReselected(tab: TabLayout.Tab) = showTab(tab.position)
        })
        // The requested tab is clamped to 0..3, so an extra of 7 opens tab 3 and a missing extra
        // opens tab 0.
        binding.tabLayout.getTabAt(intent.getIntExtra("extra_tab_position", 0).coerceIn(0, 3))?.select()
    }

    private fun showTab(position: Int) {
        binding.intro.visibility = if (position == 0) View.VISIBLE else View.GONE
        binding.frame.visibility = if (position == 1 || position == 2) View.VISIBLE else View.GONE
        binding.moments.visibility = if (position == 3) View.VISIBLE else View.GONE
        if (position == 3) startActivity(Intent(this, FriendActivity::class.java))
        if (position != 1 && position != 2) return
        val transaction = supportFragmentManager.beginTransaction()
        // Every fragment created so far is hidden first, so only the one shown at the end stays
        // visible.
        fragments.forEach { it?.let { f -> transaction.hide(f) } }
        val fragment = fragments[position] ?: (if (position == 1) IntimacyFragment.newInstance(aiId, aiName).apply {
            // 看广告提升亲密度成功后刷新详情中的亲密度
            onIntimacyBoostSuccess = {
                ToastUtil.showMessage("亲密度提升成功")
                this@RoleCenterActivity.viewModel.characterDetail(aiId)
            }
        } else AlbumFragment.newInstance(aiId, aiName)).also {
            fragments[position] = it
            transaction.add(R.id.frame, it)
        }
        // commitNow applies the transaction at once, so the fragment stored above is already added
        // when a later tab change hides it.
        transaction.show(fragment).commitNow()
    }

    override fun initClick() {
        super.initClick()
        binding.back.setOnClickListener { finish() }
        binding.moments.setOnClickListener { startActivity(Intent(this, FriendActivity::class.java)) }
        binding.intimacy.setOnClickListener { startActivity(Intent(this, RankingActivity::class.java).putExtra("aiAdConfigId", aiId)) }
    }
}
