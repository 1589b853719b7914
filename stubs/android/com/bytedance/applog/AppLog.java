// Stand-in for the ByteDance AppLog SDK (com.bytedance.applog), an ad-attribution service that is
// not served here: init keeps the config and nothing is ever sent anywhere.
package com.bytedance.applog;

import android.content.Context;

public final class AppLog {
    private static InitConfig config;
    private static boolean encryptAndCompress;

    private AppLog() {}

    public static void setEncryptAndCompress(boolean enable) { encryptAndCompress = enable; }

    public static void init(Context context, InitConfig initConfig) { config = initConfig; }
}
