/*
 * Handles one-key login results for OpenVIPWidgetActivity: success does nothing here, and a
 * one-key failure starts VerifyCodeLoginDialogActivity from that activity as the fallback login.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import android.content.Intent
import com.prirovio.fundesktopcomponent.login.LoginHelper
import com.prirovio.fundesktopcomponent.login.VerifyCodeLoginDialogActivity
import com.prirovio.fundesktopcomponent.login.bean.UserInfo

//实现登录回调接口
class OneKeyLoginCallback(private val activity: OpenVIPWidgetActivity) : LoginHelper.LoginCallback {
    override fun onSuccess(userInfo: UserInfo) {

    }

    override fun onOneKeyLoginFailure() {
        //一键登录失败，显示验证码登录框
        activity.startActivity(Intent(activity, VerifyCodeLoginDialogActivity::class.java))
    }
}
