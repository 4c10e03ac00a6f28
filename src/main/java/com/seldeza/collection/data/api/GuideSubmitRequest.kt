package com.seldeza.collection.data.api

/**
 * 用户引导提交请求，submitType: 1 第一页跳过，2 第二页跳过，3 提交
 */
data class GuideSubmitRequest(
    val gender: Int?,
    val tagIds: List<Int>?,
    val character: String,
    val hobby: String,
    val submitType: String
)
