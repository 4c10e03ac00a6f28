package com.seldeza.collection.data.api

/** 换装保存请求 */
data class DressChangeSaveRequest(
    val aiId: Int, // 角色ID
    val bgUrl: String // 背景URL
)
