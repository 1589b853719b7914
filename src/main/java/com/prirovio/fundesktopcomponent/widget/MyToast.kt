/*
 * Toast that shows its text in a custom layout for the short duration. The custom-view setter is
 * deprecated, so on newer Android versions the toast may not appear while the app is in the
 * background.
 */
package com.prirovio.fundesktopcomponent.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.prirovio.fundesktopcomponent.R

/**
 * 自定义样式的 Toast（layout_my_toast）
 */
class MyToast(context: Context, text: String) : Toast(context) {
    init {
        @Suppress("DEPRECATION")
        view = LayoutInflater.from(context).inflate(R.layout.layout_my_toast, null).also {
            it.findViewById<TextView>(R.id.tv_toast)!!.text = text
        }
        duration = LENGTH_SHORT
    }
}
