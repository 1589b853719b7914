/*
 * Copies a local file into the shared media store so the gallery shows it, choosing image or video
 * from its extension. From Android 10 it inserts a row under a relative path and streams the bytes
 * through the returned URI. Before that it copies the file into the public directory itself and
 * registers that path. All work runs on the caller's thread, and errors propagate to the caller.
 */
package com.prirovio.fundesktopcomponent.util

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File

/**
 * 把文件放进系统相册（MediaStore），按扩展名分图片或视频。
 */
object FileCopyUtil {

    fun putFileToGallery(context: Context, file: File) {
        // The extension is lower-cased before the MIME lookup. An unknown extension falls back to
        // video/mp4 only for "mp4" and to image/jpeg otherwise, so a file named "x.abc" is stored
        // as a JPEG image.
        val extension = file.extension.lowercase()
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            ?: if (extension == "mp4") "video/mp4" else "image/jpeg"
        val isVideo = mimeType.startsWith("video/")
        val collection = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val directory = if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The file lands under Movies or Pictures, in a subfolder named by Constant.TAG.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, directory + "/" + Constant.TAG)
        } else {
            // Before Android 10 the gallery indexes a file copied into the public directory.
            val target = File(Environment.getExternalStoragePublicDirectory(directory), Constant.TAG + "/" + file.name)
            // Overwrites any file of the same name there; copyTo also creates the missing folders.
            file.copyTo(target, true)
            values.put(MediaStore.MediaColumns.DATA, target.absolutePath)
            context.contentResolver.insert(collection, values)
            return
        }
        // Throws when the resolver refuses the insert, so callers must be ready for the exception.
        val uri = context.contentResolver.insert(collection, values) ?: throw IllegalStateException("相册写入失败")
        context.contentResolver.openOutputStream(uri)?.use { output ->
            file.inputStream().use { it.copyTo(output) }
        }
    }
}
