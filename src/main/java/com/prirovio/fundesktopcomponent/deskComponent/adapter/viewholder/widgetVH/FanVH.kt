/*
 * Previews the WidgetConfig.Fan widget, whose only settings are the background. The constructor
 * seeds a default background colour into widgetCustomBean, and initDefaultConfig draws ivBgImg
 * through drawBg. bindCustomVH passes ivBgImg and RequestCode.Fan to the colour and transparency
 * editors, then records both editors in viewHolderList.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH

import android.graphics.Color
import com.prirovio.fundesktopcomponent.databinding.ItemFanWidgetBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.BgColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TransparentBgVH
import com.prirovio.fundesktopcomponent.deskComponent.configure.RequestCode
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.deskComponent.view.WidgetCustomActivity

/**
 * 风扇预览
 */
class FanVH(val context: WidgetCustomActivity, var binding: ItemFanWidgetBinding) : BaseWidgetVH(WidgetConfig.Fan, binding.root) {
    /**
     * Runs after the BaseWidgetVH constructor, so this colour replaces any base default on
     * widgetCustomBean.
     */
    init {
        widgetCustomBean.bgColor = Color.parseColor("#E6F3EB")
    }

    override fun initDefaultConfig(widgetCustomBean: WidgetCustomBean) {
        drawBg(binding.ivBgImg)
    }

    fun bindCustomVH(bgColorVH: BgColorVH, transparentBgVH: TransparentBgVH) {
        bindBgEditors(context, bgColorVH, transparentBgVH, binding.ivBgImg, RequestCode.Fan)
        viewHolderList = arrayListOf(bgColorVH, transparentBgVH)
    }
}
