/*
 * Turns an API failure code into a user action: any code but 401 only shows a toast, while 401
 * logs out locally and restarts login through LoginHelper. If the one-key auth page cannot open,
 * it starts the verify-code dialog instead.
 */
package com.prirovio.fundesktopcomponent.login

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleCoroutineScope
import com.prirovio.fundesktopcomponent.login.bean.UserInfo
import com.prirovio.fundesktopcomponent.widget.MyToast

/**
 * 接口失败处理：401（登录失效、用户不存在）时退出登录并重新登录，重新登录成功后回调；
 * 其他失败码只提示。
 */
class HandleResultFailureHelper(private val scope: LifecycleCoroutineScope) {

    interface Callback {
        fun onReLoginSuccess()
    }

    fun handleFailure(context: Context, code: Int, callback: Callback) {
        if (code != 401) {
            MyToast(context, "请求失败，请稍后重试").show()
            return
        }
        // Logging out first means that a failed or abandoned re-login leaves the user logged out,
        // not holding the rejected token.
        logout(context)
        MyToast(context, "登录已失效，请重新登录").show()
        LoginHelper(scope).startOneKeyLogin(context, object : LoginHelper.LoginCallback {
            override fun onSuccess(userInfo: UserInfo) {
                callback.onReLoginSuccess()
            }

            override fun onOneKeyLoginFailure() {
                context.startActivity(Intent(context, VerifyCodeLoginDialogActivity::class.java))
            }
        })
    }
}
