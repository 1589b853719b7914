/*
 * Final step of account deletion. It reads the cached user once, sends a deletion-type code to
 * that phone through sendVerifyCode, and on commit sends user id, phone and entered code to the
 * server. A success logs out locally and returns to SettingActivity, whose onResume then hides the
 * account rows because Constant.token is empty.
 */
package com.prirovio.fundesktopcomponent.mine

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.prirovio.fundesktopcomponent.api.ApiService
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.databinding.ActivityDeleteAccountCommitBinding
import com.prirovio.fundesktopcomponent.login.bean.UserInfoCache
import com.prirovio.fundesktopcomponent.login.logout
import com.prirovio.fundesktopcomponent.login.sendVerifyCode
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.util.desensitizePhoneNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 注销确认：向绑定手机发送注销验证码，验证通过后服务器删除账号，本地退出登录并回到设置页。
 */
class DeleteAccountCommitActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDeleteAccountCommitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val user = UserInfoCache.getCache(this)
        // With no cached user the mobile is empty, so sendVerifyCode stops at its enter-phone
        // toast.
        val mobile = user?.mobile ?: ""
        binding.phoneTv.text = "验证码将发送至 ${desensitizePhoneNumber(mobile)}"
        binding.backIv.setOnClickListener { finish() }
        binding.getVerifyCodeTv.setOnClickListener {
            sendVerifyCode(mobile, Constant.GET_CODE_TYPE_DELETE, binding.getVerifyCodeTv)
        }
        binding.commitTv.setOnClickListener {
            val code = binding.editCode.text.toString().trim()
            // A missing user also shows the enter-code toast, and nothing is sent.
            if (user == null || code.isEmpty()) {
                toast("请输入验证码")
                return@setOnClickListener
            }
            lifecycleScope.launch {
                try {
                    val response = withContext(Dispatchers.IO) {
                        RetrofitClient.getInstance().apiService.deleteAccount(ApiService.DeleteAccountBody(user.id, mobile, code))
                    }
                    if (response.success) {
                        // Logout runs before navigation, so SettingActivity sees the cleared token
                        // when it resumes.
                        logout(this@DeleteAccountCommitActivity)
                        toast("账号已注销")
                        // 回到设置页并关闭注销流程的页面
                        startActivity(Intent(this@DeleteAccountCommitActivity, SettingActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                        // The explicit finish also ends this screen when no SettingActivity was on
                        // the stack and CLEAR_TOP had nothing to clear.
                        finish()
                    } else {
                        toast(response.message)
                    }
                } catch (e: Exception) {
                    toast("注销失败，请检查网络")
                }
            }
        }
    }
}
