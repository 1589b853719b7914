/*
 * A full-width agreement dialog. The user-agreement and privacy-policy links each open WebActivity
 * with "title" and "url" extras. Cancel and the close icon both only dismiss. Tapping a link
 * leaves the dialog open, and binding is public so callers can attach handlers to other views.
 */
package com.prirovio.fundesktopcomponent.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.view.Window
import com.prirovio.fundesktopcomponent.databinding.DialogLoginXieyiBinding
import com.prirovio.fundesktopcomponent.mine.WebActivity

class LoginXieyiDialog(context: Context) : Dialog(context) {

    val binding: DialogLoginXieyiBinding
    init {
        //去标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding= DialogLoginXieyiBinding.inflate(layoutInflater)   //声明一次为你创建绑定类的实例
        setContentView(binding.root)

        window!!.attributes = window!!.attributes.also { attrs ->
            attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT  //高
            attrs.width  = ViewGroup.LayoutParams.MATCH_PARENT  //宽
        }

        window!!.setBackgroundDrawableResource(android.R.color.transparent)

        binding.userXieyiTv.setOnClickListener {
            // The page is passed as "title" and "url" extras and started from the constructor's
            // context. The dialog stays open underneath.
            context.startActivity(Intent(context, WebActivity::class.java).putExtra("title","用户协议").putExtra("url","https://docs.example/app_embed_wp/pages/pact/userPact"))
        }

        binding.yinsiTv.setOnClickListener {
            context.startActivity(Intent(context, WebActivity::class.java).putExtra("title","隐私政策").putExtra("url","https://docs.example/app_embed_wp/pages/pact/thePrivacy"))
        }

        // Cancel and close behave the same way. Neither reports back to the caller, so any
        // follow-up has to be wired through binding.
        binding.cancelTv.setOnClickListener {
            dismiss()
        }

        binding.closeIv.setOnClickListener {
            dismiss()
        }
    }
}
