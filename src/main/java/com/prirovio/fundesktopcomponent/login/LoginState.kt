/*
 * saveLogin is called by both one-key and verify-code login after a server success. logout is
 * called by the 401 handler, by settings and by account deletion.
 */
package com.prirovio.fundesktopcomponent.login

import android.content.Context
import com.prirovio.fundesktopcomponent.login.bean.UserInfo
import com.prirovio.fundesktopcomponent.login.bean.UserInfoCache
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.util.SharedPreferencesHelper

/**
 * 登录状态有两处：Constant.token（及 uid）与本地缓存（UserInfoCache、TOKEN），登录和退出都同时改两处。
 */
fun saveLogin(context: Context, token: String, userInfo: UserInfo) {
    UserInfoCache.cache(context, userInfo)
    SharedPreferencesHelper(context).putString(Constant.TOKEN, token)
    Constant.token = token
    Constant.uid = userInfo.id
}

fun logout(context: Context) {
    val sp = SharedPreferencesHelper(context)
    // UserInfoCache.getCache treats an empty USERINFO entry as no cached user, so blanking it
    // makes the user read as absent.
    sp.putString(Constant.USERINFO, "")
    sp.putString(Constant.USER_MEMBER_SHIP, "")
    sp.putString(Constant.TOKEN, "")
    Constant.token = ""
}
