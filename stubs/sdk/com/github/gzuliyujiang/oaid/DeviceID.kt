// Stand-in for Android_CN_OAID's DeviceID: an OAID generated once per install and kept.
package com.github.gzuliyujiang.oaid

import android.content.Context
import java.util.UUID

object DeviceID {
    @Synchronized
    fun getOAID(context: Context, getter: IGetter) {
        val sp = context.getSharedPreferences("oaid_stub", Context.MODE_PRIVATE)
        val oaid = sp.getString("oaid", null) ?: UUID.randomUUID().toString()
            .also { sp.edit().putString("oaid", it).apply() }
        getter.onOAIDGetComplete(oaid)
    }
}
