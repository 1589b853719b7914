/*
 * Application class that records itself on creation for global access and sets up the Douyin and
 * WeChat SDKs on demand. initSdk is separate from onCreate, so wxApi stays null until it is
 * called.
 */
package com.prirovio.fundesktopcomponent.homepage

import android.app.Application

import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.util.L
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set here so instance returns the system-created application.
        INSTANCE = this
        L.setDebug(false)
    }

    fun initSdk() {
        initDouyinSdk()
        regToWx()
    }

    private fun initDouyinSdk() {
        DouYinOpenApiFactory.initConfig(
            DouYinOpenSDKConfig
                .Builder()
                .context(this)
                .clientKey("YOUR_DOUYIN_CLIENT_KEY")
                .build()
        )
    }

    private fun regToWx() {
        wxApi = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID, true)
        // Registers with the same app id the API was created with.
        wxApi?.registerApp(Constant.WX_APP_ID)
    }

    companion object {
        // 声明一个volatile变量INSTANCE
        @Volatile
        private var INSTANCE: MyApplication? = null
        /**
         * Set by regToWx; callers must handle null until initSdk has run.
         */
        var wxApi: IWXAPI? = null

        // 唯一的实例
        val instance: MyApplication get() {
            // Double-checked lookup: the volatile read avoids locking once onCreate has set
            // INSTANCE.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: MyApplication().also { INSTANCE = it }
            }
        }
    }
}
