package com.prirovio.fundesktopcomponent.deskComponent.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.prirovio.fundesktopcomponent.R

/**
 * 空调样式列表：-1 为默认样式，其余为样式图片资源；点击回调交回位置
 */
class AirConditionStyleAdapter(private val styleArray: IntArray) : RecyclerView.Adapter<AirConditionStyleAdapter.ItemVH>() {

    private var selectedPosition = -1
    private var onItemClick: ((Int) -> Unit)? = null

    class ItemVH(view: View) : RecyclerView.ViewHolder(view)

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun setOnItemClick(onItemClick: (Int) -> Unit) {
        this.onItemClick = onItemClick
    }

    override fun getItemViewType(position: Int): Int = if (styleArray[position] == -1) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemVH {
        val layout = if (viewType == 0) R.layout.air_condition_default else R.layout.air_condition_style_item
        return ItemVH(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun getItemCount(): Int = styleArray.size

    override fun onBindViewHolder(holder: ItemVH, position: Int) {
        if (styleArray[position] != -1) {
            holder.itemView.requireViewById<ImageView>(R.id.iv_style_img).setImageResource(styleArray[position])
        }
        holder.itemView.requireViewById<View>(R.id.iv_select_state).visibility =
            if (position == selectedPosition) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            setSelectedPosition(holder.bindingAdapterPosition)
            onItemClick?.invoke(holder.bindingAdapterPosition)
        }
    }
}
