package com.seldeza.collection.data.model.remote.square

/**
 * 多人场景分页
 */
data class MultiSceneListData(
    val records: List<MultiSceneData> = emptyList(),
    val total: Int = 0
)
