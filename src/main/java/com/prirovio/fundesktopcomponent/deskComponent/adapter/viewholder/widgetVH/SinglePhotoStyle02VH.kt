/*
 * Previews the WidgetConfig.Single_Photo_02 widget, which has one photo slot and a background. The
 * constructor seeds a default background colour. initDefaultConfig draws ivTargetImg through
 * drawTarget and ivBgImg through drawBg. bindCustomVH connects the photo editor and the background
 * editors, then records all three in viewHolderList.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH

import android.graphics.Color
import com.prirovio.fundesktopcomponent.databinding.ItemSinglePhoto02WidgetBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.BgColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.ReplacePhotoVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TransparentBgVH
import com.prirovio.fundesktopcomponent.deskComponent.configure.RequestCode
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.deskComponent.view.WidgetCustomActivity

/**
 * 单图照片02（定格胶片）预览：照片、背景
 */
class SinglePhotoStyle02VH(val context: WidgetCustomActivity, var binding: ItemSinglePhoto02WidgetBinding) : BaseWidgetVH(WidgetConfig.Single_Photo_02, binding.root) {
    /**
     * Runs after the BaseWidgetVH constructor, so this colour replaces any base default.
     */
    init {
        widgetCustomBean.bgColor = Color.parseColor("#000000")
    }

    override fun initDefaultConfig(widgetCustomBean: WidgetCustomBean) {
        // Single_Photo_Style_02_Image is the same code bindReplacePhoto gets; the background
        // editors use Single_Photo_Style_02 instead.
        drawTarget(RequestCode.Single_Photo_Style_02_Image, binding.ivTargetImg)
        drawBg(binding.ivBgImg)
    }

    fun bindCustomVH(replacePhoto01VH: ReplacePhotoVH, bgColorVH: BgColorVH, transparentBgVH: TransparentBgVH) {
        bindReplacePhoto(context, replacePhoto01VH, RequestCode.Single_Photo_Style_02_Image)
        bindBgEditors(context, bgColorVH, transparentBgVH, binding.ivBgImg, RequestCode.Single_Photo_Style_02)
        viewHolderList = arrayListOf(replacePhoto01VH, bgColorVH, transparentBgVH)
    }
}
