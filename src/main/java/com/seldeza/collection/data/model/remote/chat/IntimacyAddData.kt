package com.seldeza.collection.data.model.remote.chat

/**
 * 增加亲密度结果：本次增加值与增加后的亲密度
 */
data class IntimacyAddData(
    val aiId: String? = null,
    val intimacyAdd: Int? = null,
    val intimacyAfter: Int? = null,
    val undoneCount: Int? = null
)
