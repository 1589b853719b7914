/*
 * Handles login results for WidgetCustomActivity. A successful login leads to the VIP purchase
 * screen only when the widget is member-only and the user is not a member, and a failed one-key
 * login falls back to the verification-code dialog.
 */
package com.prirovio.fundesktopcomponent.deskComponent.view

import android.content.Intent

import com.prirovio.fundesktopcomponent.login.LoginHelper
import com.prirovio.fundesktopcomponent.login.VerifyCodeLoginDialogActivity
import com.prirovio.fundesktopcomponent.login.bean.UserInfo

class WidgetCustomActivityLoginCallback(private val activity: WidgetCustomActivity) :
    LoginHelper.LoginCallback {
    override fun onSuccess(userInfo: UserInfo) {
        // False only when the widget's userRange is 2 and membershipStatus is 0; any null on the
        // way leaves it true.
        val vip =
            if (activity.currentWidgetVH!=null
                &&activity.currentWidgetVH!!.widgetCustomBean!=null
                &&activity.currentWidgetVH!!.widgetCustomBean!!.userRange == 2 && userInfo.membershipStatus == 0
            ) {
                //判断本组件是否为会员组件
                false
            } else {
                true
            }
        if (!vip) {
            activity.jumpToVipOpenActivity()
        }
    }

    override fun onOneKeyLoginFailure() {
        val intent = Intent(activity, VerifyCodeLoginDialogActivity::class.java)
        activity.activityResultLauncher.launch(intent)
    }
}
