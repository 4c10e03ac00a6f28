package com.seldeza.collection.data.api

/**
 * 解锁背景身份请求
 */
data class UnlockBgPersonaRequest(
    val sceneId: Long?,
    val groupId: String
)
