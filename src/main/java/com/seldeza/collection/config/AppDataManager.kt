package com.seldeza.collection.config

import com.seldeza.collection.data.model.remote.ad.AdData
import com.seldeza.collection.data.model.remote.system.SysData
import com.seldeza.collection.data.model.remote.system.UnlockConfigData

/**
 * 内存中的服务端配置，由启动页的配置、解锁配置接口填充
 */
object AppDataManager {

    @JvmField
    var systemInfoData: SysData? = null

    @JvmField
    var adData: AdData? = null

    var unlockConfigs: List<UnlockConfigData> = emptyList()

    fun getSystemInfoData(): SysData? = systemInfoData

    fun getAdData(): AdData? = adData

    fun getUnlockConfigByCode(code: String): UnlockConfigData? = unlockConfigs.find { it.code == code }
}
