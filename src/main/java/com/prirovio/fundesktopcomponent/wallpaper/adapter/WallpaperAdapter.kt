/*
 * Shows wallpaper covers loaded with Glide, puts a badge on rows whose userRange is 2, and reports
 * taps through onItemClickFunction. The adapter shares wallpaperList with its creator. updateData
 * diffs that list against the new one with WallpaperDiffCallback, replaces its contents in place,
 * then dispatches the computed inserts, removals, moves and changes. Rows match by id, and a row
 * counts as unchanged only when the old and new beans are equal.
 */
package com.prirovio.fundesktopcomponent.wallpaper.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.databinding.ItemLiveWallpaperBinding
import com.prirovio.fundesktopcomponent.wallpaper.bean.WallpaperBean

/**
 * updateData clears and refills wallpaperList, so the caller's own list changes with it.
 */
class WallpaperAdapter(
    private val context: Context,
    private val wallpaperList: ArrayList<WallpaperBean>
) :
    RecyclerView.Adapter<WallpaperAdapter.LiveWallpaperVH>() {

    /** Item点击事件 */
    var onItemClickFunction: ((position: Int) -> Unit)? = null

    inner class LiveWallpaperVH(private val binding: ItemLiveWallpaperBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // A gray color fills the image while it loads and when loading fails.
            Glide.with(context)
                .load(
                    wallpaperList[position].coverUrl
                )
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .error(R.color.gray_c)
                .placeholder(R.color.gray_c)
                .into(binding.imgView)
            // 专属Item展示
            if(wallpaperList[position].userRange == 2){
                // Both branches set visibility, so a recycled holder never keeps the badge of an
                // earlier row.
                binding.ivVip.visibility = View.VISIBLE
            }else{
                binding.ivVip.visibility = View.GONE
            }
            binding.imgView.setOnClickListener {
                // The row's current position: updateData may move a row without binding it again.
                onItemClickFunction?.invoke(bindingAdapterPosition)
            }
        }
    }

    override fun getItemCount() = wallpaperList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveWallpaperVH {
        return LiveWallpaperVH(ItemLiveWallpaperBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: LiveWallpaperVH, position: Int) {
        holder.bind(position)
    }

    /**
     * 更新数据。
     * 使用DiffUtil，便于更细粒度地 刷新RecyclerView
     */
    fun updateData(newList: List<WallpaperBean>) {
        // The callback holds wallpaperList itself, not a copy, so the diff must be computed before
        // the list is cleared.
        val diffResult = DiffUtil.calculateDiff(WallpaperDiffCallback(wallpaperList, newList))
        wallpaperList.clear()
        wallpaperList.addAll(newList)
        // Dispatched after the swap so the item count already matches; old [a, b, c] to new [a, c,
        // d] gives a removal of b and an insertion of d.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * 让RecyclerView更地刷新
     */
    class WallpaperDiffCallback(
        private val oldList: List<WallpaperBean>,
        private val newList: List<WallpaperBean>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // 比较ID字段或其他唯一标识
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // 比较其他字段
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
