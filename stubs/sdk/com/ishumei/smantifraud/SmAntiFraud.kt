// Stand-in for the Shumei anti-fraud SDK: create() issues a device box id once per install and reports it.
package com.ishumei.smantifraud

import android.content.Context
import java.util.UUID

object SmAntiFraud {
    private var callback: IServerSmidCallback? = null

    interface IServerSmidCallback {
        fun onSuccess(boxId: String)
        fun onError(errCode: Int)
    }

    class SmOption {
        var organization: String? = null
        var appId: String? = null
        var publicKey: String? = null
        /**
         * The set is ignored here. In the Shumei SDK it names device fields the SDK should not
         * collect.
         */
        fun setNotCollect(items: Set<String>) {}
    }

    fun registerServerIdCallback(callback: IServerSmidCallback) {
        this.callback = callback
    }

    @Synchronized
    fun create(context: Context, option: SmOption): Boolean {
        if (option.organization.isNullOrEmpty()) {
            callback?.onError(-1)
            return false
        }
        val sp = context.getSharedPreferences("shumei_stub", Context.MODE_PRIVATE)
        val boxId = sp.getString("box_id", null) ?: ("B" + UUID.randomUUID().toString().replace("-", ""))
            .also { sp.edit().putString("box_id", it).apply() }
        callback?.onSuccess(boxId)
        return true
    }
}
