package com.seldeza.collection.data.api

/** 查询用户信息请求 */
data class FindUserInfoRequest(
    val adId: String?, // 广告ID，可为空
)
