package com.seldeza.collection.data.model.remote.member

/**
 * 会员订阅请求
 */
data class MemberSubscribeRequest(
    val packageId: Int,
    val payType: String
)
