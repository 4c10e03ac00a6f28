/*
 * Request body with a String aiId and Int gender; same shape as RankingDetailRequest.
 */
package com.seldeza.collection.data.api

data class RankingRequest(
    val aiId: String,
    val gender: Int
)
