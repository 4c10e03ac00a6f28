package com.seldeza.collection.data.api

/**
 * 版本更新请求
 */
data class VersionUpdateRequest(
    val versionCode:String,
    val versionNumber: String,
    val platform: String,
    val adId:Int
)
