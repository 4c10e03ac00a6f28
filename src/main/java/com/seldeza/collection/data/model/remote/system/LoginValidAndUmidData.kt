/*
 * Pairs a login-valid flag, false by default, with a nullable umid.
 */
package com.seldeza.collection.data.model.remote.system

data class LoginValidAndUmidData(
    val loginValid: Boolean = false,
    val umid: String? = null
)
