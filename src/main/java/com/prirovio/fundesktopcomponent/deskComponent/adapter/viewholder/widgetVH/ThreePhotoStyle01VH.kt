/*
 * Preview holder for one three-photo widget style, driven entirely by the shared widgetCustomBean.
 * The init block seeds a background colour, initDefaultConfig paints the three photo slots and the
 * background from the bean, and bindCustomVH points the page's shared editors at this holder. Each
 * slot uses the same RequestCode in drawTarget and in bindReplacePhoto, which is what ties a
 * picked photo to the right ImageView.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH

import android.graphics.Color
import com.prirovio.fundesktopcomponent.databinding.ItemThreePhoto01WidgetBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.BgColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.ReplacePhotoVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TransparentBgVH
import com.prirovio.fundesktopcomponent.deskComponent.configure.RequestCode
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.deskComponent.view.WidgetCustomActivity

/**
 * 三图照片01预览：三张照片、背景
 */
class ThreePhotoStyle01VH(val context: WidgetCustomActivity, var binding: ItemThreePhoto01WidgetBinding) : BaseWidgetVH(WidgetConfig.Three_Photo_01, binding.root) {
    init {
        // Replaces the bean's colour default for this style, so bindBgEditors later hands this
        // colour to bgColorVH as its starting value.
        widgetCustomBean.bgColor = Color.parseColor("#EDE6D6")
    }

    override fun initDefaultConfig(widgetCustomBean: WidgetCustomBean) {
        // A slot whose code has no entry in resourceImgPathMap, or a null map, is left untouched
        // and keeps whatever image it already shows.
        drawTarget(RequestCode.Three_Photo_Style_01_Image_01, binding.ivImg01)
        drawTarget(RequestCode.Three_Photo_Style_01_Image_02, binding.ivImg02)
        drawTarget(RequestCode.Three_Photo_Style_01_Image_03, binding.ivImg03)
        drawBg(binding.ivBgDefault)
    }

    fun bindCustomVH(replacePhoto01VH: ReplacePhotoVH, replacePhoto02VH: ReplacePhotoVH, replacePhoto03VH: ReplacePhotoVH, bgColorVH: BgColorVH, transparentBgVH: TransparentBgVH) {
        bindReplacePhoto(context, replacePhoto01VH, RequestCode.Three_Photo_Style_01_Image_01)
        bindReplacePhoto(context, replacePhoto02VH, RequestCode.Three_Photo_Style_01_Image_02)
        bindReplacePhoto(context, replacePhoto03VH, RequestCode.Three_Photo_Style_01_Image_03)
        bindBgEditors(context, bgColorVH, transparentBgVH, binding.ivBgDefault, RequestCode.Three_Photo_Style_01)
        // Replaced on every bind rather than appended, holding the five editors in the order they
        // were passed in.
        viewHolderList = arrayListOf(replacePhoto01VH, replacePhoto02VH, replacePhoto03VH, bgColorVH, transparentBgVH)
    }
}
