package com.seldeza.collection.data.api

/**
 * 后宫扩建/解锁请求
 */
data class HaremExpandRequest(
    val groupId: String
)
