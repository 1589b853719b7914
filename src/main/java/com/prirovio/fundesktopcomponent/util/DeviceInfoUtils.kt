/*
 * Builds device identity strings for reporting: the ANDROID_ID from secure settings, and a
 * one-line summary of maker, model, OS release and screen size.
 */
package com.prirovio.fundesktopcomponent.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

/**
 * 描述: 设备标识与设备信息（上报用）
 */
object DeviceInfoUtils {
    /** ANDROID_ID，取不到时为空串 */
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** 厂商 型号 系统版本 屏幕分辨率，例如 "Xiaomi 23049RAD8C Android 14 1080x2400" */
    fun getDeviceInfo(context: Context): String {
        val dm = context.resources.displayMetrics
        // Width and height come from the context's current display metrics, so they follow its
        // orientation.
        return "${Build.MANUFACTURER} ${Build.MODEL} Android ${Build.VERSION.RELEASE} ${dm.widthPixels}x${dm.heightPixels}"
    }
}
