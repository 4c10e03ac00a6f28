package com.seldeza.collection.data.api

/** 关闭版本更新弹窗请求 */
data class VersionCloseRequest(
    val subChannelId: String
)

/** 用户反馈：想要的角色、场景、名人 */
data class FeedbackSubmitRequest(
    val people: String,
    val scene: String,
    val halloffame: String
)

/** 跳转外部链接前缓存的用户渠道上下文 */
data class ChannelContextRequest(
    val channel: String,
    val adId: String,
    val boxId: String
)

/** 广告行为上报 */
data class AdBehaviorUploadRequest(
    val groupId: String,
    val actionPoint: String,
    val actionName: String,
    val appPackage: String,
    val lookAdNum: Int,
    val isPreAd: Boolean,
    val adUniqueId: String?,
    val adType: String?,
    val placementId: String?,
    val requestId: String?
)

/** 新登录请求 */
data class NewLoginRequest(
    val adId: String,
    val boxId: String,
    val oaid: String,
    val umid: String,
    val channel: String
)
