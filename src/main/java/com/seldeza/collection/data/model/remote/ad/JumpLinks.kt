package com.seldeza.collection.data.model.remote.ad

data class JumpLinks(
    val name: String? = null,
    val icon: String? = null,
    val url: String? = null
)
