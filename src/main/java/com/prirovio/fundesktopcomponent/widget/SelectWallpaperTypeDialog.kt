/*
 * A bottom-anchored dialog that applies a wallpaper item to the home screen, the lock screen, or
 * both. Tapping a target first picks the source URL by resource type: cover image for type 3,
 * video for type 4. It then reuses a local copy in the app's external Downloads folder, or
 * downloads one through WallpaperDownloadHelper. The file path is handed to the static setters or
 * to the live-wallpaper setter. The caller-supplied listener is told which target was chosen.
 */
package com.prirovio.fundesktopcomponent.widget

import android.app.Dialog
import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.LifecycleCoroutineScope
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.databinding.DialogSelectWallpaperTypeBinding
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.wallpaper.WallpaperDownloadHelper
import com.prirovio.fundesktopcomponent.wallpaper.bean.WallpaperBean
import com.prirovio.fundesktopcomponent.wallpaper.service.SetStaticLockWallpaper
import com.prirovio.fundesktopcomponent.wallpaper.service.SetStaticSystemWallpaper
import com.prirovio.fundesktopcomponent.wallpaper.service.SetVideoLiveWallpaper
import com.prirovio.fundesktopcomponent.wallpaper.service.SetVideoLiveWallpaperByUrl
import java.io.File

class SelectWallpaperTypeDialog(
    context: Context,
    lifecycleScope: LifecycleCoroutineScope,
    wallpaperBean: WallpaperBean
) : Dialog(context) {

    /**
     * Initialised before the init block runs, so setContentView there can already use
     * binding.root.
     */
    val binding: DialogSelectWallpaperTypeBinding =
        DialogSelectWallpaperTypeBinding.inflate(layoutInflater)

    /**
     * Receives a label for the chosen target ("桌面", "锁屏" or "all") after a static set call has
     * been started.
     */
    var listener: OnSetWallpaperListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        // Assigning the attributes back makes the window apply the width, height and gravity
        // changed in place above.
        window?.attributes = window?.attributes
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setWindowAnimations(R.style.dialogWindowAnim)
        window?.setDimAmount(0.1f)

        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        binding.tvDeskWallpaper.setOnClickListener {
            // Target codes used by setStaticWallpapers: 0 is home screen, 1 is lock screen, 2 is
            // both.
            handleSetWallpaper(context, 0, wallpaperBean, lifecycleScope)
        }

        binding.tvLockWallpaper.setOnClickListener {
            handleSetWallpaper(context, 1, wallpaperBean, lifecycleScope)
        }

        binding.tvAllWallpaper.setOnClickListener {
            handleSetWallpaper(context, 2, wallpaperBean, lifecycleScope)
        }
    }

    interface OnSetWallpaperListener {
        fun onSetWallpaperSuccess(type: String)
    }

    private fun handleSetWallpaper(
        context: Context,
        type: Int,
        wallpaperBean: WallpaperBean,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        // An unknown resType, or a null result from extractFileInfo (which has already shown its
        // toast), ends the click with nothing downloaded or set.
        val (url, fileName) = when (wallpaperBean.resType) {
            RES_TYPE_IMAGE -> extractFileInfo(wallpaperBean.coverUrl, "图片地址为空") ?: return
            RES_TYPE_VIDEO -> extractFileInfo(wallpaperBean.videoUrl, "视频地址为空") ?: return
            else -> {
                MyToast(context, "壁纸类型不存在").show()
                return
            }
        }

        // For example, a URL ending in "/x/wp.jpg" gives "<Downloads dir>/wp.jpg". Any URL with
        // the same last segment reuses that file instead of downloading again.
        val filePath = "${getSavePath(context)}/$fileName"
        if (File(filePath).exists()) {
            setWallpapers(wallpaperBean.resType, type, context, filePath)
        } else {
            // Only onSuccess continues the flow, using the path the helper reports.
            WallpaperDownloadHelper(lifecycleScope).downloadFile(
                context,
                url,
                filePath,
                object : WallpaperDownloadHelper.DownloadCallback {
                    override fun onSuccess(filePath: String) {
                        setWallpapers(wallpaperBean.resType, type, context, filePath)
                    }
                }
            )
        }
    }

    /**
     * Returns the URL paired with its last path segment, or null after a toast. A URL without "/"
     * gives lastIndexOf -1, so substring(0) keeps the whole string as the name.
     */
    private fun extractFileInfo(url: String?, errorMessage: String): Pair<String, String>? {
        if (TextUtils.isEmpty(url)) {
            MyToast(context, errorMessage).show()
            return null
        }

        return try {
            val fileName = url!!.substring(url.lastIndexOf("/") + 1)
            Pair(url, fileName)
        } catch (e: Exception) {
            MyToast(context, "文件名解析失败").show()
            e.printStackTrace()
            null
        }
    }

    /**
     * Any resType other than 3 or 4 falls through with no action.
     */
    private fun setWallpapers(resType: Int, type: Int, context: Context, filePath: String) {
        when (resType) {
            RES_TYPE_IMAGE -> setStaticWallpapers(context, type, filePath)
            RES_TYPE_VIDEO -> setLiveWallpaper(filePath)
        }
    }

    /**
     * In each branch the listener is notified right after the set call is issued, not inside its
     * completion lambda. Only that lambda shows the toast and dismisses.
     */
    private fun setStaticWallpapers(context: Context, type: Int, filePath: String) {
        when (type) {
            0 -> {
                // 设置桌面壁纸
                context.SetStaticSystemWallpaper(filePath) {
                    MyToast(context, "设置成功").show()
                    dismiss()
                }
                listener?.onSetWallpaperSuccess("桌面")
            }

            1 -> {
                // 设置锁屏壁纸
                context.SetStaticLockWallpaper(filePath) {
                    MyToast(context, "设置成功").show()
                    dismiss()
                }
                listener?.onSetWallpaperSuccess("锁屏")
            }

            // Both setters are started back to back on the same file. The lock-screen lambda shows
            // the single success toast, while the home-screen lambda only dismisses.
            2 -> {
                // 两者同时设置
                context.SetStaticSystemWallpaper(filePath) {
                    dismiss()
                }
                context.SetStaticLockWallpaper(filePath) {
                    MyToast(context, "设置成功").show()
                    dismiss()
                }
                listener?.onSetWallpaperSuccess("all")
            }
        }
    }

    /**
     * The target code is not used for video. The path is stored in the shared Constant before the
     * live wallpaper is started with it.
     */
    private fun setLiveWallpaper(filePath: String) {
        Constant.liveWallpaperVideoPath = filePath
        context.SetVideoLiveWallpaper(filePath)
        dismiss()
    }

    /**
     * The URL goes into Constant first because SetVideoLiveWallpaperByUrl takes no argument.
     */
    private fun setLiveWallpaperByUrl(videoUrl: String) {
        Constant.liveWallpaperVideoUrl = videoUrl
        context.SetVideoLiveWallpaperByUrl()
        dismiss()
    }

    private fun getSavePath(context: Context): String {
        // This is the app-specific external Downloads directory. getExternalFilesDir returns null
        // when external storage is unavailable, and the !! then throws.
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath
    }

    companion object {
        /**
         * resType values carried by WallpaperBean that this dialog can handle.
         */
        private const val RES_TYPE_IMAGE = 3
        private const val RES_TYPE_VIDEO = 4
    }
}
