package com.seldeza.collection.common.utils

import androidx.core.content.pm.PackageInfoCompat
import com.seldeza.collection.App

object VersionUtil {
    fun getVersionCode(): Long =
        PackageInfoCompat.getLongVersionCode(App.instance.packageManager.getPackageInfo(App.instance.packageName, 0))

    fun getVersionName(): String? =
        App.instance.packageManager.getPackageInfo(App.instance.packageName, 0).versionName
}
