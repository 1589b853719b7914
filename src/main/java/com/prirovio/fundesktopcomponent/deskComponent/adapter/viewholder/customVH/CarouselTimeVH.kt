/*
 * Shows the carousel interval in minutes and, on tap, opens a dialog with a number picker from 1
 * to 60; confirming stores the choice in milliseconds, redraws and reports it.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH

import android.app.Dialog
import android.content.Context
import com.prirovio.fundesktopcomponent.databinding.CustomItemCarouselTimeBinding
import com.prirovio.fundesktopcomponent.databinding.DialogTimePickerBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseViewHolder

/**
 * 轮播间隔：点击后在 dialog_time_picker 里选 1-60 分钟，交回毫秒数
 */
class CarouselTimeVH(val context: Context, var binding: CustomItemCarouselTimeBinding) : BaseViewHolder(binding.root) {
    /**
     * Kept in milliseconds; 60000 is one minute.
     */
    var carouselTime = 60000
    var onCarouselTimeChange: ((Int) -> Unit)? = null

    override fun bind() {
        // Whole minutes by integer division; for example, 150000 shows as 2分钟.
        binding.tvTime.text = "${carouselTime / 60000}分钟"
        binding.tvTime.setOnClickListener { showPicker() }
    }

    private fun showPicker() {
        val dialog = Dialog(context)
        val pickerBinding = DialogTimePickerBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(pickerBinding.root)
        pickerBinding.numberPicker.minValue = 1
        pickerBinding.numberPicker.maxValue = 60
        pickerBinding.numberPicker.value = carouselTime / 60000
        pickerBinding.tvCancel.setOnClickListener { dialog.dismiss() }
        pickerBinding.tvFinish.setOnClickListener {
            // Picking 5 stores 300000; bind runs before the callback, so the label is already
            // updated.
            carouselTime = pickerBinding.numberPicker.value * 60000
            bind()
            onCarouselTimeChange?.invoke(carouselTime)
            dialog.dismiss()
        }
        dialog.show()
    }
}
