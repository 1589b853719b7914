/*
 * Receives WeChat's payment callbacks. Each incoming intent, whether it arrives at creation or
 * when the activity is reused, is handed to the SDK's handleIntent with this activity as the
 * handler. onResp turns a pay response into an EventBusNotifyEvent posted on the default EventBus,
 * then closes the activity.
 */
package com.prirovio.fundesktopcomponent.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.util.EventBusNotifyEvent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * 微信把支付结果回调到这里（类名和包名由微信 SDK 规定）：成功、取消分别通过 EventBus 通知 UserVipActivity。
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before handleIntent runs; onNewIntent reuses this lateinit api, so it depends on
        // onCreate having set it.
        api = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest callback rather than the intent that
        // first started the activity.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    // errCode 0 成功，-2 用户取消；其余（失败）不通知
    override fun onResp(resp: BaseResp?) {
        // A null resp makes the safe call yield null, which matches no type, so nothing is posted;
        // responses of other types are ignored too.
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> EventBus.getDefault().post(EventBusNotifyEvent(Constant.WX_PAY_SUCCESS))
                BaseResp.ErrCode.ERR_USER_CANCEL -> EventBus.getDefault().post(EventBusNotifyEvent(Constant.WX_PAY_CANCEL))
            }
        }
        // Runs for every response, whatever its type or code, so the activity closes once a
        // callback has been handled.
        finish()
    }
}
