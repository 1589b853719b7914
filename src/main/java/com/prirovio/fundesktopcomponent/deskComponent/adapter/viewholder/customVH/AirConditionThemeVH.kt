/*
 * Shows the air-conditioner style choices in a horizontal list and reports the picked style as a
 * drawable resource id. On each bind it builds a fresh AirConditionStyleAdapter over styleArray,
 * preselects the entry equal to defaultStyle, and forwards item clicks to onSelectedStyle.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.databinding.CustomItemAirConditionThemeBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.AirConditionStyleAdapter
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseViewHolder

class AirConditionThemeVH(val context: Context, var binding: CustomItemAirConditionThemeBinding) : BaseViewHolder(binding.root) {
    var onSelectedStyle: ((Int) -> Unit)? = null
    /**
     * Holds a resource id from styleArray; -1 means no preselection.
     */
    var defaultStyle = -1
    private val styleArray = intArrayOf(
        -1,
        R.mipmap.air_style_01_close,
        R.mipmap.air_style_02_close,
        R.mipmap.air_style_03_close,
        R.mipmap.air_style_04_close,
        R.mipmap.air_style_05_close,
        R.mipmap.air_style_06_close,
        R.mipmap.air_style_07_close,
        R.mipmap.air_style_08_close
    )
    override fun bind() {
        binding.rvStyle.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val airConditionStyleAdapter=AirConditionStyleAdapter(styleArray)
        // A defaultStyle of R.mipmap.air_style_03_close matches index 3, which becomes the
        // selected position. An id that is not in the array leaves nothing selected.
        if (defaultStyle!=-1){
            for (index in styleArray.indices) {
                if (defaultStyle == styleArray[index]){
                    airConditionStyleAdapter.setSelectedPosition(index)
                    break
                }
            }
        }

        airConditionStyleAdapter.setOnItemClick {
            // The clicked position is turned back into its id, so position 0 reports -1.
            onSelectedStyle?.invoke(styleArray[it])
        }
        binding.rvStyle.adapter =airConditionStyleAdapter
    }
}
