package com.seldeza.collection.data.model.remote.member

/**
 * 会员套餐
 */
data class MemberPackageData(
    val id: Int? = null,
    val packageName: String? = null,
    val price: String? = null,
    val originalPrice: String? = null,
    val packageDesc: String? = null,
    val tag: String? = null
)
