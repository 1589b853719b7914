/*
 * Draws the answer book preview from the shared widgetCustomBean: the answer text takes the bean's
 * font color, and the default background hides when the background is transparent. bindCustomVH
 * hooks the font color and transparency editors to the bean through base helpers and records them
 * as this widget's editors.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH

import android.graphics.Color
import android.view.View
import com.prirovio.fundesktopcomponent.databinding.ItemAnswerBookWidgetBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.FontColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TransparentBgVH
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.deskComponent.view.WidgetCustomActivity

/**
 * 答案之书预览：字体颜色、透明背景
 */
class AnswerBookVH(val context: WidgetCustomActivity, var binding: ItemAnswerBookWidgetBinding) : BaseWidgetVH(WidgetConfig.Answers_Book, binding.root) {
    init {
        // Both defaults are set in the bean before the first draw.
        widgetCustomBean.fontColor = Color.parseColor("#242933")
        widgetCustomBean.bgColor = Color.parseColor("#242933")
    }

    override fun initDefaultConfig(widgetCustomBean: WidgetCustomBean) {
        binding.tvAnswer.setTextColor(widgetCustomBean.fontColor)
        binding.ivBgDefault.visibility = if (widgetCustomBean.isBgTransparent) View.GONE else View.VISIBLE
    }

    fun bindCustomVH(fontColorVH: FontColorVH, transparentBgVH: TransparentBgVH) {
        // A color pick recolors only the answer text, not the whole preview.
        bindFontColor(fontColorVH) { binding.tvAnswer.setTextColor(it) }
        bindTransparentBg(transparentBgVH, binding.ivBgDefault)
        viewHolderList = arrayListOf(fontColorVH, transparentBgVH)
    }
}
