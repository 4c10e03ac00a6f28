package com.seldeza.collection.data.model.remote.harem

/**
 * 哄睡解锁结果
 */
data class HaremSleepUnlockData(
    val id: Long? = null,
    val aiName: String? = null,
    val content: String? = null
)
