// Stand-in for the cssky ad SDK's entry point.
package com.cssky.adadapter

import android.content.Context
import android.os.Handler
import android.os.Looper

object AdSdk {
    fun init(context: Context, callback: () -> Unit) {
        Handler(Looper.getMainLooper()).post { callback() }
    }
}
