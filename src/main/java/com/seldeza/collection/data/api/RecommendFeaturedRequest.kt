/*
 * Request body whose only field is an Int gender.
 */
package com.seldeza.collection.data.api

data class RecommendFeaturedRequest(
    val gender: Int
)
