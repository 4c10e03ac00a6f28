package com.seldeza.collection.data.model.remote.square

/**
 * 多人场景创建权限
 */
data class MultiSceneCreatePermissionData(
    val needUnlock: Boolean = false
)
