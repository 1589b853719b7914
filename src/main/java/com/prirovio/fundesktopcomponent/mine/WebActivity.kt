/*
 * Loads the url extra into a WebView with JavaScript enabled and shows the title extra above it; a
 * missing title shows as blank.
 */
package com.prirovio.fundesktopcomponent.mine

import android.os.Bundle
import android.webkit.WebViewClient
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.databinding.ActivityWebBinding

/**
 * 网页页面：extras "title" 为标题，"url" 为要打开的地址
 */
class WebActivity : BaseActivity() {
    private lateinit var binding: ActivityWebBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The back arrow finishes the activity directly, without stepping back through the
        // WebView's history.
        binding.backIv.setOnClickListener { finish() }
        binding.titleTv.text = intent.getStringExtra("title") ?: ""
        binding.webView.settings.javaScriptEnabled = true
        // 链接在本页内打开
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
