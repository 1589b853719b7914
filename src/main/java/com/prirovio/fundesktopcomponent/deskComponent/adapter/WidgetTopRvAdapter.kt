/*
 * Shows banners from TitleItem entries, each with its name and a cover image loaded from coverUrl.
 * Taps only pass the position to the listener, which decides what to open.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prirovio.fundesktopcomponent.databinding.ItemWidgetTopBinding
import com.prirovio.fundesktopcomponent.wallpaper.bean.TitleItem

/**
 * 组件页顶部横幅。点击交给调用方按 jumpUrl 处理。
 */
class WidgetTopRvAdapter(
    private val context: Context,
    private val list: List<TitleItem>
) : RecyclerView.Adapter<WidgetTopRvAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemWidgetTopBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnItemClickChangeListener {
        fun onItemClick(position: Int)
    }

    private var listener: OnItemClickChangeListener? = null

    fun setListener(listener: OnItemClickChangeListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemWidgetTopBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.nameTv.text = list[position].name
        // Glide loads into the ImageView asynchronously and clears the earlier request for that
        // view, so a recycled row does not end up with an old cover.
        Glide.with(context).load(list[position].coverUrl).into(holder.binding.image)
        holder.binding.root.setOnClickListener {
            // bindingAdapterPosition is taken at tap time so it matches the item shown now.
            listener?.onItemClick(holder.bindingAdapterPosition)
        }
    }
}
