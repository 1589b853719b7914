/*
 * Shows a small transparent dialog with the given text and the avi progress indicator. The window
 * wraps its content and leaves the screen behind undimmed. The indicator starts in show and stops
 * in dismiss.
 */
package com.prirovio.fundesktopcomponent.widget

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.prirovio.fundesktopcomponent.databinding.DialogLoadingBinding

class LoadingDialog(context: Context, content :String) : Dialog(context) {
    private val binding: DialogLoadingBinding
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogLoadingBinding.inflate(layoutInflater)
        //使用binding访问控件 使用binding.root访问顶级视图
        setContentView(binding.root)

        window!!.attributes = window!!.attributes.also { attrs ->
            attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT  //高
            attrs.width  = ViewGroup.LayoutParams.WRAP_CONTENT  //宽
        }
        window!!.setBackgroundDrawableResource(android.R.color.transparent)

        // Cleared so the screen behind stays undimmed while loading.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        binding.title.setText(content)
    }
    /**
     * Because show and dismiss are overridden, the indicator animates only while the dialog is up.
     * Callers should use these methods rather than hiding the window another way.
     */
    override fun show() {
        super.show()
        binding.avi.show()
    }

    override fun dismiss() {
        super.dismiss()
        binding.avi.hide()
    }
}
