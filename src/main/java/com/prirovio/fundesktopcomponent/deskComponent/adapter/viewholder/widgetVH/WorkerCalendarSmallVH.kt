/*
 * Preview holder for the small worker calendar: init seeds font and background colours into
 * widgetCustomBean, initDefaultConfig applies the font colour to tvDate and tvWeek and draws
 * imageBg, and bindCustomVH connects the font-colour, background and transparency editors. Only
 * colours are set by this holder; it writes no text into tvDate or tvWeek.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH

import android.graphics.Color
import com.prirovio.fundesktopcomponent.databinding.ItemWorkerCalendarSmallWidgetBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.BgColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.FontColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TransparentBgVH
import com.prirovio.fundesktopcomponent.deskComponent.configure.RequestCode
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.deskComponent.view.WidgetCustomActivity

/**
 * 打工人日历（小）预览：字体颜色、背景
 */
class WorkerCalendarSmallVH(val context: WidgetCustomActivity, var binding: ItemWorkerCalendarSmallWidgetBinding) : BaseWidgetVH(WidgetConfig.Worker_Calendar_Small, binding.root) {
    init {
        // These override the bean's constructor defaults for this widget type before any editor
        // copies them.
        widgetCustomBean.fontColor = Color.parseColor("#242933")
        widgetCustomBean.bgColor = Color.parseColor("#DDF5CE")
    }

    override fun initDefaultConfig(widgetCustomBean: WidgetCustomBean) {
        binding.tvDate.setTextColor(widgetCustomBean.fontColor)
        binding.tvWeek.setTextColor(widgetCustomBean.fontColor)
        drawBg(binding.imageBg)
    }

    fun bindCustomVH(fontColorVH: FontColorVH, bgColorVH: BgColorVH, transparentBgVH: TransparentBgVH) {
        // Both text views get the same colour that bindFontColor has already stored in the bean.
        bindFontColor(fontColorVH) {
            binding.tvDate.setTextColor(it)
            binding.tvWeek.setTextColor(it)
        }
        bindBgEditors(context, bgColorVH, transparentBgVH, binding.imageBg, RequestCode.Worker_Calendar_Small)
        viewHolderList = arrayListOf(fontColorVH, bgColorVH, transparentBgVH)
    }
}
