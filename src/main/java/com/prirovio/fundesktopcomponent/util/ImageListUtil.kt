/*
 * Helpers for filling a fixed set of image slots from local file paths, plus a dp-to-px
 * conversion.
 */
package com.prirovio.fundesktopcomponent.util

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.widget.ImageView

/** dp 转 px，按本机屏幕密度 */
fun dp2px(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

/**
 * 把图片路径整理成正好 count 张：多了取前 count 张，少了从头循环补齐；没有图片时为空列表
 */
fun dealImageList(paths: List<String>, count: Int): List<String> {
    if (paths.isEmpty()) return emptyList()
    // Indexes wrap around: paths [a, b] with count 5 give a, b, a, b, a.
    return List(count) { paths[it % paths.size] }
}

/** 依次把路径对应的图片放进 imageViews，路径不够的保持原样 */
fun putImageViewFromList(paths: List<String>, imageViews: Array<ImageView>) {
    imageViews.forEachIndexed { i, imageView ->
        paths.getOrNull(i)?.let { imageView.setImageBitmap(BitmapFactory.decodeFile(it)) }
    }
}
