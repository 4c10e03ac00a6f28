package com.seldeza.collection.data.api

/**
 * 多人场景解锁请求
 */
data class MultiSceneUnlockEnterRequest(
    val groupId: String
)
