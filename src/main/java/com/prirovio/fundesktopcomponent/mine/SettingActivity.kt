/*
 * Opens the agreement pages in WebActivity, shows the app version, and handles logout. The account
 * and logout rows follow Constant.token. showLoginState runs in onResume and again right after
 * logout, so the rows hide as soon as the user logs out here and update when returning from other
 * screens such as account deletion.
 */
package com.prirovio.fundesktopcomponent.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.databinding.ActivitySettingBinding
import com.prirovio.fundesktopcomponent.login.logout
import com.prirovio.fundesktopcomponent.util.AppVersionUtil
import com.prirovio.fundesktopcomponent.util.Constant

/**
 * 设置：协议、备案、版本号、账号管理（注销）和退出登录；后两项只在登录时显示。
 */
class SettingActivity : BaseActivity() {
    private lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The version name comes from the package manager; if it has none, the text shows only V.
        binding.versionNameTv.text = "V${AppVersionUtil.getAppVersionName(this)}"

        binding.backIv.setOnClickListener { finish() }
        binding.userXieyiTv.setOnClickListener { openWeb(R.string.user_agreement, Constant.USER_XIEYI_URL) }
        binding.privacyXieyiTv.setOnClickListener { openWeb(R.string.privacy_policy, Constant.PRIVACY_XIEYI_URL) }
        binding.personalInfoTv.setOnClickListener { openWeb(R.string.personal_information, Constant.PERSONAL_INFO_URL) }
        binding.thirdShareListTv.setOnClickListener { openWeb(R.string.third_share_agreement, Constant.THIRD_SHARE_URL) }
        binding.memberAgreementTv.setOnClickListener { openWeb(R.string.vip_service_agreement, Constant.MEMBER_AGREEMENT_URL) }
        binding.beianTv.setOnClickListener {
            // The filing link uses the row's own visible text as the page title, not a string
            // resource.
            startActivity(Intent(this, WebActivity::class.java).putExtra("title", binding.beianTv.text.toString())
                .putExtra("url", Constant.APP_NUMBER_URL))
        }
        binding.accountManageTv.setOnClickListener {
            startActivity(Intent(this, AccountManageActivity::class.java))
        }
        binding.loginOutTv.setOnClickListener {
            logout(this)
            // Logout does not finish the screen; showLoginState is called directly because
            // onResume will not run again here.
            toast("已退出登录")
            showLoginState()
        }
    }

    override fun onResume() {
        super.onResume()
        showLoginState()
    }

    private fun showLoginState() {
        val visibility = if (Constant.token.isNotEmpty()) View.VISIBLE else View.GONE
        binding.loginOutTv.visibility = visibility
        binding.accountManageTv.visibility = visibility
    }

    /**
     * title is a string resource id, resolved here before it is put into the intent for
     * WebActivity.
     */
    private fun openWeb(title: Int, url: String) {
        startActivity(Intent(this, WebActivity::class.java).putExtra("title", getString(title)).putExtra("url", url))
    }
}
