/*
 * Update-check result: update and force flags, both false by default, plus message and apk path.
 */
package com.seldeza.collection.data.model.remote.system

data class VersionUpdateData(
    val needUpdate: Boolean = false,
    val updateMsg: String? = null,
    val apkPath: String? = null,
    val isForceUpdate: Boolean = false,
    val tksyVersionUpdateSubChannelId: Long? = null
)
