/*
 * Request body carrying one integer aiId, sent as a number.
 */
package com.seldeza.collection.data.api

data class CharacterDetailRequest(
    val aiId: Int
)
