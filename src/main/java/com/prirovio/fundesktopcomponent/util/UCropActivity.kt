/*
 * Crop screen: loads the image at EXTRA_INPUT_PATH into ucrop's view with the requested aspect
 * ratio and lets the user adjust it. On finish it writes the cut region as a JPEG into the cache
 * directory and returns that path. The cut is taken from the visible crop frame through the
 * inverse image matrix. If that fails, it falls back to a centred crop of the decoded file. Cancel
 * finishes with no result set.
 */
package com.prirovio.fundesktopcomponent.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.prirovio.fundesktopcomponent.R
import com.yalantis.ucrop.view.UCropView
import java.io.File
import java.io.FileOutputStream

/**
 * 裁剪页（activity_ucrop）：用 ucrop 的 UCropView 显示图片和裁剪框，手势缩放/移动后点完成，
 * 按裁剪框切出图片存到缓存目录，路径放在 UCrop.EXTRA_IMAGE_PATH 里返回
 */
class UCropActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_INPUT_PATH = "inputPath"
        const val EXTRA_ASPECT_RATIO = "aspectRatio"
    }

    private lateinit var uCropView: UCropView
    private lateinit var inputPath: String
    private lateinit var outputFile: File
    private var aspectRatio = 1f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ucrop)
        // Without an input path the screen closes at once and the rest of setup is skipped.
        inputPath = intent.getStringExtra(EXTRA_INPUT_PATH) ?: run { finish(); return }
        aspectRatio = intent.getFloatExtra(EXTRA_ASPECT_RATIO, 1f)
        // A timestamped name keeps earlier crop results in the cache from being overwritten.
        outputFile = File(cacheDir, "crop_${System.currentTimeMillis()}.jpg")
        uCropView = requireViewById(R.id.ucrop)
        uCropView.cropImageView.targetAspectRatio = aspectRatio
        // The second URI is the output given to ucrop; cropAndFinish writes this same file itself.
        uCropView.cropImageView.setImageUri(Uri.fromFile(File(inputPath)), Uri.fromFile(outputFile))
        requireViewById<View>(R.id.tv_cancel).setOnClickListener { finish() }
        requireViewById<View>(R.id.tv_finish).setOnClickListener { cropAndFinish() }
    }

    private fun cropAndFinish() {
        // If the view path fails and the file cannot be decoded either, the method returns with no
        // result and the screen stays open.
        val cropped = cropFromView() ?: centerCrop(BitmapFactory.decodeFile(inputPath) ?: return)
        FileOutputStream(outputFile).use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The path extra is added to the launching intent, which is sent back as the result.
        setResult(RESULT_OK, intent.putExtra(UCrop.EXTRA_IMAGE_PATH, outputFile.path))
        finish()
    }

    /** 裁剪框（view 坐标）经图片矩阵的逆变换换算到图片坐标后切图；图片未加载到 view 时为 null */
    private fun cropFromView(): Bitmap? {
        val imageView = uCropView.cropImageView
        val bitmap = imageView.viewBitmap ?: return null
        val rect = RectF(uCropView.overlayView.cropViewRect)
        if (rect.isEmpty) return null
        val inverse = Matrix()
        if (!imageView.imageMatrix.invert(inverse)) return null
        // Maps the view-space frame into bitmap pixels. An image drawn at scale 0.5 turns a 400px
        // frame into an 800px region.
        inverse.mapRect(rect)
        // Clamping keeps the region inside the bitmap and at least one pixel wide and tall. On a
        // 1000×800 bitmap, a left of -3.2 becomes 0 and a width of 1020 becomes 1000.
        val left = rect.left.toInt().coerceIn(0, bitmap.width - 1)
        val top = rect.top.toInt().coerceIn(0, bitmap.height - 1)
        val width = rect.width().toInt().coerceIn(1, bitmap.width - left)
        val height = rect.height().toInt().coerceIn(1, bitmap.height - top)
        return Bitmap.createBitmap(bitmap, left, top, width, height)
    }

    /** 图片还没显示出来时按初始裁剪框（居中、目标比例）切图 */
    private fun centerCrop(bitmap: Bitmap): Bitmap {
        var width = bitmap.width
        // Takes the largest centred area with the target ratio. A 1200×900 bitmap at ratio 0.75
        // first gives height 1600, which is too tall, so height becomes 900 and width 675, offset
        // 262 from the left.
        var height = (width / aspectRatio).toInt()
        if (height > bitmap.height) {
            height = bitmap.height
            width = (height * aspectRatio).toInt()
        }
        return Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width.coerceAtLeast(1), height.coerceAtLeast(1))
    }
}
