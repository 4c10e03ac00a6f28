package com.seldeza.collection.data.model.remote.square

/**
 * 自创角色权限
 */
data class CustomCreatePermissionData(
    val needUnlock: Boolean = false
)
