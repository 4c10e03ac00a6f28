package com.seldeza.collection.ui.adapter.chat

/**
 * 合照风格：图片资源与是否已解锁
 */
data class GroupPhotoItem(val resId: Int, val isUnlocked: Boolean)
