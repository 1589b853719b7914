/*
 * Shows the click-sound switch from isOpen and, when the user flips it, keeps isOpen in step and
 * reports the new state.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH

import com.prirovio.fundesktopcomponent.databinding.CustomItemClickAudioBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseViewHolder

/**
 * 点击音效开关
 */
class ClickAudioVH(var binding: CustomItemClickAudioBinding) : BaseViewHolder(binding.root) {
    var isOpen = false
    var onClickAudioChange: ((Boolean) -> Unit)? = null

    override fun bind() {
        // The listener is cleared while isChecked is set, so rebinding does not fire the callback.
        binding.switchClickAudio.setOnCheckedChangeListener(null)
        binding.switchClickAudio.isChecked = isOpen
        binding.switchClickAudio.setOnCheckedChangeListener { _, isChecked ->
            isOpen = isChecked
            onClickAudioChange?.invoke(isChecked)
        }
    }
}
