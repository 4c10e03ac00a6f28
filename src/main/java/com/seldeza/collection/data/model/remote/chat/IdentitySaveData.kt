package com.seldeza.collection.data.model.remote.chat

/**
 * 身份设置
 */
data class IdentitySaveData(
    val aiId: Int? = null,
    val roleRelation: String? = null,
    val bgPersona: String? = null,
    val roleRelationUnlocked: Boolean = false,
    val bgPersonaUnlocked: Boolean = false
)
