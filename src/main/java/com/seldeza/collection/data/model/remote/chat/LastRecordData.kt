package com.seldeza.collection.data.model.remote.chat

/**
 * 最近消息分页
 */
data class LastRecordData(
    val records: List<Record> = emptyList(),
    val total: Int = 0
) {
    data class Record(
        val aiId: Int? = null,
        val aiName: String? = null,
        val avatar: String? = null,
        val content: String? = null,
        val createTime: Long? = null
    )
}
