/*
 * Describes a character's moments feed: an unlock flag plus moment entries, empty by default.
 */
package com.seldeza.collection.data.model.remote.role

/**
 * 朋友圈
 */
data class MomentsGetData(
    val aiId: Int? = null,
    val unlocked: Boolean = false,
    val moments: List<Moment> = emptyList()
) {
    data class Moment(
        val content: String? = null,
        val imageUrl: String? = null
    )
}
