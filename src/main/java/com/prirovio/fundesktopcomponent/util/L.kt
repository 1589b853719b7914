/*
 * Wraps Log.e behind a switch that setDebug flips; logging stays on until it is turned off. Calls
 * without a tag use Constant.TAG.
 */
package com.prirovio.fundesktopcomponent.util

import android.util.Log

/**
 * 日志工具：debug 关闭时不输出。
 */
object L {
    private var isDebug = true

    fun setDebug(debug: Boolean) {
        isDebug = debug
    }

    fun e(msg: String) = e(Constant.TAG, msg)

    fun e(tag: String, msg: String) {
        if (isDebug) Log.e(tag, msg)
    }
}
