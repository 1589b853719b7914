/*
 * Creates a dialog with no title bar around DialogUpdateBinding, full screen width and as tall as
 * its content, on a transparent window; callers fill and wire its views through the public
 * binding.
 */
package com.prirovio.fundesktopcomponent.widget

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.Window
import com.prirovio.fundesktopcomponent.databinding.DialogUpdateBinding

class UpdateDialog(context: Context) : Dialog(context) {

    val binding: DialogUpdateBinding

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The !! relies on a Dialog having its window from construction onward, which holds inside
        // init.
        window!!.attributes = window!!.attributes.also { attrs ->
            attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
