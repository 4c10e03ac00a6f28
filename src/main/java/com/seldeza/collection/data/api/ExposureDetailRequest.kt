package com.seldeza.collection.data.api

/** 曝光详情请求 */
data class ExposureDetailRequest(
    val aiAdConfigId: String, // AI配置ID
    val exposureType: String // 曝光类型
)
