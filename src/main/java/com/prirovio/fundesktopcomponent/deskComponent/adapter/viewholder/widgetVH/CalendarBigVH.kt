/*
 * Previews the WidgetConfig.Calendar_Big widget and connects its editors. The constructor seeds
 * default font and background colours into the shared widgetCustomBean. initDefaultConfig draws
 * the preview from that bean: it sets tvLunar's text from lunarToday() and its colour, then draws
 * ivBgImg through drawBg. bindCustomVH gives the font-colour editor a callback that recolours
 * tvLunar. It passes ivBgImg and RequestCode.Calendar_Big to the background-colour and
 * transparency editors, then stores all three editors in viewHolderList.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH

import android.graphics.Color
import com.prirovio.fundesktopcomponent.databinding.ItemCalendar2x4WidgetBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.BgColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.FontColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TransparentBgVH
import com.prirovio.fundesktopcomponent.deskComponent.configure.RequestCode
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.deskComponent.view.WidgetCustomActivity

/**
 * 日历（大）预览：字体颜色、背景
 */
class CalendarBigVH(val context: WidgetCustomActivity, var binding: ItemCalendar2x4WidgetBinding) : BaseWidgetVH(WidgetConfig.Calendar_Big, binding.root) {
    /**
     * Runs after the BaseWidgetVH constructor, so these values replace any colours the base put on
     * widgetCustomBean.
     */
    init {
        widgetCustomBean.fontColor = Color.parseColor("#8C7153")
        widgetCustomBean.bgColor = Color.parseColor("#F4E9CC")
    }

    override fun initDefaultConfig(widgetCustomBean: WidgetCustomBean) {
        binding.tvLunar.text = lunarToday()
        binding.tvLunar.setTextColor(widgetCustomBean.fontColor)
        drawBg(binding.ivBgImg)
    }

    fun bindCustomVH(fontColorVH: FontColorVH, bgColorVH: BgColorVH, transparentBgVH: TransparentBgVH) {
        // Only tvLunar takes the edited colour, the same single view initDefaultConfig colours;
        // keep the two in step.
        bindFontColor(fontColorVH) { binding.tvLunar.setTextColor(it) }
        bindBgEditors(context, bgColorVH, transparentBgVH, binding.ivBgImg, RequestCode.Calendar_Big)
        viewHolderList = arrayListOf(fontColorVH, bgColorVH, transparentBgVH)
    }
}
