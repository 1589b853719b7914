/*
 * Plays one media file, given by the "explainPath" intent extra, in a player view using ExoPlayer.
 * The data source factory, the progressive media source factory and the player are all lazy, so
 * they are first built inside onCreate, after mContext is available. The media source is created
 * from the path, handed to the player and prepared. Playback starts once it is ready and stops at
 * the end. Without the extra, no player is attached to the view.
 */
package com.prirovio.fundesktopcomponent.mine

import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.databinding.ActivityPlayExplainBinding

class PlayExplainActivity : BaseActivity() {
    private lateinit var binding: ActivityPlayExplainBinding
    /**
     * Streams go through DefaultDataSourceFactory, with a user agent built from the
     * "fundesktopcomponent" name, so both local and network URIs can be opened.
     */
    private val dataSourceFactory: DataSource.Factory by lazy { DefaultDataSourceFactory(
        mContext,
        Util.getUserAgent(
            mContext,
            "fundesktopcomponent"
        )
    ) }

    private val factory by lazy { ProgressiveMediaSource.Factory(dataSourceFactory) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sink(null)
        binding = ActivityPlayExplainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val explainPath = intent.getStringExtra("explainPath")
        explainPath?.run {
            itemPlayer.repeatMode = ExoPlayer.REPEAT_MODE_OFF//播放结束后不重复播放
            binding.playerView.player = itemPlayer
            itemPlayer.playWhenReady = true
            itemPlayer.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                }
            })
            // Inside run, this is the path string, which is turned into a MediaItem URI.
            val mediaSource = factory.createMediaSource(MediaItem.fromUri(this))
            // Passing true resets the position to the start. prepare must follow setMediaSource so
            // that loading begins, and playWhenReady then starts playback as soon as it has
            // buffered.
            itemPlayer.setMediaSource(mediaSource, true)
            itemPlayer.prepare()
        }
    }

    /**
     * Built on first use in onCreate, once mContext is set.
     */
    val itemPlayer: ExoPlayer by lazy { ExoPlayer.Builder(mContext).build() }

}
