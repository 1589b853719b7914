/*
 * Full-screen host for the shared verify-code form. It inflates the layout, passes its views to
 * bindVerifyCodeLogin in the order that function expects, and closes itself on success, as the
 * back arrow also does.
 */
package com.prirovio.fundesktopcomponent.login

import android.os.Bundle
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.databinding.ActivityVerifyCodeBinding

/**
 * 验证码登录页（一键登录不可用时使用），登录成功后关闭。
 */
class VerifyCodeLoginActivity : BaseActivity() {
    private lateinit var binding: ActivityVerifyCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
        bindVerifyCodeLogin(
            binding.edtPhone, binding.edtVerifyCode, binding.tvGetVerifyCode, binding.ivAgree,
            binding.userXieyiTv, binding.yinsiTv, binding.tvVerifyCodeLogin
        ) { finish() }
    }
}
