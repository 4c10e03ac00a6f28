package com.seldeza.collection.data.model.remote.ad

/**
 * 前置广告与引流弹窗配置
 */
data class AdData(
    val numberOfAds: Int? = null,
    val imageJson: String? = null,
    val progressImageJson: String? = null,
    val imageAdCountJson: String? = null,
    val titleOfAds: String? = null,
    val isMinor: String? = null,
    val buttonCooldown: Long? = null,
    val floatingTrafficDownloadUrl: String? = null,
    val floatingTrafficIcon: String? = null,
    val adultPromptText: String? = null,
    val showPreJumpDialog: Int? = null,
    val preJumpImage: String? = null,
    val preJumpDefaultImage: String? = null,
    val dialogTitle: String? = null,
    val dialogPromptText: String? = null,
    val buttonCopyText: String? = null,
    val jumpLinks: List<JumpLinks>? = null
)
