/*
 * Second guidance screen: it takes the gender and hobby tag ids passed by the first screen. Both
 * buttons save gender and the guidance flag locally, submit the guide, open the main screen and
 * finish. Skip sends empty character and hobby text with type "2"; Next sends the typed text with
 * type "3".
 */
package com.seldeza.collection.ui.activity

import android.content.Intent
import com.seldeza.collection.common.base.BaseActivity
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.databinding.ActivityGuidance2Binding
import com.seldeza.collection.viewmodel.GuidanceViewModel

class GuidanceActivity2 : BaseActivity<ActivityGuidance2Binding, GuidanceViewModel>() {

    override fun getViewBinding(): ActivityGuidance2Binding {
        return ActivityGuidance2Binding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<GuidanceViewModel> {
        return GuidanceViewModel::class.java
    }

    private var gender = 0
    private var tagIds: List<Int> = emptyList()
    override fun initObserver() {
        super.initObserver()
        viewModel.guideSubmitResult.observe(this) {
            // The buttons already opened the main screen and finished this one.
            if (isFinishing) return@observe
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override fun initData() {
        super.initData()
        // Defaults to 0 when the extra is absent.
        gender = intent.getIntExtra("gender", 0)
        // Non-Int entries are dropped; a missing or non-list extra gives an empty list.
        tagIds = (intent.getSerializableExtra("tagIds") as? ArrayList<*>)
            ?.mapNotNull { item -> item as? Int }
            ?: emptyList()
    }

    override fun initClick() {
        super.initClick()
        binding.jumpBtn.setOnClickListener {
            // Prefs are written before submitting; the screen then finishes without waiting for
            // the submit result.
            SpUtil.putInt(this, "GENDER",gender)
            SpUtil.putInt(this, "GUIDANCE", 1)

            viewModel.guideSubmit(
                gender = gender,
                tagIds = tagIds,
                character = "",
                hobby = "",
                "2"
            )
            startActivity(Intent(this, MainActivity::class.java).putExtra("first", 1))
            finish()
        }

        binding.nextBtn.setOnClickListener {
            SpUtil.putInt(this, "GENDER",gender)
            SpUtil.putInt(this, "GUIDANCE", 1)

            viewModel.guideSubmit(
                gender = gender,
                tagIds = tagIds,
                character = binding.characterText.text.toString(),
                hobby = binding.hobbyText.text.toString(),
                "3"
            )

            startActivity(Intent(this, MainActivity::class.java).putExtra("first", 1))
            finish()
        }

    }

}
