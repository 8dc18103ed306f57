package com.miletra.health.bi.util

import android.util.Log

/** Debug log line under tag (the Kotlin screens' shorthand for Log.d). */
fun lg(tag: String, msg: String) {
    Log.d(tag, msg)
}
