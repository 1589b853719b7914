/*
 * Downloads one wallpaper file from a URL to a given path, adds it to the gallery, then reports
 * the path to the caller. downloadFile rejects an empty URL with a toast; otherwise it passes the
 * work to ApplyPermissionHelper.checkPermission in a block that shows a loading dialog and
 * launches a coroutine in the lifecycle scope. On the IO dispatcher, the coroutine streams the
 * HTTP body into the file and calls FileCopyUtil.putFileToGallery. It then shows a toast,
 * dismisses the dialog and calls onSuccess; any exception instead shows a failure toast with its
 * message.
 */
package com.prirovio.fundesktopcomponent.wallpaper

import android.content.Context

import androidx.lifecycle.LifecycleCoroutineScope

import com.prirovio.fundesktopcomponent.util.ApplyPermissionHelper
import com.prirovio.fundesktopcomponent.util.FileCopyUtil
import com.prirovio.fundesktopcomponent.widget.LoadingDialog
import com.prirovio.fundesktopcomponent.widget.MyToast

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 动态壁纸下载辅助
 */
class WallpaperDownloadHelper(private val lifecycleScope: LifecycleCoroutineScope) {

    /**
     * Created by the first download that reaches the permission block, then reused by later calls
     * on this helper.
     */
    var loadingDialog: LoadingDialog? = null
    private var downloadCallback: DownloadCallback? = null

    interface DownloadCallback {
        fun onSuccess(filePath: String)
    }

    /**
     * 下载文件
     *
     * @param fileUrl  文件地址
     * @param filePath 文件保存地址
     */
    fun downloadFile(
        mContext: Context,
        fileUrl: String,
        filePath: String,
        downloadCallback: DownloadCallback
    ) {
        this.downloadCallback = downloadCallback
        // An empty URL stops here, before any permission request, dialog or callback.
        if (fileUrl.isEmpty()) {
            MyToast(mContext, "数据错误，无法下载").show()
            return
        }
        val permission = arrayOf(
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO",
        )
        val applyPermissionHelper = ApplyPermissionHelper()
        applyPermissionHelper.checkPermission(mContext, permission) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(mContext, "正在保存")
            }
            loadingDialog?.show()

            lifecycleScope.launch {
                try {
                    val outFile = File(filePath)
                    withContext(Dispatchers.IO) {
                        val url = URL(fileUrl)
                        val conn = url.openConnection() as HttpURLConnection
                        conn.connect()
                        val input = conn.inputStream
                        val fos = FileOutputStream(outFile)
                        val buffer = ByteArray(8192)
                        var len: Int
                        // read returns -1 at end of stream, and only len bytes are written, so a
                        // final 3000-byte chunk writes 3000 bytes, not 8192.
                        while (input.read(buffer).also { len = it } > 0) {
                            fos.write(buffer, 0, len)
                        }
                        fos.close()
                        input.close()
                        FileCopyUtil.putFileToGallery(mContext, outFile)
                    }
                    MyToast(mContext, "保存成功\r\n可在本地相册查看").show()
                    loadingDialog?.dismiss()
                    downloadCallback.onSuccess(filePath)
                } catch (e: Exception) {
                    MyToast(mContext, "保存失败\r\n${e.message}").show()
                    loadingDialog?.dismiss()
                }
            }

        }
    }
}
