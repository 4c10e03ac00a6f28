/*
 * A non-cancelable loading dialog in the LoadingDialog style. The back key cannot close it, so
 * callers must dismiss it themselves.
 */
package com.seldeza.collection.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.seldeza.collection.R

/**
 * 广告加载、请求进行中显示的加载框
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.LoadingDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        setCancelable(false)
    }
}
