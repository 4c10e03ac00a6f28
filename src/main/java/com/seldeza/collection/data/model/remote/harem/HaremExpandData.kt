package com.seldeza.collection.data.model.remote.harem

/**
 * 后宫宫位
 */
data class HaremExpandData(
    val slots: List<Slot> = emptyList()
) {
    /** aiId 为空即空宫位 */
    data class Slot(
        val slotNo: Int = 0,
        val aiId: Int? = null,
        val aiName: String? = null,
        val avatar: String? = null
    )
}
