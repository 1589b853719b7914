/*
 * Opens a full-width dialog anchored to the bottom of the screen on a white background. It
 * forwards every color the picker reports to pickColor. Picking does not close it; only the close
 * icon dismisses it.
 */
package com.prirovio.fundesktopcomponent.widget

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.prirovio.fundesktopcomponent.databinding.DialogColorPickerBinding

class ColorPickerDialog(context: Context) : Dialog(context) {
    private val binding: DialogColorPickerBinding
    /**
     * Read at each color change, so it can be assigned any time before the user starts picking.
     */
    var pickColor: ((color :Int)->Unit)? = null
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding= DialogColorPickerBinding.inflate(layoutInflater)  //声明一次为你创建绑定类的实例
        setContentView(binding.root)
        window!!.attributes = window!!.attributes.also { attr ->
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT  //宽度 填充屏幕
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT //高度 适配内容
            attr.gravity = Gravity.BOTTOM  //内容在底部
        }
        window!!.setBackgroundDrawableResource(android.R.color.white)
        binding.ivClose.setOnClickListener {
            this@ColorPickerDialog.dismiss()
        }
        // This fires on every change, not only on a final choice, so pickColor may run many times
        // in one session. If pickColor is unset, the color is only logged.
        binding.colorPicker.setOnColorChangeListener { color ->
            Log.e("TAG", "color:$color ")
            pickColor?.invoke(color)
        }
    }

}
