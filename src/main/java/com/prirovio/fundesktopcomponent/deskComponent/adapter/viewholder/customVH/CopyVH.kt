/*
 * Edits the text in one EditText. The watcher added once at construction keeps copy in step with
 * typing and reports each change, while bind writes copy into the field.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH

import android.text.Editable
import android.text.TextWatcher
import com.prirovio.fundesktopcomponent.databinding.CustomItemCopyBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseViewHolder

/**
 * 文案编辑：输入变化时交回新文案
 */
class CopyVH(var binding: CustomItemCopyBinding) : BaseViewHolder(binding.root) {
    var copy: String? = null
    var onCopyChange: ((String) -> Unit)? = null
    /**
     * True only inside bind, so the setText there is not reported as a user edit.
     */
    private var isBinding = false

    init {
        // Added once in init rather than in bind, so repeated binds do not stack watchers.
        binding.edtCopy.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!isBinding) {
                    copy = s.toString()
                    onCopyChange?.invoke(s.toString())
                }
            }
        })
    }

    override fun bind() {
        // 显示当前组件的文案时不回调
        isBinding = true
        binding.edtCopy.setText(copy)
        isBinding = false
    }
}
