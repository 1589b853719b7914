/*
 * Previews the WidgetConfig.Clock_Small widget and connects its time-format, font-colour,
 * background-colour and transparency editors. The constructor seeds widgetCustomBean with default
 * colours. initDefaultConfig applies the time format to tcTime and sets tvLunar's text. It colours
 * tcTime, dateText, tvLunar and week from the bean and draws ivBgImg. bindCustomVH hands each
 * editor its view or callback, passing RequestCode.Clock_Small with the background view. It then
 * records the editors in viewHolderList in the order passed.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH

import android.graphics.Color
import com.prirovio.fundesktopcomponent.databinding.ItemClock2x2WidgetBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.BgColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.FontColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TimeFormatVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TransparentBgVH
import com.prirovio.fundesktopcomponent.deskComponent.configure.RequestCode
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.deskComponent.view.WidgetCustomActivity

/**
 * 时钟（小）预览：时间格式、字体颜色、背景
 */
class ClockSmallVH(val context: WidgetCustomActivity, var binding: ItemClock2x2WidgetBinding) : BaseWidgetVH(WidgetConfig.Clock_Small, binding.root) {
    /**
     * Runs after the BaseWidgetVH constructor, so these values overwrite the base defaults;
     * ClockBigVH seeds the same colours.
     */
    init {
        widgetCustomBean.fontColor = Color.parseColor("#E28D03")
        widgetCustomBean.bgColor = Color.parseColor("#FFF4C8")
    }

    override fun initDefaultConfig(widgetCustomBean: WidgetCustomBean) {
        drawTimeFormat(binding.tcTime)
        binding.tvLunar.text = lunarToday()
        binding.tcTime.setTextColor(widgetCustomBean.fontColor)
        binding.dateText.setTextColor(widgetCustomBean.fontColor)
        binding.tvLunar.setTextColor(widgetCustomBean.fontColor)
        binding.week.setTextColor(widgetCustomBean.fontColor)
        drawBg(binding.ivBgImg)
    }

    fun bindCustomVH(timeFormatVH: TimeFormatVH, fontColorVH: FontColorVH, bgColorVH: BgColorVH, transparentBgVH: TransparentBgVH) {
        bindTimeFormat(timeFormatVH, binding.tcTime)
        // Recolours the same four views as initDefaultConfig, including week, which ClockBigVH
        // does not colour; keep both lists matched when adding a view.
        bindFontColor(fontColorVH) {
            binding.tcTime.setTextColor(it)
            binding.dateText.setTextColor(it)
            binding.tvLunar.setTextColor(it)
            binding.week.setTextColor(it)
        }
        bindBgEditors(context, bgColorVH, transparentBgVH, binding.ivBgImg, RequestCode.Clock_Small)
        viewHolderList = arrayListOf(timeFormatVH, fontColorVH, bgColorVH, transparentBgVH)
    }
}
