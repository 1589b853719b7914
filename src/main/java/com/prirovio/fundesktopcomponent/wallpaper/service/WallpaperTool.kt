/*
 * Sets device wallpapers from files the app already holds, in two ways. Static images are decoded
 * and handed straight to WallpaperManager for the home screen or the lock screen. The live
 * variants only open the system live-wallpaper chooser, pointed at VideoWallpaperService or
 * ClockWallpaperService in this package. Each function is a Context extension that checks for the
 * needed file or files first and reports problems through MyToast.
 */
package com.prirovio.fundesktopcomponent.wallpaper.service

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import com.prirovio.fundesktopcomponent.widget.MyToast
import java.io.File

/**
 * 设置静态图片桌面壁纸
 */
fun Context.SetStaticSystemWallpaper(filePath: String, success: (() -> Unit)?) {
    // success runs only when setBitmap returns a nonzero wallpaper ID, and it may be null. A
    // missing file or a zero ID shows a toast instead. So does any exception.
    try {
        val file = File(filePath)
        if (file.exists()) {
            val bitmap = BitmapFactory.decodeFile(filePath)
            val wallpaperManager = WallpaperManager.getInstance(this)
            // The null crop hint uses the whole bitmap, and true allows the change to be backed
            // up. FLAG_SYSTEM limits the change to the home screen. A return of 0 means the set
            // failed.
            val wallpaperId = wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM)
            if (wallpaperId != 0) {
                success?.invoke()
            }else{
                MyToast(this, "设置图片壁纸失败").show()
            }
        }else{
            MyToast(this, "文件不存在").show()
        }

    } catch (e: Exception) {
        MyToast(this, "设置图片壁纸失败").show()
    }
}

/**
 * 设置静态图片锁屏壁纸
 */
fun Context.SetStaticLockWallpaper(filePath: String, success: (() -> Unit)?) {
    try {
        val file = File(filePath)
        if (file.exists()) {
            val bitmap = BitmapFactory.decodeFile(filePath)
            val wallpaperManager = WallpaperManager.getInstance(this)
            // Same flow as the home-screen version, but FLAG_LOCK applies the image to the lock
            // screen only.
            val wallpaperId = wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
            if (wallpaperId != 0) {
                success?.invoke()
            } else {
                MyToast(this, "设置锁屏图片失败").show()
            }
        } else {
            MyToast(this, "文件不存在").show()
        }

    } catch (e: Exception) {
        MyToast(this, "设置锁屏图片失败").show()
    }
}
/**
 * 设置视频动态壁纸
 */
fun Context.SetVideoLiveWallpaper(videoPath:String) {
    try {
        val file = File(videoPath)
        if (file.exists()) {
            // The intent asks the system to show VideoWallpaperService from this package in its
            // live-wallpaper chooser. The wallpaper is only applied once the user confirms there.
            val intent = Intent()
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(
                    packageName,
                    VideoWallpaperService::class.java.canonicalName!!
                )
            )
            startActivity(intent)
        }else{
            MyToast(this, "文件不存在").show()
        }
    } catch (e: Exception) {

    }
}
/**
 * 设置视频动态壁纸
 */
fun Context.SetVideoLiveWallpaperByUrl() {
    // Opens the same chooser as SetVideoLiveWallpaper without checking any file first.
    try {
        val intent = Intent()
        intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        intent.putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
            ComponentName(
                packageName,
                VideoWallpaperService::class.java.canonicalName!!
            )
        )
        startActivity(intent)
    } catch (e: Exception) {

    }
}

/**
 * 设置时钟动态壁纸
 */
fun Context.SetClockLiveWallpaper(){
    try {
        // Each path is filesDir's absolute path, then "/", then one of ClockWallpaperService's
        // relative path constants. The background, hour, minute and second files are checked in
        // that order. The first missing one stops the chain with the same toast.
        val path = filesDir.absolutePath+"/"+ClockWallpaperService.CLOCK_BG_PATH
        if(File(path).exists()){
            val hourPath = filesDir.absolutePath+"/"+ClockWallpaperService.CLOCK_HOUR_PATH
            if(File(hourPath).exists()){
                val minutePath = filesDir.absolutePath+"/"+ClockWallpaperService.CLOCK_MINUTE_PATH
                if(File(minutePath).exists()){
                    val secondPath = filesDir.absolutePath+"/"+ClockWallpaperService.CLOCK_SECOND_PATH
                    if(File(secondPath).exists()){
                        // ClockWallpaperService is offered to the chooser only after all four
                        // files are found.
                        val intent = Intent()
                        intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                        intent.putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            ComponentName(
                                packageName,
                                ClockWallpaperService::class.java.canonicalName!!
                            )
                        )
                        startActivity(intent)
                    }else{
                        MyToast(this,"文件缺失").show();
                    }
                }else{
                    MyToast(this,"文件缺失").show();
                }
            }else{
                MyToast(this,"文件缺失").show();
            }
        }else{
            MyToast(this,"文件缺失").show();
        }
    }catch (e:Exception){

    }
}
