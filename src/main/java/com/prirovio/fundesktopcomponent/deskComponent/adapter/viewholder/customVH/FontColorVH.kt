/*
 * Offers a fixed list of font colors by reusing BgColorAdapter with no image entries, so every row
 * is a color swatch; a tap stores the parsed color and reports it.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH

import android.content.Context
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirovio.fundesktopcomponent.databinding.CustomItemFontColorBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.BgColorAdapter
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseViewHolder

/**
 * 字体颜色：颜色列表，选中后交回颜色值
 */
class FontColorVH(val context: Context, var binding: CustomItemFontColorBinding) : BaseViewHolder(binding.root) {
    var currentFontColor: Int = Color.parseColor("#242933")
    var onSelectedFontColor: ((Int) -> Unit)? = null
    private val colorsArray = arrayOf(
        "#242933", "#FFFFFF", "#E28D03", "#8C7153", "#FF5F41", "#89210D", "#D07F7B", "#678ADF", "#527966", "#5B707D"
    )

    /**
     * Builds a new adapter on each bind, which also picks up a currentFontColor set from outside.
     */
    override fun bind() {
        binding.rvFontColor.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val adapter = BgColorAdapter(context, colorsArray, arrayListOf())
        // A current color that is not in the list gives -1, so no swatch is marked.
        adapter.setSelectedPosition(colorsArray.indexOfFirst { Color.parseColor(it) == currentFontColor })
        adapter.setOnItemClick {
            currentFontColor = Color.parseColor(it)
            onSelectedFontColor?.invoke(currentFontColor)
        }
        binding.rvFontColor.adapter = adapter
    }
}
