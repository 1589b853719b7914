/*
 * Collects feedback text, rejects it if blank, and posts it with Constant.uid to the server on
 * lifecycleScope. Only a server success closes the page; otherwise the text stays for another try.
 */
package com.prirovio.fundesktopcomponent.mine

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.prirovio.fundesktopcomponent.api.ApiService
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.databinding.ActivityFeedbackBinding
import com.prirovio.fundesktopcomponent.util.Constant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 问题反馈：用户写的文字发给服务器保存，成功后关闭页面。
 */
class FeedbackActivity : BaseActivity() {
    private lateinit var binding: ActivityFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backIv.setOnClickListener { finish() }
        binding.commitTv.setOnClickListener {
            // Trimming first means input made only of spaces is treated as empty and never sent.
            val content = binding.editText.text.toString().trim()
            if (content.isEmpty()) {
                toast("请输入反馈内容")
                return@setOnClickListener
            }
            commit(content)
        }
    }

    private fun commit(content: String) {
        lifecycleScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    // The uid is taken from Constant as held in memory, not from the user cache.
                    RetrofitClient.getInstance().apiService.addFeedback(ApiService.FeedbackBody(Constant.uid, content))
                }
                if (result.success) {
                    toast("提交成功，感谢您的反馈")
                    finish()
                } else {
                    // A rejection shows the server's own message and keeps the page open with the
                    // text intact.
                    toast(result.message)
                }
            } catch (e: Exception) {
                toast("提交失败，请稍后重试")
            }
        }
    }
}
