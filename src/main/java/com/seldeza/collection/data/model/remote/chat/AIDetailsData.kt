package com.seldeza.collection.data.model.remote.chat

import java.io.Serializable

/**
 * AI角色详情
 */
data class AIDetailsData(
    val id: Int? = null,
    val aiName: String? = null,
    val avatar: String? = null,
    val gender: Int? = null
) : Serializable
