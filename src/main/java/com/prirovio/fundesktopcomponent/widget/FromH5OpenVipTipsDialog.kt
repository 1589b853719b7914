/*
 * A full-width, content-height dialog on a transparent background. Its confirm button only
 * dismisses it. binding is public, so callers can fill in or wire the rest of the layout.
 */
package com.prirovio.fundesktopcomponent.widget

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.Window
import com.prirovio.fundesktopcomponent.databinding.DialogFromH5OpenVipBinding

class FromH5OpenVipTipsDialog(context: Context) : Dialog(context){

    val binding: DialogFromH5OpenVipBinding
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding= DialogFromH5OpenVipBinding.inflate(layoutInflater)   //声明一次为你创建绑定类的实例
        setContentView(binding.root)

        // Writing the attributes back is what applies the new width and height to the window.
        window!!.attributes = window!!.attributes.also { attrs ->
            attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT  //高
            attrs.width  = ViewGroup.LayoutParams.MATCH_PARENT  //宽
        }
        window!!.setBackgroundDrawableResource(android.R.color.transparent)

        binding.confirmTv.setOnClickListener {
            dismiss()
        }

    }

}
