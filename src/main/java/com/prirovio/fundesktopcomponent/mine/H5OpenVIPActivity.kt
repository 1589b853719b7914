/*
 * Shows an in-app web order page whose URL and reported price depend on a server result, and lets
 * that page call back into the app through a JavaScript bridge. onCreate sets up the WebView, the
 * "AppBridge" object and the close button, and logs a page-view event when a prevPage extra is
 * present. It then calls getShowType, which fetches the show type on the IO dispatcher, picks the
 * URL and payMoney, and loads the page. Because the page only loads at that point, prevPage is
 * always read before any bridge call, and payMoney is set before the page can click.
 */
package com.prirovio.fundesktopcomponent.mine

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.prirovio.fundesktopcomponent.api.BaseResult
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.databinding.ActivityH5OpenVipBinding
import com.prirovio.fundesktopcomponent.login.bean.UserInfoCache
import com.prirovio.fundesktopcomponent.mine.bean.H5OpenVipType
import com.prirovio.fundesktopcomponent.util.Constant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class H5OpenVIPActivity : BaseActivity() {
    private lateinit var binding: ActivityH5OpenVipBinding
    private var prevPage: String? = null
    private var payAiVideoRingMoney = "19.9"//默认AI视频价格
    private var payQiyeRingMoney = "10"//企业支付

    /**
     * Stays empty until getShowType picks a price, then holds either payAiVideoRingMoney or
     * payQiyeRingMoney for the order click event.
     */
    private var payMoney = ""

    interface H5Fun {
        fun jumpPage(message: String)

        /**
         *跳支付页
         */
        fun jumpToThirdPay()
        fun toOpenEvent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        sink(null)
        super.onCreate(savedInstanceState)
        binding = ActivityH5OpenVipBinding.inflate(mLayoutInflater)
        setContentView(binding.root)

        binding.webview.settings.javaScriptEnabled = true
        binding.webview.webViewClient = WebViewClient()
        // Pages call these methods as "AppBridge"; WebView invokes them off the main thread, so the
        // ones that start screens or show a toast run on the UI thread. They read prevPage and
        // payMoney at call time.
        binding.webview.addJavascriptInterface(object : H5Fun {
            @JavascriptInterface
            override fun jumpToThirdPay() {
                Log.e("TAG", "jumpToThirdPay")
                runOnUiThread {
                // Passes this screen's TAG as the next screen's prevPage, then finishes so Back
                // does not return to the web page.
                startActivity(Intent(this@H5OpenVIPActivity,UserVipActivity::class.java).putExtra("prevPage",TAG))
                finish()
                }
            }

            @JavascriptInterface
            override fun toOpenEvent() {
                Log.e("TAG", "toOpenEvent")
                // Events are only recorded when the screen was opened with a prevPage extra, and
                // any failure while building or sending the event is swallowed so a page click
                // cannot crash the app.
                if (prevPage != null) {
                    try {
                        val obj = JSONObject()
                            .put("支付金额", payMoney)
                        insertCodeClickEvent(
                            this@H5OpenVIPActivity,
                            "bzwapp_click_huafei_order",
                            obj.toString(),
                            "点击话费支付-立即开通按钮",
                            prevPage!!,
                            prevPage!!
                        )
                    }catch (e:Exception){
                    }
                }
            }

            @JavascriptInterface
            override fun jumpPage(message: String) {
                Log.e("TAG", "jumpPage: message = $message")
                // Only the exact string "1" counts as a successful purchase; any other message is
                // logged and ignored.
                if ("1"==message){
                    runOnUiThread {
                    toast("恭喜开通成功，预计3分钟后生效!")
                    finish()
                    }
                }
            }
        }, "AppBridge")

        binding.ivClose.setOnClickListener {
            // The close button first walks back through the WebView's own history and only closes
            // the screen when there is no page to go back to.
            if (binding.webview.canGoBack()) {
                binding.webview.goBack()
            } else {
                finish()
            }
        }

        prevPage = intent.getStringExtra("prevPage")
        if (prevPage!=null){
            try {
                insertCodeClickEvent(
                    this,
                    "bzwapp_view_order_pj",
                    "",
                    "访问话费订购页面",
                    prevPage!!,
                    prevPage!!
                )
            }catch (e:Exception){
            }
        }
        getShowType()
    }

    private fun getShowType() {
        lifecycleScope.launch {
            var baseResult: BaseResult<H5OpenVipType>? = null
            try {
                withContext(Dispatchers.IO) {
                    baseResult = RetrofitClient.getInstance().getApiService().showTopic()
                }
            } catch (e: Exception) {
                // A failed request leaves baseResult null, so the AI video default below loads.
            }
            try {
                // A cached user's mobile always replaces the intent's value, even when the cached
                // value is null; null or blank ends as "", so the URL then carries "mobile=".
                var mobile = intent.getStringExtra("mobile")
                UserInfoCache.getCache(this@H5OpenVIPActivity)?.run {
                    mobile = this.mobile
                }
                if (mobile.isNullOrBlank()){
                    mobile = ""
                }
                var url = "https://crbt.ringportal.example/app_embed_wp/pages/aiRingMember/index?mobile=${mobile}"
                val url2 = "https://crbt.ringportal.example/app_embed_wp/?mobile=${mobile}&oaid=${Constant.oaId}"
                // Example: a successful result with mainTopic 2 loads url2 (which also carries
                // Constant.oaId) and sets payMoney to "10". A successful result with any other
                // mainTopic, a failed result, or a failed request keeps the first URL and sets
                // "19.9".
                if (null != baseResult && baseResult!!.success) {
                    if (baseResult!!.result.mainTopic != 2) { //不是企业 默认市面AI视频
                        payMoney = payAiVideoRingMoney
                    } else {
                        payMoney = payQiyeRingMoney
                        url = url2
                    }
                } else {//默认市面AI视频
                    payMoney = payAiVideoRingMoney
                }
                // Any exception in this block is swallowed, which leaves the WebView blank and
                // payMoney still empty.
                binding.webview.loadUrl(url)
            } catch (e: Exception) {
            }
        }
    }
}
