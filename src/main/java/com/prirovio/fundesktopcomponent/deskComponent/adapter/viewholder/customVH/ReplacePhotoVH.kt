/*
 * Shows the label of one photo slot and, when the row is tapped, runs onReplacePhoto; choosing the
 * photo is left to whoever sets that callback.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH

import com.prirovio.fundesktopcomponent.databinding.CustomItemReplacePhotoBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseViewHolder

/**
 * 更换照片（一个照片位），点击后由组件打开相册
 */
class ReplacePhotoVH(var binding: CustomItemReplacePhotoBinding, val photoName: String) : BaseViewHolder(binding.root) {
    var onReplacePhoto: (() -> Unit)? = null

    override fun bind() {
        binding.tvPhotoName.text = photoName
        binding.root.setOnClickListener { onReplacePhoto?.invoke() }
    }
}
