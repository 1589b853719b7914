/*
 * Shares to Douyin and WeChat through their open SDKs, first checking that the target app is
 * installed and showing MyToast if it is not. The WeChat path wraps the link in a webpage message
 * and sends it with the requested scene. Neither method waits for or returns the share result.
 */
package com.prirovio.fundesktopcomponent.util

import android.app.Activity
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.prirovio.fundesktopcomponent.homepage.MyApplication
import com.prirovio.fundesktopcomponent.widget.MyToast
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 分享到抖音、微信
 */
object ShareHelper {

    fun shareToDouyin(activity: Activity) {
        val douYinOpenApi = DouYinOpenApiFactory.create(activity)
        if (!douYinOpenApi.isAppInstalled) {
            MyToast(activity, "请先安装抖音").show()
            return
        }
        douYinOpenApi.share(Share.Request())
    }

    /**
     * 以网页形式分享链接到微信。scene: 0 会话（SendMessageToWX.Req.WXSceneSession），1 朋友圈（WXSceneTimeline）
     */
    fun shareUrlToWX(activity: Activity, url: String, title: String, desc: String, scene: Int) {
        // MyApplication.initSdk registers the app with WeChat; before that a fresh handle is used.
        val wxApi = MyApplication.wxApi ?: WXAPIFactory.createWXAPI(activity, Constant.WX_APP_ID, true)
        if (!wxApi.isWXAppInstalled) {
            MyToast(activity, "请先安装微信").show()
            return
        }
        val message = WXMediaMessage(WXWebpageObject(url))
        message.title = title
        message.description = desc
        val req = SendMessageToWX.Req()
        // The timestamp makes each transaction string distinct, so a response can be matched to
        // its request.
        req.transaction = "webpage" + System.currentTimeMillis()
        req.message = message
        req.scene = scene
        wxApi.sendReq(req)
    }
}
