/*
 * Extension helpers that widget preview holders share to connect the page's single editor
 * instances to their own widgetCustomBean and preview views, plus drawing helpers that read only
 * the bean. The bind helpers seed an editor from the bean and install a callback; bindFontColor
 * and bindTimeFormat write the chosen value into the bean before redrawing, while the background
 * and photo callbacks hand off to BaseWidgetVH methods. Because the draw helpers depend only on
 * the bean, initDefaultConfig and the callbacks can both use them.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH

import android.graphics.BitmapFactory
import android.widget.ImageView
import android.widget.TextClock
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.BgColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.FontColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.ReplacePhotoVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TimeFormatVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TransparentBgVH
import com.prirovio.fundesktopcomponent.deskComponent.bean.bgSmallBitmapOrTransparent
import com.prirovio.fundesktopcomponent.deskComponent.view.WidgetCustomActivity
import com.prirovio.fundesktopcomponent.util.LunarCalender
import java.util.Calendar

/*
 * 各组件预览 holder 共用的编辑项接线：编辑项（页面里各一个实例）每次切到某个组件时重新指向该组件的
 * widgetCustomBean 和预览控件。
 */

/** 背景：默认、相册（requestCode 打开相册）、颜色、已选图片画到 ivBg；透明开关隐藏 ivBg */
internal fun BaseWidgetVH.bindBgEditors(
    context: WidgetCustomActivity, bgColorVH: BgColorVH, transparentBgVH: TransparentBgVH, ivBg: ImageView, requestCode: Int
) {
    this.bgColorVH = bgColorVH
    bgColorVH.currentBgColor = widgetCustomBean.bgColor
    bgColorVH.currentBgImagePath = widgetCustomBean.bgImagePath
    // The lambda captures ivBg and requestCode, so a later selection on this shared editor draws
    // into whichever holder bound it last.
    bgColorVH.onSelectedBg = { setSelectedBg(context, it, ivBg, requestCode) }
    bindTransparentBg(transparentBgVH, ivBg)
}

internal fun BaseWidgetVH.bindTransparentBg(transparentBgVH: TransparentBgVH, ivBg: ImageView) {
    this.transparentBgVH = transparentBgVH
    // This editor gets the bean itself, while bgColorVH above only gets copies of its colour and
    // image path.
    transparentBgVH.widgetCustomBean = widgetCustomBean
    transparentBgVH.transparentBgChange = { isTransparentBg(it, ivBg) }
}

/** 字体颜色：写入 bean 后由 apply 画到预览 */
internal fun BaseWidgetVH.bindFontColor(fontColorVH: FontColorVH, apply: (Int) -> Unit) {
    fontColorVH.currentFontColor = widgetCustomBean.fontColor
    // The bean is written before apply runs, so a later initDefaultConfig redraw keeps the chosen
    // colour.
    fontColorVH.onSelectedFontColor = {
        widgetCustomBean.fontColor = it
        apply(it)
    }
}

/** 12/24 小时制 */
internal fun BaseWidgetVH.bindTimeFormat(timeFormatVH: TimeFormatVH, vararg clocks: TextClock) {
    timeFormatVH.timeFormat = widgetCustomBean.timeFormat
    timeFormatVH.onTimeFormatChange = {
        widgetCustomBean.timeFormat = it
        drawTimeFormat(*clocks)
    }
}

internal fun BaseWidgetVH.drawTimeFormat(vararg clocks: TextClock) {
    // Any value other than 24, including the default 12, gives the 12-hour pattern; both TextClock
    // patterns get the same string, so the clock shows it whatever the system's 24-hour setting.
    val format = if (widgetCustomBean.timeFormat == 24) "HH:mm" else "hh:mm"
    clocks.forEach {
        it.format12Hour = format
        it.format24Hour = format
    }
}

/** 照片位：点击打开相册，选好裁剪后由页面调用 setTargetImage(requestCode, ...) */
internal fun BaseWidgetVH.bindReplacePhoto(context: WidgetCustomActivity, replacePhotoVH: ReplacePhotoVH, requestCode: Int) {
    replacePhotoVH.onReplacePhoto = { openAlbumGetSinglePhoto(context, requestCode) }
}

/** 预览的背景：透明时隐藏，否则为背景图或背景色 */
internal fun BaseWidgetVH.drawBg(ivBg: ImageView) {
    bgSmallBitmapOrTransparent(ivBg, widgetCustomBean)
}

/** 预览的照片位：显示该位已选的照片 */
internal fun BaseWidgetVH.drawTarget(requestCode: Int, imageView: ImageView) {
    // decodeFile returns null for a file it cannot read, which clears the view instead of
    // throwing.
    widgetCustomBean.resourceImgPathMap?.get(requestCode)?.let { imageView.setImageBitmap(BitmapFactory.decodeFile(it)) }
}

/** 今天的农历 */
internal fun lunarToday(): String {
    val today = Calendar.getInstance()
    // Calendar.MONTH is zero-based, so the +1 passes months as 1 to 12.
    return LunarCalender().getLunarString(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH))
}
