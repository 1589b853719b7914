/*
 * Shows a row of titles with one highlighted at a time. currentPosition decides each row's view
 * type: getItemViewType returns selectedType for that index and normalType for the rest. bind
 * turns selectedType into bold 16sp text with the bar and star visible, and normalType into plain
 * 14sp text with the bar gone and the star invisible. A click stores the tapped index, refreshes
 * every row, then passes the index to onItemClickChange.
 */
package com.prirovio.fundesktopcomponent.wallpaper.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.prirovio.fundesktopcomponent.databinding.ItemSmallTitleViewBinding
import com.prirovio.fundesktopcomponent.wallpaper.bean.TitleItem

class TitleAdapter(
    private val titleList: List<TitleItem>
) : RecyclerView.Adapter<TitleAdapter.SmallTitleVH>() {

    /** 选中Item的状态 */
    private val selectedType = 1

    /** 平常Item的状态 */
    val normalType = 2

    /**
     * Index of the highlighted title, starting at 0; a change made from outside appears only after
     * the rows are bound again.
     */
    var currentPosition = 0

    var onItemClickChange: ((Int) -> Unit)? = null

    inner class SmallTitleVH(private val binding: ItemSmallTitleViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, viewType: Int) {
            binding.apply {
                tvTitle.text = titleList[position].name
                // 字体大小、样式跟随状态变化
                if (viewType == normalType) {
                    tvTitle.typeface = Typeface.DEFAULT
                    tvTitle.textSize = 14f
                    ivSlidingBar.visibility = View.GONE
                    ivStar.visibility = View.INVISIBLE
                } else {
                    tvTitle.typeface = Typeface.DEFAULT_BOLD
                    tvTitle.textSize = 16f
                    ivSlidingBar.visibility = View.VISIBLE
                    ivStar.visibility = View.VISIBLE
                }

                llItem.setOnClickListener {
                    currentPosition = position
                    // A full refresh is needed because both the old and the new selected rows
                    // change view type.
                    notifyDataSetChanged()

                    // Runs after the refresh, and also when the title that is already selected is
                    // tapped again.
                    onItemClickChange?.invoke(currentPosition)
                }
            }
        }

    }

    override fun getItemCount() = titleList.size

    override fun getItemViewType(position: Int): Int {
        return if (position == currentPosition) selectedType else normalType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmallTitleVH {
        return SmallTitleVH(
            ItemSmallTitleViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SmallTitleVH, position: Int) {
        holder.bind(position, getItemViewType(position))
    }

}
