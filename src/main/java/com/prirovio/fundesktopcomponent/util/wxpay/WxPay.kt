/*
 * Sends a server-prepared WeChat payment order to the WeChat app. It creates an API handle for the
 * order's appId, registers that appId, copies each signed field into a PayReq unchanged and sends
 * it. Nothing is returned or awaited here.
 */
package com.prirovio.fundesktopcomponent.util.wxpay

import android.app.Activity
import com.prirovio.fundesktopcomponent.mine.bean.WechatPayParam
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付：把服务端下单返回的参数作为 PayReq 交给微信 SDK。
 * 结果由微信回调 wxapi.WXPayEntryActivity，再经 EventBus 通知页面；没装微信时 sendReq 失败，不会有结果。
 */
class WxPay(private val activity: Activity, private val wechatPayParam: WechatPayParam) {

    fun pay() {
        val api = WXAPIFactory.createWXAPI(activity, wechatPayParam.appId)
        // Registration happens before sendReq so the SDK knows the app id for this request.
        api.registerApp(wechatPayParam.appId)
        val req = PayReq()
        req.appId = wechatPayParam.appId
        req.partnerId = wechatPayParam.partnerId
        req.prepayId = wechatPayParam.prepayId
        req.packageValue = wechatPayParam.packageValue
        req.nonceStr = wechatPayParam.nonceStr
        req.timeStamp = wechatPayParam.timeStamp
        req.sign = wechatPayParam.sign
        api.sendReq(req)
    }
}
