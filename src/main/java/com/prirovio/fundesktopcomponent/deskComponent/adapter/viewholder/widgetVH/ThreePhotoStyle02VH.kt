/*
 * Preview holder for the second three-photo style, where every slot and the background use the
 * Style_02 request codes. init sets the default background colour, initDefaultConfig draws the
 * photos and background from widgetCustomBean, and bindCustomVH attaches three replace-photo
 * editors plus the background and transparency editors. Each slot's code must match between
 * drawTarget and bindReplacePhoto, so a chosen photo is keyed to its own view.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH

import android.graphics.Color
import com.prirovio.fundesktopcomponent.databinding.ItemThreePhoto02WidgetBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.BgColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.ReplacePhotoVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TransparentBgVH
import com.prirovio.fundesktopcomponent.deskComponent.configure.RequestCode
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.deskComponent.view.WidgetCustomActivity

/**
 * 三图照片02预览：三张照片、背景
 */
class ThreePhotoStyle02VH(val context: WidgetCustomActivity, var binding: ItemThreePhoto02WidgetBinding) : BaseWidgetVH(WidgetConfig.Three_Photo_02, binding.root) {
    init {
        widgetCustomBean.bgColor = Color.parseColor("#EDE6D6")
    }

    override fun initDefaultConfig(widgetCustomBean: WidgetCustomBean) {
        // Only resourceImgPathMap is read for the photos; with a null map none of the three views
        // is changed.
        drawTarget(RequestCode.Three_Photo_Style_02_Image_01, binding.ivImg01)
        drawTarget(RequestCode.Three_Photo_Style_02_Image_02, binding.ivImg02)
        drawTarget(RequestCode.Three_Photo_Style_02_Image_03, binding.ivImg03)
        drawBg(binding.ivBgDefault)
    }

    fun bindCustomVH(replacePhoto01VH: ReplacePhotoVH, replacePhoto02VH: ReplacePhotoVH, replacePhoto03VH: ReplacePhotoVH, bgColorVH: BgColorVH, transparentBgVH: TransparentBgVH) {
        bindReplacePhoto(context, replacePhoto01VH, RequestCode.Three_Photo_Style_02_Image_01)
        bindReplacePhoto(context, replacePhoto02VH, RequestCode.Three_Photo_Style_02_Image_02)
        bindReplacePhoto(context, replacePhoto03VH, RequestCode.Three_Photo_Style_02_Image_03)
        // ivBgDefault is captured by the background callbacks, so later colour, photo or
        // transparency choices redraw this view.
        bindBgEditors(context, bgColorVH, transparentBgVH, binding.ivBgDefault, RequestCode.Three_Photo_Style_02)
        viewHolderList = arrayListOf(replacePhoto01VH, replacePhoto02VH, replacePhoto03VH, bgColorVH, transparentBgVH)
    }
}
