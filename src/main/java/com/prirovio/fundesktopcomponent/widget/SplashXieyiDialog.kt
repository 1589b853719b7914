/*
 * Shows a full-width dialog that cannot be dismissed by the back key or an outside tap. It holds a
 * fixed personal-information notice whose two bracketed titles act as links. Construction inflates
 * the binding, configures the window, then runs initContent, which puts a ClickableSpan over each
 * title; tapping one starts WebActivity with a title and a URL taken from Constant.
 */
package com.prirovio.fundesktopcomponent.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.databinding.DialogSplashXieyiBinding
import com.prirovio.fundesktopcomponent.mine.WebActivity
import com.prirovio.fundesktopcomponent.util.Constant

class SplashXieyiDialog constructor(context: Context) :
    Dialog(context) {

    /**
     * Public, and built before the init block runs, since Kotlin runs property initializers and
     * init blocks in declaration order.
     */
    val binding: DialogSplashXieyiBinding = DialogSplashXieyiBinding.inflate(layoutInflater)

    init {
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // Fill the width and wrap the height; the edited attributes apply only once they are
        // assigned back to the window.
        val lp: WindowManager.LayoutParams = window!!.attributes
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        initContent()
    }

    private fun initContent() {
        val text1 = "以下是个人信息保护指引：\n" +
                "1、我们重视您的隐私安全，您可以查看完整版《用户协议》与《隐私政策》以便了解我们收集、使用、存储信息的情况，以及对信息的保护措施。\n" +
                "2、我们仅会根据您使用我们产品/服务的具体功能需要，收集必要的用户信息。您的权限（包括：读取手机相册、调用前置/后置摄像头、保存图片至手机等）仅在您的授权同意后，在您授权的范围内进行访问。未经您的授权后意，我们不会主动向任何第三方共享您的个人信息。\n" +
                "3、为保障您的账号与使用安全，您需要授权我们包括设备标识符（IMEI、IDFA、MAC、IMSI、ICCID、AAID、设备序列码及其他相关信息）、应用信息（应用安装列表及其他相关信息）、设备参数及系统信息（设备类型、设备型号、操作系统及硬件相关信息），设备网络环境信息(iP地址，WiFi信息，基站信息及其他网络相关信息）、剪切板。以产品实际采集情况为准。为了实现图片、文件的缓存和取用，降低流量消耗，您需要授权我们读取存储权限。您有权拒绝或取消授权。\n" +
                "4、您可以访问、更正、删除您的个人信息，我们也提供注销账户和更正信息的渠道。如您同意上述约定，请您点击“同意并继续”，开始使用我们的产品/服务。"

        val ss1: SpannableString = SpannableString(text1)
        // Span bounds come from the first occurrence of the bracketed title, brackets included, so
        // end1 is start1 plus 6 characters. If the title is edited out of text1, indexOf yields -1
        // and the span range becomes invalid.
        val start1: Int = text1.indexOf("《用户协议》")
        val end1: Int = start1 + "《用户协议》".length

        ss1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(
                    Intent(
                        context,
                        WebActivity::class.java
                    ).putExtra("title", "用户协议")
                        .putExtra("url", Constant.USER_XIEYI_URL)
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                // super applies the default link color and underline; both are then replaced with
                // green and no underline.
                super.updateDrawState(ds)
                ds.color = context.getResources().getColor(R.color.green)
                ds.isUnderlineText = false
            }
        }, start1, end1, 0)

        val start2: Int = text1.indexOf("《隐私政策》")
        val end2: Int = start2 + "《隐私政策》".length
        ss1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(
                    Intent(
                        context,
                        WebActivity::class.java
                    ).putExtra(
                        "title",
                        "隐私政策"
                    )
                        .putExtra("url", Constant.PRIVACY_XIEYI_URL)
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context.getResources().getColor(R.color.green)
                ds.isUnderlineText = false
            }
        }, start2, end2, 0)
        // Without LinkMovementMethod the ClickableSpan onClick handlers would not receive taps.
        binding.content.movementMethod = LinkMovementMethod.getInstance()
        binding.content.text = ss1
    }


}
