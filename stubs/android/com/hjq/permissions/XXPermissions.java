// Stand-in for XXPermissions (com.hjq.permissions), which is not served here: it checks Android
// runtime permissions with checkSelfPermission and requests the missing ones through the system
// dialog from a headless fragment of the calling FragmentActivity.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public XXPermissions permission(List<String> list) {
        permissions.addAll(list);
        return this;
    }

    /**
     * Here every permission goes through the runtime dialog. The XXPermissions library instead
     * sends special permissions, such as overlay or all-files access, to their own system settings
     * pages.
     */
    public void request(OnPermissionCallback callback) {
        if (isGranted(context, permissions)) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        // The system dialog can only be shown from an activity.
        FragmentActivity activity = (FragmentActivity) context;
        RequestFragment fragment = new RequestFragment(permissions.toArray(new String[0]), callback);
        // Only a FragmentActivity context works here, and any other Context fails at the cast. The
        // library instead unwraps a ContextWrapper to find the Activity behind it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    /** Asks once when created and removes itself when the answer comes. */
    public static final class RequestFragment extends Fragment {
        private final String[] asked;
        private final OnPermissionCallback callback;
        private final ActivityResultLauncher<String[]> launcher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        public RequestFragment() {
            this(new String[0], null);
        }

        RequestFragment(String[] asked, OnPermissionCallback callback) {
            this.asked = asked;
            this.callback = callback;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated by the system without a caller: nothing to answer.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else if (savedInstanceState == null) {
                launcher.launch(asked);
            }
        }

        private void onResult(@NonNull Map<String, Boolean> answer) {
            if (callback == null) return;
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : asked) {
                boolean ok = Boolean.TRUE.equals(answer.get(permission))
                        || ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
                (ok ? granted : denied).add(permission);
            }
            if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) {
                boolean never = false;
                for (String permission : denied) {
                    if (!shouldShowRequestPermissionRationale(permission)) never = true;
                }
                callback.onDenied(denied, never);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
