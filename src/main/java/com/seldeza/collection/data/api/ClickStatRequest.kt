package com.seldeza.collection.data.api

/** AI广告点击统计请求，type 为 featured / ranking */
data class ClickStatRequest(
    val aiAdConfigId: String,
    val type: String
)
