// Stand-in for the Umeng common SDK (UMConfigure): a device id generated once per install and kept.
package com.umeng.commonsdk

import android.content.Context
import java.util.UUID

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1
    private var initialized = false

    fun submitPolicyGrantResult(context: Context, granted: Boolean) {}

    fun init(context: Context, appkey: String, channel: String, deviceType: Int, pushSecret: String?) {
        initialized = true
    }

    @Synchronized
    fun getUMIDString(context: Context): String? {
        if (!initialized) return null
        val sp = context.getSharedPreferences("umeng_stub", Context.MODE_PRIVATE)
        return sp.getString("umid", null) ?: UUID.randomUUID().toString().replace("-", "")
            .also { sp.edit().putString("umid", it).apply() }
    }
}
