// Stand-in for Umeng analytics (MobclickAgent): nothing to flush before the process ends.
package com.umeng.analytics

import android.content.Context

object MobclickAgent {
    fun onKillProcess(context: Context) {}
}
