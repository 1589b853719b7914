/*
 * Toggles between the 12- and 24-hour formats: bind tints the chosen label's background and clears
 * the other, and a tap stores the choice, redraws and reports it.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH

import android.graphics.Color
import com.prirovio.fundesktopcomponent.databinding.CustomItemTimeFormatBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseViewHolder

/**
 * 12/24 小时制
 */
class TimeFormatVH(var binding: CustomItemTimeFormatBinding) : BaseViewHolder(binding.root) {
    /**
     * Any value other than 12 or 24 leaves both labels untinted.
     */
    var timeFormat = 12
    var onTimeFormatChange: ((Int) -> Unit)? = null

    override fun bind() {
        binding.tvFormat12.setBackgroundColor(if (timeFormat == 12) Color.parseColor("#FFF4C8") else Color.TRANSPARENT)
        binding.tvFormat24.setBackgroundColor(if (timeFormat == 24) Color.parseColor("#FFF4C8") else Color.TRANSPARENT)
        binding.tvFormat12.setOnClickListener { select(12) }
        binding.tvFormat24.setOnClickListener { select(24) }
    }

    /**
     * Also runs when the format is unchanged, so the callback can repeat the same value.
     */
    private fun select(format: Int) {
        timeFormat = format
        bind()
        onTimeFormatChange?.invoke(format)
    }
}
