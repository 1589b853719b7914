/*
 * Previews the WidgetConfig.Elect_Incense_Big widget, whose only settings are the background. The
 * constructor seeds a default background colour into widgetCustomBean, and initDefaultConfig draws
 * ivBgImg through drawBg. bindCustomVH passes ivBgImg and RequestCode.Elect_Incense_Big to the
 * colour and transparency editors, then records both in viewHolderList.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH

import android.graphics.Color
import com.prirovio.fundesktopcomponent.databinding.ItemElectIncenseBigWidgetBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.BgColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TransparentBgVH
import com.prirovio.fundesktopcomponent.deskComponent.configure.RequestCode
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.deskComponent.view.WidgetCustomActivity

/**
 * 电子上香（大）预览
 */
class ElectIncenseBigVH(val context: WidgetCustomActivity, var binding: ItemElectIncenseBigWidgetBinding) : BaseWidgetVH(WidgetConfig.Elect_Incense_Big, binding.root) {
    /**
     * Runs after the BaseWidgetVH constructor, so it overrides any base default;
     * ElectIncenseSmallVH seeds the same colour.
     */
    init {
        widgetCustomBean.bgColor = Color.parseColor("#5B707D")
    }

    override fun initDefaultConfig(widgetCustomBean: WidgetCustomBean) {
        drawBg(binding.ivBgImg)
    }

    fun bindCustomVH(bgColorVH: BgColorVH, transparentBgVH: TransparentBgVH) {
        bindBgEditors(context, bgColorVH, transparentBgVH, binding.ivBgImg, RequestCode.Elect_Incense_Big)
        viewHolderList = arrayListOf(bgColorVH, transparentBgVH)
    }
}
