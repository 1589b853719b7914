/*
 * Two bitmap helpers: one shrinks a bitmap by a uniform factor, and the other resizes it into a
 * new ARGB_8888 bitmap with rounded corners. The top-level wrappers at the end expose both as
 * plain functions for Java callers.
 */
package com.prirovio.fundesktopcomponent.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

fun Bitmap.scaleCompress(scale: Float = 0.4F): Bitmap {
    val matrix = Matrix()
    matrix.setScale(scale, scale)
    // The matrix applies the scale while copying the whole source. With the default 0.4, a
    // 1000x500 bitmap becomes about 400x200, and filter=true smooths the result.
    return Bitmap.createBitmap(this, 0, 0, this.width, this.height, matrix, true)
}


fun Bitmap.createRoundedBitmap(
    targetWidth: Int,
    targetHeight: Int,
    radiusScaled: Float = 0.1F
): Bitmap {
    // Scaling first makes the shader's bitmap exactly the size of the rectangle drawn below, so it
    // maps onto it 1:1.
    val scaledBitmap: Bitmap = Bitmap.createScaledBitmap(this, targetWidth, targetHeight, true)

    // The radius comes from the scaled width only, not the height. For example, width 200 with the
    // default 0.1 gives 20px corners on both axes.
    val radius = scaledBitmap.width * radiusScaled

    val paint = Paint()
    paint.isAntiAlias = true
    paint.shader = BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

// 创建一个目标尺寸的位图
    val roundedBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
    // 创建位图的画布
    val canvas = Canvas(roundedBitmap)
    // 创建画布的缓冲区
    val rectF = RectF()
    rectF.set(0f, 0f, targetWidth.toFloat(), targetHeight.toFloat())
    // 调用画布的缓冲区域填充画笔
    canvas.drawRoundRect(rectF, radius, radius, paint)
    return roundedBitmap
}

@JvmName("scaleCompressOf") fun scaleCompress(bitmap: Bitmap, scale: Float = 0.4F) = bitmap.scaleCompress(scale)

@JvmName("createRoundedBitmapOf") fun createRoundedBitmap(bitmap: Bitmap, targetWidth: Int, targetHeight: Int, radiusScaled: Float = 0.1F) =
    bitmap.createRoundedBitmap(targetWidth, targetHeight, radiusScaled)
