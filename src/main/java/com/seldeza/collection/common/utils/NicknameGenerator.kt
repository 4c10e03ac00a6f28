package com.seldeza.collection.common.utils

/**
 * 没有昵称时按用户 id 生成固定的默认昵称
 */
object NicknameGenerator {
    private val prefixes = listOf("星河", "晚风", "清月", "云朵", "暖阳", "微光", "海盐", "初雪")

    fun generate(userId: Long?): String {
        val id = userId ?: 0L
        return prefixes[(id % prefixes.size).toInt()] + "用户" + (id % 10000).toString().padStart(4, '0')
    }
}
