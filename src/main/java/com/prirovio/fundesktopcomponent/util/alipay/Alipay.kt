/*
 * Runs an Alipay order string through the SDK's PayTask on a new thread for each pay() call. The
 * result is handed back as a message, so it is processed on the handler's thread.
 */
package com.prirovio.fundesktopcomponent.util.alipay

import android.app.Activity
import android.os.Handler
import android.os.Message
import com.alipay.sdk.app.PayTask
import com.prirovio.fundesktopcomponent.util.Constant

/**
 * 支付宝支付：PayTask.payV2 会阻塞，放在子线程调用；结果 map 以 what = Constant.ALIPAY_FLAG 的 Message 发给 handler。
 */
class Alipay(private val activity: Activity, private val alipayParam: String?, private val handler: Handler) {

    fun pay() {
        Thread {
            val result = PayTask(activity).payV2(alipayParam, true)
            val msg = Message.obtain()
            msg.what = Constant.ALIPAY_FLAG
            msg.obj = result
            // The message carries payV2's result map in obj. The activity stays referenced until
            // payV2 returns.
            handler.sendMessage(msg)
        }.start()
    }
}
