package com.prirovio.fundesktopcomponent.mine.bean

/**
 * 创建订单的结果：payType 1 支付宝（alipayParam 为订单串），否则微信（wechatPayParam）。
 */
data class OrderResult(
    val orderId: String,
    val payType: Int,
    val alipayParam: String?,
    val wechatPayParam: WechatPayParam?,
)

/**
 * 微信支付 PayReq 所需参数。
 */
data class WechatPayParam(
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val packageValue: String,
    val nonceStr: String,
    val timeStamp: String,
    val sign: String,
)
