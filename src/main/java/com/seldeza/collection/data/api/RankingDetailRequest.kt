/*
 * Request body pairing a String aiId with an Int gender.
 */
package com.seldeza.collection.data.api

data class RankingDetailRequest(
    val aiId: String,
    val gender: Int
)
