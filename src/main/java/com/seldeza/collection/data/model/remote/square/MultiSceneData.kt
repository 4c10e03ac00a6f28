package com.seldeza.collection.data.model.remote.square

import com.seldeza.collection.data.model.remote.chat.AIDetailsData
import java.io.Serializable

/**
 * 多人场景；sceneType 末位 2/3 为两人/三人场景
 */
data class MultiSceneData(
    val sceneId: Long? = null,
    val title: String? = null,
    val sceneDesc: String? = null,
    val cover: String? = null,
    val sceneType: String? = null,
    val hotCount: Int = 0,
    val tags: List<String> = emptyList(),
    val roles: List<AIDetailsData> = emptyList()
) : Serializable
