/*
 * Pairs a story role id with an actor type and AI id.
 */
package com.seldeza.collection.data.api

data class BindingsItem(
    val storyRoleId: String,
    val actorType: String,
    val actorAiId: String
)
