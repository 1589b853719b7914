/*
 * Binds a read-only list of Record items to cover images loaded with Glide and forwards taps to an
 * optional listener set through setListener. The adapter never changes the list, so removing a
 * cancelled item and notifying is left to the listener's owner.
 */
package com.prirovio.fundesktopcomponent.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prirovio.fundesktopcomponent.databinding.ItemMyCollectBinding
import com.prirovio.fundesktopcomponent.mine.bean.Record

/**
 * 我的收藏列表：每格显示封面，点封面看详情，点右上角取消收藏。
 */
class MyCollectRvAdapter(private val context: Context, private val list: List<Record>) :
    RecyclerView.Adapter<MyCollectRvAdapter.ViewHolder>() {

    /**
     * Null until setListener is called; taps before that do nothing.
     */
    private var mListener: OnItemClickChangeListener? = null

    interface OnItemClickChangeListener {
        fun onCancelCollect(position: Int)

        fun onItemClick(position: Int)
    }

    class ViewHolder(val binding: ItemMyCollectBinding) : RecyclerView.ViewHolder(binding.root)

    fun setListener(listener: OnItemClickChangeListener) {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemMyCollectBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(context).load(list[position].coverUrl).into(holder.binding.image)
        holder.binding.image.setOnClickListener {
            // bindingAdapterPosition is read at click time, so it reflects shifts since binding.
            // It can be NO_POSITION (-1) while the item is being removed.
            mListener?.onItemClick(holder.bindingAdapterPosition)
        }
        holder.binding.collectIv.setOnClickListener {
            mListener?.onCancelCollect(holder.bindingAdapterPosition)
        }
    }
}
