package com.seldeza.collection.common.utils

import android.widget.Toast
import com.seldeza.collection.App

object ToastUtil {
    fun showMessage(msg: String?) {
        if (msg.isNullOrEmpty()) return
        Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show()
    }
}
