/*
 * Borderless, full-width dialog around DialogNewVersionBinding. The binding is public so callers
 * can fill in its views and listeners.
 */
package com.prirovio.fundesktopcomponent.widget

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.Window
import com.prirovio.fundesktopcomponent.databinding.DialogNewVersionBinding

class NewVersionDialog(context: Context) : Dialog(context) {

    val binding: DialogNewVersionBinding

    init {
        // The title feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogNewVersionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window!!.attributes = window!!.attributes.also { attrs ->
            attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
