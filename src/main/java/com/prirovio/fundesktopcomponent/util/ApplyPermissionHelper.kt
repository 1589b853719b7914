/*
 * Keeps only the requested permissions that apply on this SDK and are not yet granted. If none
 * remain, granted runs at once; otherwise the rest are requested through a one-off
 * ActivityResultRegistry launcher on the nearest ComponentActivity.
 */
package com.prirovio.fundesktopcomponent.util

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * 权限申请：只申请当前系统版本上有效且尚未授予的权限，全部授予后执行 granted。
 */
class ApplyPermissionHelper {

    fun checkPermission(context: Context, permissions: Array<String>, granted: () -> Unit) {
        val missing = permissions.filter {
            appliesOnThisSdk(it) && ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            granted()
            return
        }
        var activity = context
        // Unwraps ContextWrapper layers to find the activity; if none is found, the method returns
        // without asking and granted is never called.
        while (activity !is ComponentActivity && activity is ContextWrapper) {
            activity = activity.baseContext
        }
        if (activity !is ComponentActivity) return
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // System.nanoTime gives overlapping requests different keys, and the launcher unregisters
        // itself when its result arrives.
        launcher = activity.activityResultRegistry.register(
            "apply_permission_" + System.nanoTime(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // granted runs only if every missing permission came back true; a denial or a shorter
            // result map skips it, and no denial callback exists.
            if (result.size == missing.size && result.values.all { it }) granted()
        }
        launcher.launch(missing.toTypedArray())
    }

    private fun appliesOnThisSdk(permission: String): Boolean = when (permission) {
        // Shared storage is written through MediaStore from Android 10 on.
        Manifest.permission.WRITE_EXTERNAL_STORAGE -> Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
        // Android 13 split reading storage into the media permissions.
        Manifest.permission.READ_EXTERNAL_STORAGE -> Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
        // Media permissions exist only from Android 13, so older versions drop them from the
        // request.
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_AUDIO -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        else -> true
    }
}
