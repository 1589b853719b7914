// Stand-in for the ByteDance Hume SDK (com.bytedance.hume.readapk), which reads the promotion
// channel that ByteDance writes into a distributed APK. Not served here; it answers as an APK with
// no channel written into it: the channel is empty.
package com.bytedance.hume.readapk;

import android.content.Context;

public final class HumeSDK {
    private HumeSDK() {}

    public static String getChannel(Context context) { return ""; }

    public static String getVersion() { return "stand-in"; }
}
