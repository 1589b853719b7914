/*
 * Finds this device's LAN IPv4 address for reporting by scanning network interfaces in the order
 * the system lists them.
 */
package com.prirovio.fundesktopcomponent.util

import android.content.Context
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * 描述: 本机IP地址（上报用）
 */
object IPUtil {
    /** 第一个已启用网卡上的非回环 IPv4 地址，没有网络时为空串 */
    fun getLocalIpAddress(context: Context): String {
        return try {
            // Any exception from the interface enumeration yields an empty string instead of
            // failing the report.
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp }
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
                ?.hostAddress ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
