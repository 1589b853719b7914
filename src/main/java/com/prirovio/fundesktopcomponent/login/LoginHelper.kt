/*
 * Runs one-key login in two stages through OneKeyLoginManager. The first listener reports whether
 * the auth page could be shown, and the second delivers the result JSON, whose token is then
 * exchanged with the server on the coroutine scope. A server success saves the login through
 * saveLogin before LoginCallback.onSuccess fires, so callers already see the new Constant.token.
 */
package com.prirovio.fundesktopcomponent.login

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener
import com.prirovio.fundesktopcomponent.api.ApiService
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.login.bean.UserInfo
import com.prirovio.fundesktopcomponent.util.L
import com.prirovio.fundesktopcomponent.widget.MyToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 一键登录：拉起授权页，取得运营商 token 后向服务器登录。授权页拉不起来（如无 SIM 卡）时
 * 回调 onOneKeyLoginFailure，由调用方改用验证码登录。
 */
class LoginHelper(private val scope: LifecycleCoroutineScope) {

    interface LoginCallback {
        fun onSuccess(userInfo: UserInfo)
        fun onOneKeyLoginFailure()
    }

    fun startOneKeyLogin(context: Context, callback: LoginCallback) {
        OneKeyLoginManager.getInstance().openLoginAuth(true, OpenLoginAuthListener { code, result ->
            if (code != 1000) {
                // Any code other than 1000 counts as the page failing to open, and this is the
                // only path to onOneKeyLoginFailure.
                L.e("一键登录授权页拉取失败--$result")
                callback.onOneKeyLoginFailure()
            }
        }, OneKeyLoginListener { code, result ->
            if (code == 1000 && result != null) {
                val token = JSONObject(result).getString("token")
                scope.launch { oneKeyLogin(context, token, callback) }
            } else {
                // A failed token fetch is only logged, so the caller receives neither callback in
                // this case.
                L.e("一键登录获取token失败--$result")
            }
        })
    }

    private suspend fun oneKeyLogin(context: Context, token: String, callback: LoginCallback) {
        try {
            // The request runs on the IO dispatcher; the toast and callback after it run back on
            // the scope's dispatcher.
            val response = withContext(Dispatchers.IO) {
                RetrofitClient.getInstance().apiService.oneKeyLogin(ApiService.OneKeyLoginBody(token))
            }
            if (response.code == 200) {
                saveLogin(context, response.token, response.result)
                MyToast(context, "登录成功").show()
                callback.onSuccess(response.result)
            } else {
                MyToast(context, response.message).show()
            }
        } catch (e: Exception) {
            MyToast(context, "登录失败").show()
        }
    }
}
