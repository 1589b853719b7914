// Stand-in for the ByteDance conversion SDK (com.bytedance.ads.convert), an ad-attribution service
// that is not served here: init keeps the config and no conversion is ever reported.
package com.bytedance.ads.convert;

import android.content.Context;

import com.bytedance.ads.convert.config.BDConvertConfig;

public final class BDConvert {
    private static BDConvertConfig config;

    private BDConvert() {}

    public static void init(Context context, BDConvertConfig convertConfig) { config = convertConfig; }
}
