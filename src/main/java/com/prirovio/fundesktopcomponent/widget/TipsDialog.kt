/*
 * Builds a message dialog with no title bar from DialogTipsBinding. It fills the title and content
 * from the constructor, hides the content line when that text is empty and lets cancelTv dismiss
 * it, while the public binding is left for the caller's own handlers.
 */
package com.prirovio.fundesktopcomponent.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.prirovio.fundesktopcomponent.databinding.DialogTipsBinding

/**
 * 提示对话框：取消关闭对话框，确定按钮由调用方设置
 */
class TipsDialog(context: Context, title: String, content: String) : Dialog(context) {
    val binding: DialogTipsBinding = DialogTipsBinding.inflate(layoutInflater)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // Width is 80% of the screen, cut down to whole pixels by toInt: a display 1080 px wide
        // gives 864 px. Height follows the content.
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * 0.8).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.title.text = title
        binding.content.text = content
        // 无内容时不显示内容行
        binding.content.visibility = if (content.isEmpty()) View.GONE else View.VISIBLE
        binding.cancelTv.setOnClickListener { dismiss() }
    }
}
