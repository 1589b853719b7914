/*
 * Preview holder for the small time widget: with no editors to bind, initDefaultConfig only draws
 * ivBgImg from the shared widgetCustomBean, hiding it when the bean is transparent.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH

import com.prirovio.fundesktopcomponent.databinding.ItemTime2x2WidgetBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean

/**
 * 指尖时间预览（无编辑项）
 */
class TimeSmallVH(var binding: ItemTime2x2WidgetBinding) : BaseWidgetVH(WidgetConfig.Time_Small, binding.root) {
    override fun initDefaultConfig(widgetCustomBean: WidgetCustomBean) {
        drawBg(binding.ivBgImg)
    }
}
