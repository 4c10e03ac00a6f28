/*
 * Collects three free-text entries (a role, a scene and a famous person) and hands them to
 * tipListener.sure once all three are non-empty. The checks run in field order and stop at the
 * first empty field with a toast, so each tap shows at most one message. dismiss() is overridden
 * to report close(), so leaving through it, including after a successful submit, always notifies
 * the listener.
 */
package com.seldeza.collection.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView

import com.cssky.splash.util.ToastUtils
import com.seldeza.collection.R

/**
 * 反馈弹窗
 * 
 * 功能:
 * 1. 【信息输入】
 *    - 输入角色
 *    - 输入场景
 *    - 输入名人
 * 
 * 2. 【用户交互】
 *    - 点击返回关闭弹窗
 *    - 点击确定提交信息
 *    - 任一输入为空时提示
 * 
 * 3. 【结果回调】
 *    - 通过 TipListener 返回输入内容
 *    - 弹窗关闭时回调 close
 * 
 * @param context 上下文
 */
class FeedbackDialog(context: Context) : Dialog(context, R.style.FullScreenDialog) {

    private var people: EditText? = null
    private var scene: EditText? = null
    private var halloffame: EditText? = null
    private var back: TextView? = null
    private var sure: TextView? = null

    var tipListener: TipListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_feedback)

        people = findViewById(R.id.people)
        scene = findViewById(R.id.scene)
        halloffame = findViewById(R.id.halloffame)
        back = findViewById(R.id.back)
        sure = findViewById(R.id.sure)

        init()
    }

    private fun init() {
        back?.setOnClickListener {
            dismiss()
        }
        
        sure?.setOnClickListener {
            // TextUtils.isEmpty only rejects zero-length text, so a field containing only spaces
            // passes the check.
            if (TextUtils.isEmpty(people?.text.toString())) {
                ToastUtils.showMessage(context, "请输入您想要的角色")
                return@setOnClickListener
            }
            
            if (TextUtils.isEmpty(scene?.text.toString())) {
                ToastUtils.showMessage(context, "请输入您想要的场景")
                return@setOnClickListener
            }
            
            if (TextUtils.isEmpty(halloffame?.text.toString())) {
                ToastUtils.showMessage(context, "请输入您想要的名人")
                return@setOnClickListener
            }
            
            // dismiss() runs first, so the listener's close() fires before sure() gets the texts.
            // The field references are still held, which lets their text be read after the window
            // is hidden.
            dismiss()
            tipListener?.sure(
                people?.text.toString(),
                scene?.text.toString(),
                halloffame?.text.toString()
            )
        }
    }

    /**
     * sure receives the three trimmed-nothing raw field texts. close is called on every dismissal
     * that goes through dismiss().
     */
    interface TipListener {
        fun sure(peopleStr: String, sceneStr: String, halloffameStr: String)
        fun close()
    }

    /**
     * Hides the window first, then reports close(). This covers both the back view and a
     * successful submit.
     */
    override fun dismiss() {
        super.dismiss()
        tipListener?.close()
    }
}
