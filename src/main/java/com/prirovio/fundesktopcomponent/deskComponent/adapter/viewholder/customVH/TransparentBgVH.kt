/*
 * Mirrors isBgTransparent of the attached widgetCustomBean in a switch and reports flips; it does
 * not write to the bean, leaving that to the callback.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH

import com.prirovio.fundesktopcomponent.databinding.CustomItemTransparentBgBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseViewHolder
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean

/**
 * 透明背景开关：显示 widgetCustomBean 的当前状态，拨动时交回新状态
 */
class TransparentBgVH(var binding: CustomItemTransparentBgBinding) : BaseViewHolder(binding.root) {
    var widgetCustomBean: WidgetCustomBean? = null
    var transparentBgChange: ((Boolean) -> Unit)? = null

    override fun bind() {
        // The listener is detached while the state is set, so binding reports nothing.
        binding.switchTransparentBg.setOnCheckedChangeListener(null)
        // A missing bean counts as not transparent.
        binding.switchTransparentBg.isChecked = widgetCustomBean?.isBgTransparent == true
        binding.switchTransparentBg.setOnCheckedChangeListener { _, isChecked ->
            transparentBgChange?.invoke(isChecked)
        }
    }
}
