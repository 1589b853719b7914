/*
 * Lists background choices: the entries of imagePathList come first, then the colors of
 * colorsArray, and one position can be marked selected. Image entries use bg_album_item and color
 * entries use bg_color_item. A tap returns the entry's string to the click callback, and for every
 * entry except "0" it first marks that row selected.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.prirovio.fundesktopcomponent.R

/**
 * 背景选择列表：先是 imagePathList（"-1" 默认背景、"0" 相册、其后为已选过的图片路径），再是 colorsArray 各颜色。
 * 点击回调交回该项的值：图片项为其路径/标记，颜色项为 "#RRGGBB"
 */
class BgColorAdapter(
    val context: Context,
    private val colorsArray: Array<String>,
    private val imagePathList: ArrayList<String>
) : RecyclerView.Adapter<BgColorAdapter.ItemVH>() {

    private var selectedPosition = -1
    private var onItemClick: ((String) -> Unit)? = null

    class ItemVH(view: View) : RecyclerView.ViewHolder(view)

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun setOnItemClick(onItemClick: (String) -> Unit) {
        this.onItemClick = onItemClick
    }

    /**
     * Maps one position over both lists; for example, with 3 image entries, position 4 reads
     * colorsArray[1].
     */
    private fun valueAt(position: Int): String =
        if (position < imagePathList.size) imagePathList[position] else colorsArray[position - imagePathList.size]

    override fun getItemViewType(position: Int): Int = if (position < imagePathList.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemVH {
        val layout = if (viewType == 0) R.layout.bg_album_item else R.layout.bg_color_item
        return ItemVH(LayoutInflater.from(context).inflate(layout, parent, false))
    }

    override fun getItemCount(): Int = imagePathList.size + colorsArray.size

    override fun onBindViewHolder(holder: ItemVH, position: Int) {
        val value = valueAt(position)
        // In the image part, "-1" and "0" show bundled mipmaps and any other value is decoded as a
        // file path; a failed decode leaves the view without a bitmap.
        if (position < imagePathList.size) {
            val imageView = holder.itemView.requireViewById<ImageView>(R.id.iv_image)
            when (value) {
                "-1" -> imageView.setImageResource(R.mipmap.default_bg_color)
                "0" -> imageView.setImageResource(R.mipmap.album)
                else -> imageView.setImageBitmap(BitmapFactory.decodeFile(value))
            }
        } else {
            // Color entries must be strings that Color.parseColor accepts, such as "#RRGGBB"; any
            // other string makes it throw.
            holder.itemView.requireViewById<View>(R.id.view).setBackgroundColor(Color.parseColor(value))
        }
        holder.itemView.requireViewById<View>(R.id.iv_select_state).visibility =
            if (position == selectedPosition) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            // 相册项只负责打开相册，选中项等选好图片后再更新
            if (value != "0") setSelectedPosition(holder.bindingAdapterPosition)
            onItemClick?.invoke(value)
        }
    }
}
