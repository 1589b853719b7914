// Stand-in for the ByteDance conversion SDK's OAID callback (com.bytedance.ads.convert), not served here.
package com.bytedance.ads.convert.depend;

public interface CustomOaidCallback {
    String get();
}
