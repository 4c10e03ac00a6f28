package com.seldeza.collection.data.model.remote.square

/**
 * 多人场景创建结果
 */
data class MultiSceneCreateData(
    val sceneId: Long? = null,
    val roomId: String? = null
)
