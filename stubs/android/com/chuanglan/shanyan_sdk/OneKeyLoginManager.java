// Stand-in for the one-key-login SDK (com.chuanglan.shanyan_sdk.OneKeyLoginManager, not served).
// One-key login asks the carrier's gateway for the SIM's number over mobile data; no carrier can
// be reached here, so this answers as a device without a carrier line does: init and the number
// pre-fetch fail, and the auth page never opens (its listener gets a failure code, never 1000).
// Callbacks arrive on the main thread, as the SDK's do.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /** The SDK's code for a failed init, pre-fetch or auth (success is 1022, or 1000 for auth). */
    public static final int FAILURE = 1023;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private OneKeyLoginListener oneKeyLoginListener;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
    }

    public void init(Context context, String appId, InitListener listener) {
        this.context = context.getApplicationContext();
        String reason = reason();
        main.post(() -> listener.getInitStatus(FAILURE, reason));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        String reason = reason();
        main.post(() -> listener.getPhoneInfoStatus(FAILURE, reason));
    }

    public void setCheckBoxValue(boolean checked) {
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    public void setActionListener(ActionListener listener) {
    }

    public void openLoginAuth(boolean autoFinish, OpenLoginAuthListener openListener,
            OneKeyLoginListener loginListener) {
        oneKeyLoginListener = loginListener;
        String reason = reason();
        main.post(() -> openListener.getOpenLoginAuthStatus(FAILURE, reason));
    }

    /** Presses the auth page's login button; with no page open, the login fails. */
    public void performLoginClick() {
        OneKeyLoginListener listener = oneKeyLoginListener;
        if (listener != null) {
            String reason = reason();
            main.post(() -> listener.getOneKeyLoginStatus(FAILURE, reason));
        }
    }

    private String reason() {
        TelephonyManager tm = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String desc = tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY
                ? "无法连接运营商认证服务" : "未检测到SIM卡";
        return "{\"innerCode\":" + FAILURE + ",\"innerDesc\":\"" + desc + "\"}";
    }
}
