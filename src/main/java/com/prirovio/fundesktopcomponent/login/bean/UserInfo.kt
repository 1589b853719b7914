package com.prirovio.fundesktopcomponent.login.bean

/**
 * 用户信息：membershipStatus 1 为会员；membershipType 0 永久、1 期限、2 其他；
 * userType 为会员渠道（如 "CMCC_USER"）。
 */
data class UserInfo(
    val id: String,
    val mobile: String?,
    val loginType: Int,
    val userType: String?,
    val membershipStatus: Int,
    val membershipType: Int,
    val membershipForeverStatus: Int,
    val membershipExpiryTime: String?,
)
