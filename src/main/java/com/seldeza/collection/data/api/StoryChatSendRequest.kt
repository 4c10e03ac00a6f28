/*
 * Request body carrying roomId, the message content and a nullable Long targetRoleId.
 */
package com.seldeza.collection.data.api

data class StoryChatSendRequest(
    val roomId: String,
    val content: String,
    /** 说给谁听的 */
    val targetRoleId: Long?
)
