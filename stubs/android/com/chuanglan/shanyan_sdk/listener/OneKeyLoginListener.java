// Stand-in for the one-key-login SDK's (com.chuanglan.shanyan_sdk, not served) OneKeyLoginListener.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
