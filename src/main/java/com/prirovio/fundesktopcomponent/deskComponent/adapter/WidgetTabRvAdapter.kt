/*
 * Draws a row of category tabs from TitleItem names, with the current tab green, bold and
 * underlined by line. A tap only reports the tapped position to the listener; the adapter changes
 * nothing itself, so the caller sets the current position and refreshes.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.databinding.ItemWidgetTabBinding
import com.prirovio.fundesktopcomponent.wallpaper.bean.TitleItem

/**
 * 组件页的分类 Tab。当前项由调用方 setCurrentPosition 后 notifyDataSetChanged 刷新。
 */
class WidgetTabRvAdapter(
    private val context: Context,
    private val list: List<TitleItem>
) : RecyclerView.Adapter<WidgetTabRvAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemWidgetTabBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnItemClickChangeListener {
        fun onItemClickChange(position: Int)
    }

    private var listener: OnItemClickChangeListener? = null
    /**
     * Starts at 0, so the first tab is shown selected before any call.
     */
    private var current = 0
    val currentPosition: Int get() = current

    fun setListener(listener: OnItemClickChangeListener) {
        this.listener = listener
    }

    /**
     * Stores the index without redrawing; rows change only on their next bind.
     */
    fun setCurrentPosition(position: Int) {
        current = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemWidgetTabBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every bound row is styled both ways, so a recycled row never keeps a stale selected
        // look.
        val selected = position == current
        holder.binding.titleTv.text = list[position].name
        holder.binding.titleTv.setTextColor(ContextCompat.getColor(context, if (selected) R.color.green else R.color.main_black))
        holder.binding.titleTv.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        holder.binding.line.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        holder.binding.root.setOnClickListener {
            // Position is read at tap time; nothing happens when no listener is set.
            listener?.onItemClickChange(holder.bindingAdapterPosition)
        }
    }
}
