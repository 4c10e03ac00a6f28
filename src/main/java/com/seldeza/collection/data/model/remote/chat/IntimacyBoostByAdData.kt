package com.seldeza.collection.data.model.remote.chat

/**
 * 广告助力亲密度结果
 */
data class IntimacyBoostByAdData(
    val aiId: Int? = null,
    val intimacyAfter: Int? = null,
    val intimacyAdd: Int? = null
)
