/*
 * Previews the WidgetConfig.Fortune_Charms widget, which has one photo slot and a background. The
 * constructor seeds a default background colour. initDefaultConfig draws ivImage through
 * drawTarget and ivBgImg through drawBg. bindCustomVH connects the photo editor and the background
 * editors, then records all three in viewHolderList.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH

import android.graphics.Color
import com.prirovio.fundesktopcomponent.databinding.ItemFortunaCharmsWidgetBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.BgColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.ReplacePhotoVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TransparentBgVH
import com.prirovio.fundesktopcomponent.deskComponent.configure.RequestCode
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.deskComponent.view.WidgetCustomActivity

/**
 * 祈福符预览：照片、背景
 */
class FortuneCharmsVH(val context: WidgetCustomActivity, var binding: ItemFortunaCharmsWidgetBinding) : BaseWidgetVH(WidgetConfig.Fortune_Charms, binding.root) {
    /**
     * Runs after the BaseWidgetVH constructor, so this colour replaces any base default.
     */
    init {
        widgetCustomBean.bgColor = Color.parseColor("#89210D")
    }

    override fun initDefaultConfig(widgetCustomBean: WidgetCustomBean) {
        // The photo slot and the background use different request codes: Fortune_Charms_Image here
        // and in bindReplacePhoto, and Fortune_Charms for the background editors.
        drawTarget(RequestCode.Fortune_Charms_Image, binding.ivImage)
        drawBg(binding.ivBgImg)
    }

    fun bindCustomVH(replacePhoto01VH: ReplacePhotoVH, bgColorVH: BgColorVH, transparentBgVH: TransparentBgVH) {
        bindReplacePhoto(context, replacePhoto01VH, RequestCode.Fortune_Charms_Image)
        bindBgEditors(context, bgColorVH, transparentBgVH, binding.ivBgImg, RequestCode.Fortune_Charms)
        viewHolderList = arrayListOf(replacePhoto01VH, bgColorVH, transparentBgVH)
    }
}
