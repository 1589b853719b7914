/*
 * A bottom dialog that plays an instructional video from explainPath and offers ways out: go to
 * the launcher, acknowledge, or close. It also has a "don't show again" toggle kept in
 * SharedPreferences. The ExoPlayer is built with the dialog and prepared in init. Because
 * playWhenReady is set, the video starts once it is buffered and plays a single time. Each of the
 * three exit buttons calls release() before dismiss().
 */
package com.prirovio.fundesktopcomponent.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.databinding.DialogAddWidgetExplainBinding
import com.prirovio.fundesktopcomponent.util.SharedPreferencesHelper

/**
 * 展示将小组件添加到桌面的操作说明弹窗
 */
class ShowAddWidgetToDesktopExplainDialog(context: Context, explainPath: String) :
    Dialog(context) {
    /**
     * Declared without an initializer and assigned in init after requestWindowFeature, which must
     * precede setContentView.
     */
    val binding: DialogAddWidgetExplainBinding

    // 媒体源工厂
    private val dataSourceFactory: DataSource.Factory =
        DefaultDataSourceFactory(context, Util.getUserAgent(context, "fundesktopcomponent"))
    /**
     * Progressive sources read a single media file over the default data source.
     */
    private val factory: ProgressiveMediaSource.Factory =
        ProgressiveMediaSource.Factory(dataSourceFactory)

    // 播放器实例，用于播放指定内容
    val itemPlayer: ExoPlayer = ExoPlayer.Builder(context).build()

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogAddWidgetExplainBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // Outside taps do not dismiss the dialog.
        setCanceledOnTouchOutside(false)
        val window = window!!
        val wl = window.attributes
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
        wl.gravity = Gravity.BOTTOM
        window.attributes = wl
        window.setBackgroundDrawableResource(android.R.color.transparent)
        itemPlayer.repeatMode = Player.REPEAT_MODE_OFF
        binding.playerView.player = itemPlayer
        itemPlayer.playWhenReady = true
        itemPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
            }
        })
        val mediaSource =
            factory.createMediaSource(MediaItem.fromUri(explainPath)) // 用我自己创建的工厂，将这个视频链接创建成一个 MediaSource
        // true resets playback to the start of the new source.
        itemPlayer.setMediaSource(mediaSource, true)
        itemPlayer.prepare()
        binding.tvToDesktop.setOnClickListener {
            val launcherIntent = Intent(Intent.ACTION_MAIN)
            launcherIntent.addCategory(Intent.CATEGORY_HOME)
            // NEW_TASK lets startActivity work when the dialog's context is not an Activity.
            launcherIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(launcherIntent)
            release()
            dismiss()
        }
        binding.tvKnow.setOnClickListener {
            release()
            dismiss()
        }
        binding.llNoMoreTips.setOnClickListener {
            val sp = SharedPreferencesHelper(context)
            // The stored flag defaults to false and is inverted on each tap. The icon shows
            // checked_ring when the new value becomes true.
            val isChecked = sp.getBoolean("isShowExplainDialog", false)
            if (isChecked) {
                binding.ivChecked.setImageResource(R.mipmap.no_check_ring)
            } else {
                binding.ivChecked.setImageResource(R.mipmap.checked_ring)
            }
            sp.putBoolean("isShowExplainDialog", isChecked.not())
        }
        binding.ivClose.setOnClickListener {
            release()
            dismiss()
        }
    }

    /**
     * A released ExoPlayer cannot play again, so the dialog is not meant to be reshown after this.
     */
    fun release() {
        itemPlayer.release()
    }
}
