package com.seldeza.collection.data.model.remote.member

/**
 * 会员订阅结果
 */
data class MemberSubscribeData(
    val orderNo: String? = null,
    val paid: Boolean = false
)
