// Stand-in for Android_CN_OAID's IGetter callback.
package com.github.gzuliyujiang.oaid

interface IGetter {
    fun onOAIDGetComplete(id: String?)
    fun onOAIDGetError(error: Exception?)
}
