/*
 * Wraps DialogUpdateSuccessBinding in a dialog with no title bar that spans the screen width,
 * wraps its height and draws on a transparent window; everything else is left to callers through
 * binding.
 */
package com.prirovio.fundesktopcomponent.widget

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.Window
import com.prirovio.fundesktopcomponent.databinding.DialogUpdateSuccessBinding

class UpdateSuccessDialog(context: Context) : Dialog(context) {

    val binding: DialogUpdateSuccessBinding

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogUpdateSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window!!.attributes = window!!.attributes.also { attrs ->
            attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Clearing the window background lets the layout's own background show, without the
        // theme's frame around it.
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
