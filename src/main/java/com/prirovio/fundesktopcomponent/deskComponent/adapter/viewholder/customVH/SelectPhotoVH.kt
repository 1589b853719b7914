/*
 * Keeps chosen photo paths after a fixed add entry "0" at index 0; tapping the add entry asks for
 * more photos, and tapping any other entry removes it and redraws.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirovio.fundesktopcomponent.databinding.CustomItemSelectPhotoBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.SelectPhotoListAdapter
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseViewHolder

/**
 * 选择多张照片：第 0 项为添加，其后为已选照片（点删除移除）
 */
class SelectPhotoVH(val context: Context, var binding: CustomItemSelectPhotoBinding) : BaseViewHolder(binding.root) {
    var maxCount = 9
    val imagePathList = arrayListOf("0")
    var onAddPhoto: ((Int) -> Unit)? = null          // 参数为还可选的张数
    var onImageListChange: ((List<String>) -> Unit)? = null

    override fun bind() {
        // Size minus one counts photos only; for example, ["0", a, b] shows 2/9.
        binding.photoNumTv.text = "${imagePathList.size - 1}/$maxCount"
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val adapter = SelectPhotoListAdapter(imagePathList)
        adapter.onItemClick = { position ->
            if (position == 0) {
                // Asks only while under maxCount and passes the free slots; for example, 2 photos
                // out of 9 gives 7.
                if (imagePathList.size - 1 < maxCount) onAddPhoto?.invoke(maxCount - imagePathList.size + 1)
            } else {
                imagePathList.removeAt(position)
                bind()
                // Reports the paths without the add entry.
                onImageListChange?.invoke(imagePathList.drop(1))
            }
        }
        binding.recyclerView.adapter = adapter
    }
}
