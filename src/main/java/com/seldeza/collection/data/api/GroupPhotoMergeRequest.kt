package com.seldeza.collection.data.api

/**
 * 合照请求：上传照片的地址与风格序号（group_photo1..10）
 */
data class GroupPhotoMergeRequest(
    val imageUrl: String,
    val style: Int
)
