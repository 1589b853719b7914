/*
 * Preview holder for the wooden-fish widget: init seeds the default copy text, font colour and
 * background colour into widgetCustomBean, initDefaultConfig paints them onto tvCopy, tvInfo and
 * ivBgImg, and bindCustomVH attaches the five shared editors. The copy and timbre editors are
 * wired inline and write their values into the bean, but only the copy editor also updates the
 * preview. The font colour reaches both text views through bindFontColor, and the background goes
 * through bindBgEditors with the Wooden_Fish request code.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH

import android.graphics.Color
import com.prirovio.fundesktopcomponent.databinding.ItemWoodenFishWidgetBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.BgColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.CopyVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.FontColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TimbreVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TransparentBgVH
import com.prirovio.fundesktopcomponent.deskComponent.configure.RequestCode
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.deskComponent.view.WidgetCustomActivity

/**
 * 木鱼预览：文案、字体颜色、背景、音色
 */
class WoodenFishVH(val context: WidgetCustomActivity, var binding: ItemWoodenFishWidgetBinding) : BaseWidgetVH(WidgetConfig.Wooden_Fish, binding.root) {
    init {
        widgetCustomBean.copy = "功德+1"
        widgetCustomBean.fontColor = Color.parseColor("#FFFFFF")
        widgetCustomBean.bgColor = Color.parseColor("#242933")
    }

    override fun initDefaultConfig(widgetCustomBean: WidgetCustomBean) {
        binding.tvCopy.text = widgetCustomBean.copy
        binding.tvCopy.setTextColor(widgetCustomBean.fontColor)
        binding.tvInfo.setTextColor(widgetCustomBean.fontColor)
        drawBg(binding.ivBgImg)
    }

    fun bindCustomVH(copyVH: CopyVH, fontColorVH: FontColorVH, bgColorVH: BgColorVH, timbreVH: TimbreVH, transparentBgVH: TransparentBgVH) {
        // Seeded from the bean so the shared editor shows this widget's text rather than what the
        // previously bound widget left in it.
        copyVH.copy = widgetCustomBean.copy
        copyVH.onCopyChange = {
            widgetCustomBean.copy = it
            binding.tvCopy.text = it
        }
        bindFontColor(fontColorVH) {
            // tvInfo follows the font colour as well, matching initDefaultConfig, so both views
            // stay the same colour.
            binding.tvCopy.setTextColor(it)
            binding.tvInfo.setTextColor(it)
        }
        timbreVH.currentTimbre = widgetCustomBean.audioResInt
        // Only the bean changes here; there is no preview update for a timbre choice.
        timbreVH.onSelectedTimbre = { widgetCustomBean.audioResInt = it }
        bindBgEditors(context, bgColorVH, transparentBgVH, binding.ivBgImg, RequestCode.Wooden_Fish)
        viewHolderList = arrayListOf(copyVH, fontColorVH, bgColorVH, timbreVH, transparentBgVH)
    }
}
