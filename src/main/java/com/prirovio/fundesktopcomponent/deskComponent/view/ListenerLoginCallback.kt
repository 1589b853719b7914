/*
 * Login callback bound to a fragment: a successful login needs no action here, while a failed
 * one-key login opens the verification-code login screen from the fragment's context.
 */
package com.prirovio.fundesktopcomponent.deskComponent.view

import android.content.Intent
import androidx.fragment.app.Fragment
import com.prirovio.fundesktopcomponent.login.LoginHelper
import com.prirovio.fundesktopcomponent.login.VerifyCodeLoginDialogActivity
import com.prirovio.fundesktopcomponent.login.bean.UserInfo

/**
 * WidgetsFragment 的登录回调：一键登录失败时打开验证码登录框。
 */
class ListenerLoginCallback(private val fragment: Fragment) : LoginHelper.LoginCallback {
    override fun onSuccess(userInfo: UserInfo) {
    }

    override fun onOneKeyLoginFailure() {
        // requireContext throws if the fragment is no longer attached when the failure arrives.
        fragment.startActivity(Intent(fragment.requireContext(), VerifyCodeLoginDialogActivity::class.java))
    }
}
