/*
 * Shows a fixed list of holders built ahead of time instead of inflating new ones; the view type
 * handed to onCreateViewHolder is the index of the holder to return.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseViewHolder

/**
 * 显示一组预先创建好的 holder：每个位置一种 viewType，onCreateViewHolder 直接交回该位置的 holder
 */
class BaseAdapter(private val viewHolderList: List<BaseViewHolder>) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * A distinct type per position keeps RecyclerView from reusing one position's holder at
     * another.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = viewHolderList[viewType]
        // 同一个 holder 在切换组件时会交给新的 adapter，先从旧的父布局上取下
        (holder.itemView.parent as? ViewGroup)?.removeView(holder.itemView)
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int = viewHolderList.size
}
