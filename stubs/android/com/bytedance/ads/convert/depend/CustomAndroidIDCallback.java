// Stand-in for the ByteDance conversion SDK's Android ID callback (com.bytedance.ads.convert), not served here.
package com.bytedance.ads.convert.depend;

public interface CustomAndroidIDCallback {
    String get();
}
