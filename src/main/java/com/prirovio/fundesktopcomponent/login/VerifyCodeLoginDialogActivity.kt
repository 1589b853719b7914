/*
 * Shows the shared verify-code form as a bottom sheet activity. Only a successful login sets a
 * result, so closing with the X or with back leaves RESULT_CANCELED for the caller.
 */
package com.prirovio.fundesktopcomponent.login

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.databinding.ActivityVerifyCodeDialogBinding

/**
 * 底部弹出的验证码登录框。登录成功时 setResult(1100) 后关闭，
 * 调用方的 ActivityResultLauncher 据此继续（如会员判断）。
 */
class VerifyCodeLoginDialogActivity : BaseActivity() {
    private lateinit var binding: ActivityVerifyCodeDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyCodeDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The window is sized to full width and content height and pinned to the bottom, which
        // gives the sheet look without a separate dialog class.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        binding.ivClose.setOnClickListener { finish() }
        bindVerifyCodeLogin(
            binding.edtPhone, binding.edtVerifyCode, binding.tvGetVerifyCode, binding.ivAgree,
            binding.userXieyiTv, binding.yinsiTv, binding.tvVerifyCodeLogin
        ) {
            setResult(1100)
            finish()
        }
    }
}
