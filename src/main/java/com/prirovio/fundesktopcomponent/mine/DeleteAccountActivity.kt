/*
 * First step of account deletion: shows the notice and forwards to DeleteAccountCommitActivity,
 * staying on the back stack so that screen's back arrow returns here.
 */
package com.prirovio.fundesktopcomponent.mine

import android.content.Intent
import android.os.Bundle
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.databinding.ActivityDeleteAccountBinding

/**
 * 注销须知，下一步进入验证码确认。
 */
class DeleteAccountActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDeleteAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backIv.setOnClickListener { finish() }
        binding.nextTv.setOnClickListener {
            startActivity(Intent(this, DeleteAccountCommitActivity::class.java))
        }
    }
}
