/*
 * A nickname input dialog. The confirm button trims the text, rejects an empty result with a
 * toast, and otherwise passes the text to the listener without closing. Close notifies the
 * listener and then dismisses.
 */
package com.seldeza.collection.ui.dialog.chat

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.seldeza.collection.R
import com.seldeza.collection.common.utils.ToastUtil

/**
 * 修改昵称弹窗：确定时回调输入的昵称，由调用方关闭
 */
class ChangeAppellationDialog(context: Context) : Dialog(context, R.style.FullScreenDialog) {

    private var tipListener: TipListener? = null

    fun setTipListener(tipListener: TipListener) {
        this.tipListener = tipListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_change_appellation)
        val nickname = findViewById<EditText>(R.id.nickname)
        findViewById<View>(R.id.close).setOnClickListener {
            tipListener?.close()
            dismiss()
        }
        findViewById<View>(R.id.sure).setOnClickListener {
            // Trimming first means input of only spaces counts as empty. As a result, the listener
            // always receives a non-empty string, even though the parameter is nullable.
            val text = nickname.text.toString().trim()
            if (text.isEmpty()) {
                ToastUtil.showMessage("请输入昵称")
                return@setOnClickListener
            }
            tipListener?.sure(text)
        }
    }

    interface TipListener {
        fun close()
        fun sure(nicknameStr: String?)
    }
}
