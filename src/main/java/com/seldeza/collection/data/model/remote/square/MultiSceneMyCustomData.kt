package com.seldeza.collection.data.model.remote.square

/**
 * 我的自创场景
 */
data class MultiSceneMyCustomData(
    val records: List<MultiSceneData> = emptyList()
)
