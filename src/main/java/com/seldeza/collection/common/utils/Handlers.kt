package com.seldeza.collection.common.utils

import android.os.Handler
import android.os.Looper

val mainHandler = Handler(Looper.getMainLooper())
