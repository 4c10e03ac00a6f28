package com.seldeza.collection.common.utils

import android.os.Handler

fun getMainHandler(): Handler = mainHandler
