// Stand-in for the DouYin open SDK's com.bytedance.sdk.open.douyin.api.DouYinOpenApi (not served by
// any Maven registry). It answers as a phone without the DouYin app: the app is not installed and
// nothing can be shared to it.
package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;

import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig;
import com.bytedance.sdk.open.aweme.share.Share;

public class DouYinOpenApi {
    private final Activity activity;
    private final DouYinOpenSDKConfig config;

    public DouYinOpenApi(Activity activity, DouYinOpenSDKConfig config) {
        this.activity = activity;
        this.config = config;
    }

    public boolean isAppInstalled() {
        return false;
    }

    /** Returns whether the request was handed to DouYin; never, here. */
    public boolean share(Share.Request request) {
        return false;
    }
}
