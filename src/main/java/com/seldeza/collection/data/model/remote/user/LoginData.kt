/*
 * Login result: a non-null token string and an optional user id.
 */
package com.seldeza.collection.data.model.remote.user

data class LoginData(
    val token: String = "",
    val userId: Long? = null
)
