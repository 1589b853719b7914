/*
 * Routes the membership check result: members get the current widget cached and saved, while
 * non-members are sent to the VIP purchase screen.
 */
package com.prirovio.fundesktopcomponent.deskComponent.view

import com.prirovio.fundesktopcomponent.login.UserInfoMemberShipHelper

class WidgetCustomActivityMemberShipCallback(private val activity: WidgetCustomActivity) : UserInfoMemberShipHelper.MemberShipCallback {
    override fun isVip(vip: Boolean) {
        if (vip) activity.cacheAndSaveToMyWidget() else activity.jumpToVipOpenActivity()
    }
}
