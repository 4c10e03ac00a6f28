package com.seldeza.collection.data.model.remote.harem

/**
 * 加入后宫检查
 */
data class HaremCheckJoinData(
    val needExpand: Boolean = false
)
