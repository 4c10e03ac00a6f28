package com.seldeza.collection.data.api

/**
 * 多人场景创建请求
 */
data class MultiSceneCreateRequest(
    val sceneDesc: String,
    val aiIds: List<String>
)
