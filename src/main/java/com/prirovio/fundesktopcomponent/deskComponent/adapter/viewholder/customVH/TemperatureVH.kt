/*
 * Shows the temperature as text and a seek bar whose progress is the temperature minus 16; moving
 * the bar updates the text and reports the new value as a string.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH

import android.widget.SeekBar
import com.prirovio.fundesktopcomponent.databinding.CustomItemTemperatureBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseViewHolder

/**
 * 空调温度 16-30℃
 */
class TemperatureVH(var binding: CustomItemTemperatureBinding) : BaseViewHolder(binding.root) {
    var temperature = "23"
    var onTemperatureChange: ((String) -> Unit)? = null

    override fun bind() {
        // The listener is removed while progress is set, so binding does not report a change.
        binding.seekBar.setOnSeekBarChangeListener(null)
        // A non-numeric value falls back to 23, which is progress 7.
        binding.seekBar.progress = (temperature.toIntOrNull() ?: 23) - 16
        binding.tvTemperature.text = "$temperature℃"
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                temperature = (progress + 16).toString()
                binding.tvTemperature.text = "$temperature℃"
                onTemperatureChange?.invoke(temperature)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }
}
