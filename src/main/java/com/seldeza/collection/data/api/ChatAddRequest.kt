/*
 * Body for ChatApiService.aiChatAdd, pairing a string scene id with an AI id.
 */
package com.seldeza.collection.data.api

data class ChatAddRequest(
    val sceneId: String,
    val aiId: String
)
