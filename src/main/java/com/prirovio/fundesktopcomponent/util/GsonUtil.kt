/*
 * Holds one shared Gson instance for callers to reuse; Gson is thread-safe.
 */
package com.prirovio.fundesktopcomponent.util

import com.google.gson.Gson

object GsonUtil {
    val gson: Gson = Gson()
}
