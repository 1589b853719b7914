/*
 * Shows a list of wallpaper beans in a RecyclerView where every item has its own ExoPlayer and a
 * Glide cover image that stays visible until that player reaches the ready state. The host
 * activity controls playback by calling playVideo, stopVideo and noPlayVideoAndShowPreviewImg on
 * holders as the visible page changes, and currentShowPosition links those calls. Every holder
 * ever created is kept so that stopPlay and release can reach all players. Item buttons only
 * forward to the nullable callback properties, which the host assigns.
 */
package com.prirovio.fundesktopcomponent.wallpaper.adapter

import android.content.Context
import android.icu.util.Calendar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.databinding.ItemWallpaperPreviewViewBinding
import com.prirovio.fundesktopcomponent.util.LunarCalender
import com.prirovio.fundesktopcomponent.wallpaper.WallpaperDetailActivity
import com.prirovio.fundesktopcomponent.wallpaper.bean.WallpaperBean

class WallpaperItemAdapter(
    private var context: WallpaperDetailActivity,
    private var list: ArrayList<WallpaperBean>
) : RecyclerView.Adapter<WallpaperItemAdapter.ItemViewHolder>() {

    /**
     * Starts at -1, meaning nothing has played yet. Set by playVideo and read by
     * noPlayVideoAndShowPreviewImg so it does not reload the item already on show.
     */
    private var currentShowPosition = -1

    /**
     * Each callback is optional: if it is null, the matching click does nothing. collectedFunction
     * also receives the position captured when the item was bound.
     */
    var collectedFunction: ((WallpaperBean,Int) -> Unit)? = null
    var setWallpaperFunction: ((WallpaperBean) -> Unit)? = null
    var downLoadToLocalFunction: ((WallpaperBean) -> Unit)? = null
    var shareFunction: ((WallpaperBean) -> Unit)? = null
    var previewFunction: ((Boolean) -> Unit)? = null

    /**
     * Holders are only ever added here and never removed on recycling, so this list covers every
     * player the adapter has built.
     */
    private val itemViewHolderList: MutableList<ItemViewHolder> = mutableListOf()

    inner class ItemViewHolder(
        val context: Context,
        val binding: ItemWallpaperPreviewViewBinding,
    ) :
        RecyclerView.ViewHolder(binding.root) {
        private var currentWallpaper: WallpaperBean? = null
        var index: Int = -1
        // Each holder builds one player when it is constructed, and that player is freed only by
        // the adapter's release().
        val itemPlayer: ExoPlayer = ExoPlayer.Builder(context)
            .build()
        val imgView = binding.imgView
        // Tracks whether the player is in STATE_READY. playVideo reads it to decide between
        // loading a new media source and simply resuming.
        var isPrepared = false
        val aviLoading = binding.aviLoading
        private var isPreview: Boolean = false
        var isFirstLoading = true

        init {
            binding.imgView.visibility = View.VISIBLE
            // REPEAT_MODE_ONE loops the single loaded video for as long as it plays.
            itemPlayer.repeatMode = Player.REPEAT_MODE_ONE
            binding.playerView.player = itemPlayer

            itemPlayer.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    // Any state other than READY, such as buffering or idle after stop(), clears
                    // isPrepared and shows the cover image again over the player.
                    if (playbackState == Player.STATE_READY) {
                        imgView.visibility = View.GONE
                        isPrepared = true
                        aviLoading.hide()
                    } else {
                        isPrepared = false
                        imgView.visibility = View.VISIBLE
                    }
                }

            })
        }
        /// bind view
        fun bind(wallpaperBean: WallpaperBean, position: Int){
            currentWallpaper = wallpaperBean
            Glide.with(context)
                .load(wallpaperBean.coverUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(binding.imgView)
            // When resType is 3 the player view is hidden, so only the cover image and its preview
            // toggle remain.
            if (wallpaperBean.resType == 3) {
                binding.playerView.visibility = View.GONE
            } else {
                binding.playerView.visibility = View.VISIBLE
            }
            if (wallpaperBean.collectStatus == 1) {
                binding.ivCollection.setImageResource(R.mipmap.collected_success)
            } else {
                binding.ivCollection.setImageResource(R.mipmap.collection)
            }
            if (wallpaperBean.userRange == 2) {
                binding.vipIv.visibility = View.VISIBLE
            } else {
                binding.vipIv.visibility = View.GONE
            }
            // Listeners are set again on every bind, so each lambda captures the bean and position
            // of the current binding rather than a recycled one.
            binding.llCollection.setOnClickListener {
                collectedFunction?.invoke(wallpaperBean,position)
            }

            binding.shareTv.setOnClickListener {
                shareFunction?.invoke(wallpaperBean)
            }
            // A tap while the video is not playing only starts playback. Only a tap during
            // playback toggles preview mode.
            binding.playerView.setOnClickListener{
                if (!itemPlayer.isPlaying) {
                    itemPlayer.play()
                    return@setOnClickListener
                }

                isPreview = !isPreview
                preViewWallpaper(isPreview)
            }

            binding.llSetWallpaper.setOnClickListener {
                setWallpaperFunction?.invoke(wallpaperBean)
            }

            binding.llSave.setOnClickListener {
                downLoadToLocalFunction?.invoke(wallpaperBean)
            }

            binding.imgView.setOnClickListener {
                isPreview = !isPreview
                preViewWallpaper(isPreview)
            }
        }
        // Preview mode hides the action buttons and shows the time and date with a lunar string.
        // Calendar.MONTH is zero-based, so March gives 2, which becomes 3 after adding 1.
        private fun preViewWallpaper(isPreview: Boolean) {
            previewFunction?.invoke(isPreview)
            if (isPreview) {
                viewGone(binding.buttonLayout, binding.llSetWallpaper)
                val currentDate =  Calendar.getInstance()
                val lunar = LunarCalender().getLunarString(
                    currentDate.get(Calendar.YEAR),
                    currentDate.get(Calendar.MONTH)+1,
                    currentDate.get(Calendar.DATE),
                )
                binding.tvLunar.text = lunar
                viewVisible(binding.timeDate)
            } else {
                viewVisible(binding.buttonLayout, binding.llSetWallpaper)
                viewGone(binding.timeDate)
            }
        }

        private fun viewGone(vararg views: View) {
            views.forEach { it.visibility = View.GONE }
        }
        private fun viewVisible(vararg views: View) {
            views.forEach { it.visibility = View.VISIBLE }
        }
    }

    /**
     * This is assigned in the init block below. That block runs before the factory initializer
     * further down, because Kotlin runs initializers in declaration order, so factory never sees
     * this property unset.
     */
    private val dataSourceFactory: DataSource.Factory

    init {
        val userAgent = Util.getUserAgent(context, "wallpaper house")
        dataSourceFactory =  DefaultDataSourceFactory(context, userAgent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val holder = ItemViewHolder(
            context,
            ItemWallpaperPreviewViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        itemViewHolderList.add(holder)
        return holder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Resets the holder's first-loading flag before the view is reused for another position.
     */
    override fun onViewRecycled(holder: ItemViewHolder) {
        holder.isFirstLoading = true
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.index = position
        val wallpaperBean = list[position]
        holder.bind(wallpaperBean, position)
    }

    /**
     * stop() moves the player to idle, so the listener clears isPrepared. The next playVideo call
     * therefore loads the media source again.
     */
    fun stopVideo(holder: ItemViewHolder, position: Int) {
        if (holder.itemPlayer.isPlaying) {
            holder.itemPlayer.stop()
            holder.imgView.visibility = View.VISIBLE
        }
    }

    /**
     * When the player is not prepared, this loads videoUrl with the position reset, then prepares
     * and plays it, showing the loading indicator meanwhile. A null videoUrl does nothing.
     */
    fun playVideo(holder: ItemViewHolder, position: Int) {
        currentShowPosition = position
        if (!holder.isPrepared) {
            list[position].videoUrl?.apply {
                holder.aviLoading.show()
                val source = factory.createMediaSource(MediaItem.fromUri(this))
                holder.itemPlayer.setMediaSource(source, true)
                holder.itemPlayer.prepare()
                holder.itemPlayer.play()
            }
        } else {
            holder.itemPlayer.play()
        }
    }

    /**
     * For any position other than the one last played, this loads and prepares the video without
     * starting it. For the current position it does nothing.
     */
    fun noPlayVideoAndShowPreviewImg(holder: ItemViewHolder, position: Int) {
        if (position == currentShowPosition)

        else
            list[position].videoUrl?.apply {
                val source = factory.createMediaSource(MediaItem.fromUri(this))
                holder.itemPlayer.setMediaSource(source, true)
                holder.itemPlayer.prepare()
            }
    }

    /**
     * Uses the same mapping as bind, where 1 means collected, to refresh the icon without
     * rebinding the item.
     */
    fun updateCollect(holder: ItemViewHolder, collect: Int){
        if (collect == 1) {
            holder.binding.ivCollection.setImageResource(R.mipmap.collected_success)
        } else {
            holder.binding.ivCollection.setImageResource(R.mipmap.collection)
        }
    }

    /**
     * Stopping a player on detach returns it to idle, so its cover image shows again and it must
     * be reloaded before it can play.
     */
    override fun onViewDetachedFromWindow(holder: ItemViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemPlayer.stop()
    }



    private val factory: ProgressiveMediaSource.Factory = ProgressiveMediaSource.Factory(dataSourceFactory)

    /**
     * pause() leaves the players ready with their media loaded, so a later playVideo resumes them
     * without reloading.
     */
    fun stopPlay() {
        itemViewHolderList.forEach {
            if (it.itemPlayer.isPlaying) {
                it.itemPlayer.pause()
            }
        }
    }

    /**
     * After this call every created player is released, and holders do not build a new one.
     */
    fun release() {
        itemViewHolderList.forEach {
            it.itemPlayer.release()
        }
    }
}
