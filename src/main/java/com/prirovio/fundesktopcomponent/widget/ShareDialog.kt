/*
 * Shows DialogShareBinding's layout as a dialog with no title bar, stretched to full screen width
 * and pinned to the bottom edge over a transparent window background; the cancel view dismisses
 * it.
 */
package com.prirovio.fundesktopcomponent.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.prirovio.fundesktopcomponent.databinding.DialogShareBinding

/**
 * 分享弹窗：底部弹出，渠道按钮的点击由调用方通过 getBinding() 设置；url 是要分享的链接。
 */
class ShareDialog(context: Context, url: String) : Dialog(context) {

    private val binding: DialogShareBinding = DialogShareBinding.inflate(layoutInflater)

    init {
        // Must come before setContentView, because the framework throws when a window feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding.cancel.setOnClickListener { dismiss() }
    }

    fun getBinding(): DialogShareBinding = binding
}
