package com.seldeza.collection.data.model.remote.harem

/**
 * 哄睡角色
 */
data class HaremSleepListData(
    val aiId: Int? = null,
    val aiName: String? = null,
    val avatar: String? = null
)
