/*
 * Stores the signed-in user as Gson JSON, and stores userType as a separate string so
 * getMembershipType can read the channel without parsing JSON.
 */
package com.prirovio.fundesktopcomponent.login.bean

import android.content.Context
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.util.GsonUtil
import com.prirovio.fundesktopcomponent.util.SharedPreferencesHelper

/**
 * 登录用户的本地缓存：用户信息以 JSON 存在 USERINFO 下，会员渠道存在 USER_MEMBER_SHIP 下。
 */
object UserInfoCache {
    fun cache(context: Context, userInfo: UserInfo) {
        val sp = SharedPreferencesHelper(context)
        sp.putString(Constant.USERINFO, GsonUtil.gson.toJson(userInfo))
        sp.putString(Constant.USER_MEMBER_SHIP, userInfo.userType ?: "")
    }

    fun getCache(context: Context): UserInfo? {
        val json = SharedPreferencesHelper(context).getString(Constant.USERINFO)
        // An empty entry, as written by logout, reads as no user; otherwise the JSON is parsed
        // back into UserInfo.
        return if (json.isEmpty()) null else GsonUtil.gson.fromJson(json, UserInfo::class.java)
    }

    fun getMembershipType(context: Context): String =
        SharedPreferencesHelper(context).getString(Constant.USER_MEMBER_SHIP)
}
