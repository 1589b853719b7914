/*
 * Both values come from the package manager's record for this app's own package.
 */
package com.prirovio.fundesktopcomponent.util

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * 描述: 读取本应用的版本名称与版本号
 */
object AppVersionUtil {
    fun getAppVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /**
     * toInt keeps the low 32 bits of the long code, which is the plain versionCode without its
     * major part.
     */
    fun getAppVersionCode(context: Context): Int =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()
}
