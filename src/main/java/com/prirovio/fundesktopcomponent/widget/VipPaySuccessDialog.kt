/*
 * Opens a dialog with no title bar from DialogVipPaySuccessBinding, full screen width and wrapping
 * its content over a transparent window, which neither the back key nor an outside touch can
 * cancel.
 */
package com.prirovio.fundesktopcomponent.widget

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.Window
import com.prirovio.fundesktopcomponent.databinding.DialogVipPaySuccessBinding

/**
 * 会员开通成功弹窗。binding 公开，由调用方给 confirmTv 设置点击。
 */
class VipPaySuccessDialog(context: Context) : Dialog(context) {

    val binding: DialogVipPaySuccessBinding = DialogVipPaySuccessBinding.inflate(layoutInflater)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        window!!.attributes = window!!.attributes.also { attrs ->
            attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // With both of these off, the dialog closes only when code calls dismiss, for example from
        // a click the caller sets on the binding.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
