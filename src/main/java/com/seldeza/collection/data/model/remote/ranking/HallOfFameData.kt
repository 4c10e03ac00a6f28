package com.seldeza.collection.data.model.remote.ranking

import com.seldeza.collection.data.model.remote.chat.AIDetailsData

/**
 * 名人堂
 */
data class HallOfFameData(
    val records: List<AIDetailsData> = emptyList(),
    val total: Int = 0
)
