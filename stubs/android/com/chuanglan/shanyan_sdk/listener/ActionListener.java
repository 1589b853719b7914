// Stand-in for the one-key-login SDK's (com.chuanglan.shanyan_sdk, not served) ActionListener.
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void ActionListner(int type, int code, String message);
}
