/*
 * Plays a video file as a looping, muted live wallpaper. Each new surface gets a fresh MediaPlayer
 * bound to it, which is prepared and started at once. Visibility changes pause and resume the
 * player, and surface destruction releases it.
 */
package com.prirovio.fundesktopcomponent.wallpaper.service

import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder

import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.util.L

class VideoWallpaperService : WallpaperService() {
    companion object {
    }

    override fun onCreateEngine(): Engine = VideoWallpaperEngine()

    private inner class VideoWallpaperEngine : Engine() {
        private var mMediaPlayer: MediaPlayer? = null

        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
                // Before onSurfaceCreated and after onSurfaceDestroyed the player is null, so
                // these calls do nothing.
                mMediaPlayer?.start()
            } else {
                mMediaPlayer?.pause()
            }
        }

        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            super.onSurfaceCreated(holder)
            mMediaPlayer = MediaPlayer()
            mMediaPlayer!!.setSurface(holder!!.surface)
            try {
                mMediaPlayer!!.setDataSource(Constant.liveWallpaperVideoPath)
                mMediaPlayer!!.isLooping = true
                mMediaPlayer!!.setVolume(0f, 0f)
                // prepare blocks until the player is ready. It has to follow setDataSource and
                // come before start.
                mMediaPlayer!!.prepare()
                mMediaPlayer!!.start()
                L.e("TAG, onSurfaceCreated")
            } catch (e: Exception) {
                e.printStackTrace()
                L.e("TAG, onSurfaceCreated：Exception=" + e.message)
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            super.onSurfaceDestroyed(holder)
            mMediaPlayer?.release()
            mMediaPlayer = null
        }
    }

}
