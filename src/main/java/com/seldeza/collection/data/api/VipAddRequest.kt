package com.seldeza.collection.data.api

/**
 * VIP 领取请求
 */
data class VipAddRequest(
    val memberType: String,
)
