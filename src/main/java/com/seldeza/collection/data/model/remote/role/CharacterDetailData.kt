package com.seldeza.collection.data.model.remote.role

/**
 * 角色详情
 */
data class CharacterDetailData(
    val aiId: Int? = null,
    val aiName: String? = null,
    val avatar: String? = null,
    val bigImage: String? = null,
    val gender: Int? = null,
    val intro: String? = null,
    val intimacy: Int = 0
)
