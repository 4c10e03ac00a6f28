package com.seldeza.collection.data.model.remote.ranking

/**
 * 亲密度排行榜
 */
data class IntimacyRankingData(
    val myRankNo: String? = null,
    val myIntimacyValue: String? = null,
    val topList: List<RankingData>? = null
)
