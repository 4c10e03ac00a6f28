/*
 * Carries a user id and nickname, each null unless set.
 */
package com.seldeza.collection.data.model.remote.chat

data class UserInfoDetailsData(
    val userId: Long? = null,
    val userNickname: String? = null
)
