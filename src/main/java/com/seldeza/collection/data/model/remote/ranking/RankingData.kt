package com.seldeza.collection.data.model.remote.ranking

/**
 * 排行榜用户
 */
data class RankingData(
    val rankNo: Int = 0,
    val userId: String? = null,
    val userNickname: String? = null,
    val avatar: String? = null,
    val intimacyValue: String? = null
)
