/*
 * One page of scenes: a records list plus a total count, defaulting to empty and zero.
 */
package com.seldeza.collection.data.model.remote.scene

/**
 * AI场景分页
 */
data class SceneListData(
    val records: List<Scene> = emptyList(),
    val total: Int = 0
) {
    data class Scene(
        val id: Int? = null,
        val sceneName: String? = null,
        val sceneType: String? = null,
        val gender: Int? = null,
        val cover: String? = null,
        val sceneDesc: String? = null
    )
}
