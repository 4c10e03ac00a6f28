/*
 * User profile with id, nickname, avatar URL and a VIP flag.
 */
package com.seldeza.collection.data.model.remote.user

data class UserInfoData(
    val id: Long? = null,
    val nickname: String? = null,
    val avatarUrl: String? = null,
    val isVip: Boolean = false
)
