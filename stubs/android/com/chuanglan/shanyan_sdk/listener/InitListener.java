// Stand-in for the one-key-login SDK's (com.chuanglan.shanyan_sdk, not served) InitListener.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
