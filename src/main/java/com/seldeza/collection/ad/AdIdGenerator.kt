package com.seldeza.collection.ad

import java.util.UUID
import kotlin.random.Random

object AdIdGenerator {
    /** 广告组id：一次解锁（一个页面/弹窗/点击）内的广告行为共用 */
    fun generateIdForAdGroupId(): String = UUID.randomUUID().toString().replace("-", "")

    /** SDK 未给出 requestId（快手等返回空或 "0"）时的替代 id */
    fun generateIdForKS(): String = "ks" + System.currentTimeMillis() + Random.nextInt(1000, 10000)
}
