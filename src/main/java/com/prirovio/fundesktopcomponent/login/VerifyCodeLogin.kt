/*
 * Two BaseActivity extensions shared by the verify-code screens. sendVerifyCode requests an SMS
 * code and turns the button into a countdown. bindVerifyCodeLogin wires the form's listeners,
 * sending codes through sendVerifyCode and logging in with phone and code. Both run on the
 * activity's lifecycleScope, so the countdown and the login stop if the activity is destroyed.
 */
package com.prirovio.fundesktopcomponent.login

import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.api.ApiService
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.mine.WebActivity
import com.prirovio.fundesktopcomponent.util.Constant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 发送短信验证码（type 见 Constant.GET_CODE_TYPE_*），发送成功后按钮倒计时 60 秒。
 */
fun BaseActivity.sendVerifyCode(mobile: String, type: Int, button: TextView) {
    // An empty number is rejected here and no request is made; any other format is left to the
    // server to judge.
    if (mobile.isEmpty()) {
        toast("请输入手机号")
        return
    }
    lifecycleScope.launch {
        try {
            val response = withContext(Dispatchers.IO) {
                RetrofitClient.getInstance().apiService.sendVerifyCode(ApiService.VerifyCodeBody(mobile, type))
            }
            if (!response.success) {
                toast(response.message)
                return@launch
            }
            toast("验证码已发送")
            // Disabling the button blocks a second request while the countdown runs. It shows 60s,
            // 59s down to 1s, one second apart, then restores the get_code label.
            button.isEnabled = false
            for (second in 60 downTo 1) {
                button.text = "${second}s"
                delay(1000)
            }
            button.text = getString(R.string.get_code)
            button.isEnabled = true
        } catch (e: Exception) {
            // A network failure leaves the button enabled, because it is only disabled after a
            // successful send.
            toast("验证码发送失败，请检查网络")
        }
    }
}

/**
 * 验证码登录表单（VerifyCodeLoginActivity 与 VerifyCodeLoginDialogActivity 共用）：
 * 手机号、验证码、同意协议后登录，成功后保存登录状态并回调 onSuccess。
 */
fun BaseActivity.bindVerifyCodeLogin(
    phone: EditText,
    code: EditText,
    getCode: TextView,
    agree: ImageView,
    userXieyi: TextView,
    yinsi: TextView,
    login: TextView,
    onSuccess: () -> Unit
) {
    getCode.setOnClickListener {
        sendVerifyCode(phone.text.toString().trim(), Constant.GET_CODE_TYPE_LOGIN, getCode)
    }
    // The agreement checkbox is only the ImageView's selected state, toggled on each tap and read
    // at login.
    agree.setOnClickListener { agree.isSelected = !agree.isSelected }
    userXieyi.setOnClickListener {
        startActivity(Intent(this, WebActivity::class.java).putExtra("title", "用户协议").putExtra("url", Constant.USER_XIEYI_URL))
    }
    yinsi.setOnClickListener {
        startActivity(Intent(this, WebActivity::class.java).putExtra("title", "隐私政策").putExtra("url", Constant.PRIVACY_XIEYI_URL))
    }
    login.setOnClickListener {
        val mobile = phone.text.toString().trim()
        val verifyCode = code.text.toString().trim()
        // Checks run in order, so an empty phone is reported before an empty code, and both are
        // reported before the agreement.
        when {
            mobile.isEmpty() -> toast("请输入手机号")
            verifyCode.isEmpty() -> toast("请输入验证码")
            !agree.isSelected -> toast("请先阅读并同意用户协议和隐私政策")
            else -> lifecycleScope.launch {
                try {
                    val response = withContext(Dispatchers.IO) {
                        RetrofitClient.getInstance().apiService.codeLogin(ApiService.CodeLoginBody(mobile, verifyCode))
                    }
                    if (response.code == 200) {
                        // Login state is saved before onSuccess, so the screen the user returns to
                        // already sees the new token.
                        saveLogin(this@bindVerifyCodeLogin, response.token, response.result)
                        toast("登录成功")
                        onSuccess()
                    } else {
                        toast(response.message)
                    }
                } catch (e: Exception) {
                    toast("登录失败")
                }
            }
        }
    }
}
