package com.seldeza.collection.data.model.remote.system

/**
 * 礼物
 */
data class GiftData(
    val id: Int? = null,
    val giftName: String? = null,
    val giftIcon: String? = null
)
