/*
 * Offers background choices as one horizontal list and reports the chosen entry as a string to
 * onSelectedBg. The list holds two special entries, any added image paths and a fixed palette.
 * bind rebuilds the adapter and restores the selection from currentBgImagePath or currentBgColor.
 * updateImgBg appends a newly picked image so it appears in the list and is selected. The strings
 * passed out are the same codes that BaseWidgetVH.setSelectedBg interprets.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH

import android.content.Context
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirovio.fundesktopcomponent.databinding.CustomItemBgColorBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.BgColorAdapter
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseViewHolder

class BgColorVH(val context: Context, var binding: CustomItemBgColorBinding) : BaseViewHolder(binding.root) {
    var currentBgColor: Int = Color.WHITE// 当前背景色
    var currentBgImagePath: String? = null// 当前背景图路径
    var onSelectedBg: ((String) -> Unit)? = null
    private var bgColorAdapter: BgColorAdapter? = null
    private val colorsArray = arrayOf(
        "#FFFFFF", "#FFF4C8", "#FDECCD", "#F4E9CC", "#E9E3D3", "#D6D0AF", "#FFD78E", "#E6F3EB", "#DDF5CE", "#CDE6DA", "#8CBDB7", "#7DA491", "#527966",
        "#5B707D", "#D9D0BF", "#D3AB88", "#C4967C", "#C19383", "#A5796C", "#D4D2E7", "#AEBCDF", "#8DB1E1", "#7EB2DA", "#678ADF", "#7F88AF", "#E2929D",
        "#D07F7B", "#CA7E98", "#DD81A6", "#94445F", "#89210D", "#FF5F41", "#242933"
    )
    private val imagePathList = arrayListOf<String>()

    /**
     * The palette is reversed once per holder, so it starts with "#242933". "-1" and "0" are the
     * default and album entries that lead the image list.
     */
    init {
        colorsArray.reverse()
        imagePathList.add("-1")
        imagePathList.add("0")
    }

    override fun bind() {

        binding.rvBackground.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        bgColorAdapter = BgColorAdapter(context, colorsArray, imagePathList)
        // The run block lets each match exit early; falling through to its end clears the
        // selection.
        run {
            // An image path takes priority over the color even when both are set.
            if (currentBgImagePath != null) {
                for (index in imagePathList.indices) {
                    if (currentBgImagePath == imagePathList[index]) {
                        bgColorAdapter?.setSelectedPosition(index)
                        return@run
                    }
                }
            } else if (currentBgColor != -1) {
                for (index in colorsArray.indices) {
                    if (currentBgColor == Color.parseColor(colorsArray[index])) {
                        // Color positions follow the image entries. With only "-1" and "0"
                        // present, colorsArray[0] lands at position 2.
                        bgColorAdapter?.setSelectedPosition(index + imagePathList.size)
                        return@run
                    }
                }
            } else {
                bgColorAdapter?.setSelectedPosition(-1)
            }
            // No matching entry: clear the selection
            bgColorAdapter?.setSelectedPosition(-1)
        }
        bgColorAdapter?.setOnItemClick {
            if (it == "-1") {
                onSelectedBg?.invoke(it)
            } else if (it == "0") {
                onSelectedBg?.invoke(it)
            } else {
                onSelectedBg?.invoke(it)
            }
        }
        binding.rvBackground.adapter = bgColorAdapter
    }

    /**
     * A path already in the list only updates currentBgImagePath. A new path is appended, selected
     * at the last image position, and the adapter is refreshed.
     */
    fun updateImgBg(imgPath: String) {
        currentBgImagePath = imgPath
        if (!imagePathList.contains(imgPath)) {
            imagePathList.add(imgPath)
            bgColorAdapter?.setSelectedPosition(imagePathList.size - 1)
            bgColorAdapter?.notifyDataSetChanged()
        }

    }
}
