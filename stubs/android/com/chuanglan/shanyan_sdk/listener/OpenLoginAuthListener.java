// Stand-in for the one-key-login SDK's (com.chuanglan.shanyan_sdk, not served) OpenLoginAuthListener.
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
