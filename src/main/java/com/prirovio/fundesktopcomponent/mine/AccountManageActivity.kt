/*
 * Shows the cached phone number masked by desensitizePhoneNumber and links to the first step of
 * account deletion. The cache is read once in onCreate.
 */
package com.prirovio.fundesktopcomponent.mine

import android.content.Intent
import android.os.Bundle
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.databinding.ActivityAccountManageBinding
import com.prirovio.fundesktopcomponent.login.bean.UserInfoCache
import com.prirovio.fundesktopcomponent.util.desensitizePhoneNumber

/**
 * 账号管理：显示绑定的手机号，进入注销账号。
 */
class AccountManageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAccountManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backIv.setOnClickListener { finish() }
        // When no user is cached the mobile passed in is null, and the masking helper decides what
        // is shown.
        binding.phoneTv.text = "手机号  ${desensitizePhoneNumber(UserInfoCache.getCache(this)?.mobile)}"
        binding.deleteLayout.setOnClickListener {
            startActivity(Intent(this, DeleteAccountActivity::class.java))
        }
    }
}
