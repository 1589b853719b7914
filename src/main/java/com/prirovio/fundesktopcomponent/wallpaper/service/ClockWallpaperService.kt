/*
 * Runs a live wallpaper that draws an analog clock from four PNG files in the app's files
 * directory: a background stretched to the screen, then hour, minute and second hands. onCreate
 * decodes the images and sizes them against the display. While the wallpaper is visible, a
 * Runnable on a main-looper Handler calls draw and reposts itself every 16 ms, or every 33 ms in
 * power-save mode. onVisibilityChanged starts and stops that loop, and onDestroy cancels it before
 * recycling the bitmaps.
 */
package com.prirovio.fundesktopcomponent.wallpaper.service

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.icu.util.Calendar
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.service.wallpaper.WallpaperService
import android.util.DisplayMetrics
import android.util.Log
import android.view.SurfaceHolder
import android.view.WindowManager

class ClockWallpaperService : WallpaperService() {
    companion object {
        const val CLOCK_BG_PATH = "clock_bg.png"
        const val CLOCK_HOUR_PATH = "clock_hour.png"
        const val CLOCK_MINUTE_PATH = "clock_minute.png"
        const val CLOCK_SECOND_PATH = "clock_second.png"
    }

    override fun onCreateEngine(): Engine = ClockWallpaperEngine()

    /**
     * draw runs on the main thread, because the Handler is bound to the main Looper.
     */
    inner class ClockWallpaperEngine : Engine() {

        var handler: Handler? = null

        private var mSurfaceHolder: SurfaceHolder? = null
        private var mWidth = 0
        private var mHeight = 0
        private var mPaint: Paint? = null

        // 绘制对象
        private var bgBitmap: Bitmap? = null
        private var hourBitmap: Bitmap? = null
        private var minBitmap: Bitmap? = null
        private var secondBitmap: Bitmap? = null
        private var srcBgRect: Rect? = null
        private var dstBgRect: Rect? = null
        private var dstHourRect: Rect? = null
        private var srcHourRect: Rect? = null
        private var dstMinRect: Rect? = null
        private var srcMinRect: Rect? = null
        private var dstSecRect: Rect? = null
        private var srcSecRect: Rect? = null

        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
            Log.e("TAG", "onCreate")
            try {
                handler = Handler(Looper.getMainLooper())
                val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                // 得到屏幕宽高
                mWidth = metrics.widthPixels
                mHeight = metrics.heightPixels
                // 获取SurfaceHolder
                mSurfaceHolder = surfaceHolder
                // 初始化背景图
                val dir = applicationContext.filesDir.absolutePath
                // All four decodes share one try. A file that fails to decode makes its !! throw,
                // which leaves that image and every later one null while creation continues.
                bgBitmap = BitmapFactory.decodeFile("$dir/${CLOCK_BG_PATH}")
                srcBgRect = Rect(0, 0, bgBitmap!!.width, bgBitmap!!.height)
                dstBgRect = Rect(0, 0, mWidth, mHeight)
                // 初始化时针
                hourBitmap = BitmapFactory.decodeFile("$dir/${CLOCK_HOUR_PATH}")
                srcHourRect = Rect(0, 0, hourBitmap!!.width, hourBitmap!!.height)
                // Each hand is placed with its bottom center at the origin. A 20×200 bitmap maps
                // to (-10, -200, 10, 0), so once draw moves the origin to the screen center, the
                // hand points to 12 and rotates about its base.
                dstHourRect =
                    Rect(-hourBitmap!!.width / 2, -hourBitmap!!.height, hourBitmap!!.width / 2, 0)
                // 初始化分针
                minBitmap = BitmapFactory.decodeFile("$dir/${CLOCK_MINUTE_PATH}")
                srcMinRect = Rect(0, 0, minBitmap!!.width, minBitmap!!.height)
                dstMinRect =
                    Rect(-minBitmap!!.width / 2, -minBitmap!!.height, minBitmap!!.width / 2, 0)
                // 初始化秒针
                secondBitmap = BitmapFactory.decodeFile("$dir/${CLOCK_SECOND_PATH}")
                srcSecRect = Rect(0, 0, secondBitmap!!.width, secondBitmap!!.height)
                dstSecRect = Rect(
                    -secondBitmap!!.width / 2,
                    -secondBitmap!!.height,
                    secondBitmap!!.width / 2,
                    0
                )
            } catch (e: Exception) {
            }
            // The Paint is created outside the try, so it exists even when image loading fails.
            mPaint = Paint()
        }

        var visible = false
        // This is the delay between frames in milliseconds: 16 gives about 60 frames per second
        // and 33 about 30.
        var updateInterval: Long = 16
        private val drawFrame = object : Runnable {
            override fun run() {
                draw()
                // A run that finds the wallpaper hidden still draws once but does not repost, so a
                // frame already queued at hide time ends the loop.
                if (!visible) return
                handler?.postDelayed(this, updateInterval)
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            Log.e("TAG", "onVisibilityChanged: visible = $visible")
            this.visible = visible
            // visible is set before posting so the first run keeps the loop going, and hiding
            // removes any queued frame.
            if (visible) {
                setOptimalFrameRate()
                handler?.post(drawFrame) // 启动绘制任务
            } else {
                handler?.removeCallbacks(drawFrame) // 停止绘制任务
            }

        }

        fun setOptimalFrameRate() {
            // 根据需要调整更新间隔
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            // This is rechecked only when the wallpaper becomes visible, so a power-save change
            // applies from the next show.
            updateInterval = if (powerManager.isPowerSaveMode) {
                33
            } else {
                16
            }
        }

        fun draw() {
            // 获取当前时间
            val calendar = Calendar.getInstance()
            // HOUR is the 12-hour field, 0 to 11, and only whole units are used. At 3:40 the hour
            // hand turns 90° and the minute hand turns 240°.
            val hour = calendar[Calendar.HOUR]
            val minute = calendar[Calendar.MINUTE]
            val second = calendar[Calendar.SECOND]
            // 获取canvas
            var canvas: Canvas? = null
            // 进行绘制
            canvas = mSurfaceHolder?.lockCanvas()
            // A canvas is posted back only when one was locked. An image that failed to load in
            // onCreate is left out.
            if (canvas != null) {
                bgBitmap?.let { canvas.drawBitmap(it, srcBgRect, dstBgRect!!, mPaint) }
                // The translate comes before the first save, so each restore returns to the
                // centered origin. Each hand then turns from 0° instead of adding to the previous
                // hand's angle.
                canvas.translate(mWidth / 2f, mHeight / 2f)
                canvas.save()
                canvas.rotate(hour * 30.0f, 0f, 0f) // 每小时旋转30度
                hourBitmap?.let { canvas.drawBitmap(it, srcHourRect, dstHourRect!!, mPaint) }
                canvas.restore()
                canvas.save()
                canvas.rotate(minute * 6.0f, 0f, 0f) // 每分钟旋转6度
                minBitmap?.let { canvas.drawBitmap(it, srcMinRect, dstMinRect!!, mPaint) }
                canvas.restore()
                canvas.save()
                canvas.rotate(second * 6.0f, 0f, 0f) // 每秒钟旋转6度
                secondBitmap?.let { canvas.drawBitmap(it, srcSecRect, dstSecRect!!, mPaint) }
                canvas.restore()
            }
            if (canvas != null) {
                mSurfaceHolder?.unlockCanvasAndPost(canvas)
            }
        }

        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            super.onSurfaceCreated(holder)
            Log.e("TAG", "onSurfaceCreated")
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            super.onSurfaceDestroyed(holder)
            Log.e("TAG", "onSurfaceDestroyed")
        }

        // Callbacks are removed before the bitmaps are recycled, so no queued frame draws a
        // recycled bitmap.
        override fun onDestroy() {
            handler?.removeCallbacks(drawFrame)
            handler = null
            super.onDestroy()
            bgBitmap?.recycle()
            bgBitmap = null
            hourBitmap?.recycle()
            hourBitmap = null
            minBitmap?.recycle()
            minBitmap = null
            secondBitmap?.recycle()
            secondBitmap = null
        }

    }

}
