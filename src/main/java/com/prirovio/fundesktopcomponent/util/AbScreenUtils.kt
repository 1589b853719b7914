/*
 * Reads screen width from display metrics.
 */
package com.prirovio.fundesktopcomponent.util

import android.content.Context

object AbScreenUtils {
    /**
     * 屏幕宽度：isDp 为 true 时以 dp 计，否则为像素
     */
    fun getScreenWidth(context: Context, isDp: Boolean): Int {
        val dm = context.resources.displayMetrics
        // Pixels are divided by density and truncated: 1080 px at density 2.75 gives 392 dp.
        return if (isDp) (dm.widthPixels / dm.density).toInt() else dm.widthPixels
    }
}
