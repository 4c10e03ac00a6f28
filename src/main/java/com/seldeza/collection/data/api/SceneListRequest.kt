/*
 * Paging request for aiSceneList in SceneApiService, with sceneType allowed to be null.
 */
package com.seldeza.collection.data.api

data class SceneListRequest(
    val current: Int,
    val size: Int,
    val sceneType: String?,
    val gender: Int
)
