/*
 * Previews the WidgetConfig.Double_Photo_01 widget, which has two photo slots and a background.
 * initDefaultConfig draws ivImg01 and ivImg02 through drawTarget, each under its own request code,
 * and draws ivBgDefault through drawBg. bindCustomVH gives each ReplacePhotoVH the request code of
 * its slot. It passes ivBgDefault with RequestCode.Double_Photo_Style_01 to the background editors
 * and records all four editors in viewHolderList.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH

import android.graphics.Color
import com.prirovio.fundesktopcomponent.databinding.ItemDoublePhoto01WidgetBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.BgColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.ReplacePhotoVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TransparentBgVH
import com.prirovio.fundesktopcomponent.deskComponent.configure.RequestCode
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.deskComponent.view.WidgetCustomActivity

/**
 * 双图照片01预览：两张照片、背景
 */
class DoublePhotoStyle01VH(val context: WidgetCustomActivity, var binding: ItemDoublePhoto01WidgetBinding) : BaseWidgetVH(WidgetConfig.Double_Photo_01, binding.root) {
    /**
     * Only the background colour is seeded, after the base constructor; this holder binds no
     * font-colour editor.
     */
    init {
        widgetCustomBean.bgColor = Color.parseColor("#EDE6D6")
    }

    override fun initDefaultConfig(widgetCustomBean: WidgetCustomBean) {
        drawTarget(RequestCode.Double_Photo_Style_01_Image_01, binding.ivImg01)
        drawTarget(RequestCode.Double_Photo_Style_01_Image_02, binding.ivImg02)
        drawBg(binding.ivBgDefault)
    }

    fun bindCustomVH(replacePhoto01VH: ReplacePhotoVH, replacePhoto02VH: ReplacePhotoVH, bgColorVH: BgColorVH, transparentBgVH: TransparentBgVH) {
        // The first and second editors use the same request codes that initDefaultConfig draws
        // ivImg01 and ivImg02 with; keep each pair matched.
        bindReplacePhoto(context, replacePhoto01VH, RequestCode.Double_Photo_Style_01_Image_01)
        bindReplacePhoto(context, replacePhoto02VH, RequestCode.Double_Photo_Style_01_Image_02)
        bindBgEditors(context, bgColorVH, transparentBgVH, binding.ivBgDefault, RequestCode.Double_Photo_Style_01)
        viewHolderList = arrayListOf(replacePhoto01VH, replacePhoto02VH, bgColorVH, transparentBgVH)
    }
}
