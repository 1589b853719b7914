// Stand-in for the one-key-login SDK's (com.chuanglan.shanyan_sdk, not served) click callback of a
// custom view on the auth page.
package com.chuanglan.shanyan_sdk.tool;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
