/*
 * Launches UCropActivity for a result and turns the crop mode into a width-to-height ratio; any
 * mode other than 2 or 3 gets 1:1.
 */
package com.prirovio.fundesktopcomponent.util

import android.app.Activity
import android.content.Intent

class UCropHelper {
    /**
     * 打开裁剪页，结果以 UCrop.REQUEST_CROP 回到 activity。
     * mode：1 为 2x2 组件的 1:1，2 为 2x4 组件的 2:1，3 为多图照片位的 3:4
     */
    fun startCrop(activity: Activity, path: String, mode: Int = 1) {
        val ratio = when (mode) {
            2 -> 2f
            3 -> 3f / 4f
            else -> 1f
        }
        val intent = Intent(activity, UCropActivity::class.java)
            .putExtra(UCropActivity.EXTRA_INPUT_PATH, path)
            .putExtra(UCropActivity.EXTRA_ASPECT_RATIO, ratio)
        // UCrop.REQUEST_CROP is read at this moment, so the caller's onActivityResult must compare
        // against the same value.
        activity.startActivityForResult(intent, UCrop.REQUEST_CROP)
    }
}
