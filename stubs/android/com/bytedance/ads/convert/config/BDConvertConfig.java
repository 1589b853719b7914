// Stand-in for the ByteDance conversion SDK's BDConvertConfig (com.bytedance.ads.convert), an
// ad-attribution service that is not served here: it only keeps the settings it is given.
package com.bytedance.ads.convert.config;

import com.bytedance.ads.convert.depend.CustomAndroidIDCallback;
import com.bytedance.ads.convert.depend.CustomOaidCallback;

public class BDConvertConfig {
    private boolean autoSendLaunchEvent;
    private boolean enableLog;
    private boolean playSessionEnable;
    private boolean enableOAID;
    private CustomOaidCallback oaidCallback;
    private CustomAndroidIDCallback androidIDCallback;

    public void setAutoSendLaunchEvent(boolean enable) { autoSendLaunchEvent = enable; }

    public void setEnableLog(boolean enable) { enableLog = enable; }

    public void setPlaySessionEnable(boolean enable) { playSessionEnable = enable; }

    public void setEnableOAID(boolean enable) { enableOAID = enable; }

    public void setCustomOaidCallback(CustomOaidCallback callback) { oaidCallback = callback; }

    public void setCustomAndroidIDCallback(CustomAndroidIDCallback callback) { androidIDCallback = callback; }
}
