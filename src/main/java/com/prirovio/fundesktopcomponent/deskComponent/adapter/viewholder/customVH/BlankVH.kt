/*
 * Holds an empty spacer row at the end of an editor list; bind has nothing to draw.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH

import com.prirovio.fundesktopcomponent.databinding.CustomItemBlankBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseViewHolder

/**
 * 列表底部的空白占位
 */
class BlankVH(var binding: CustomItemBlankBinding) : BaseViewHolder(binding.root) {
    override fun bind() {
    }
}
