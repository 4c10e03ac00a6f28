/*
 * Bundles system settings and advertising data; either may be null.
 */
package com.seldeza.collection.data.model.remote.system

import com.seldeza.collection.data.model.remote.ad.AdData

data class AllConfigData(
    val sys: SysData? = null,
    val advertisement: AdData? = null
)
