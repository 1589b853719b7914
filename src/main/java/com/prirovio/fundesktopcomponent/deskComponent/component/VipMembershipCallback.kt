/*
 * Receives the membership check result for OpenVIPWidgetActivity and sends only non-members to its
 * VIP opening flow; members get no action.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import com.prirovio.fundesktopcomponent.login.UserInfoMemberShipHelper

// 非会员时跳转开通会员页面
class VipMembershipCallback(private val activity: OpenVIPWidgetActivity) : UserInfoMemberShipHelper.MemberShipCallback {
    override fun isVip(vip: Boolean) {
        if(!vip){
            activity.jumpToVipOpenActivity()
        }
    }
}
