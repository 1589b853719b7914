// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions), which is not served here.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all is true when every asked permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never is true when the system will not ask again for a denied permission. */
    void onDenied(List<String> permissions, boolean never);
}
