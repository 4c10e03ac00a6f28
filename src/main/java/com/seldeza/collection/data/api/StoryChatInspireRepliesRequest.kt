/*
 * Request body for a roomId; targetRoleId is a nullable Long.
 */
package com.seldeza.collection.data.api

data class StoryChatInspireRepliesRequest(
    val roomId: String,
    /** 说给谁听的 */
    val targetRoleId: Long?
)
