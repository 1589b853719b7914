/*
 * Shared widget helpers: the background functions turn a WidgetCustomBean into a rounded,
 * size-matched bitmap, or hide the view when the bean is transparent, for both RemoteViews on the
 * home screen and ImageViews in the preview list. Every background entry point goes through
 * bgBitmap, so size, colour fallback and rounding are decided in one place. The remaining
 * functions compute the worker-calendar dates, pick a random index different from the last one,
 * and check whether the app may pin widgets or shortcuts.
 */
package com.prirovio.fundesktopcomponent.deskComponent.bean

import android.app.AppOpsManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Process
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import androidx.core.content.pm.ShortcutManagerCompat
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.util.createRoundedBitmap
import com.prirovio.fundesktopcomponent.util.dp2px
import com.prirovio.fundesktopcomponent.util.scaleCompress
import java.util.Calendar
import kotlin.random.Random

/** 设备厂商，例如 "Xiaomi" */
val deviceManufacturer: String get() = Build.MANUFACTURER

/**
 * 组件背景图：有背景图片用图片，图片读不到或没有时用背景色，按组件尺寸（2x2 / 2x4）裁成圆角。
 * radiusScaled 为圆角占宽度的比例。small 为缩小到 0.4 的版本，RemoteViews 传给桌面的位图越小越好。
 */
private fun bgBitmap(widgetCustomBean: WidgetCustomBean, radiusScaled: Float, small: Boolean): Bitmap {
    // Only an exact "2x4" style gives the wide 345dp; any other or missing style falls back to
    // 165dp, which with the 165dp height makes the bitmap square.
    val width = dp2px(if (WidgetConfig.widgetStyleMap[widgetCustomBean.widgetType] == "2x4") 345f else 165f).toInt()
    val height = dp2px(165f).toInt()
    // A decoded photo keeps its own size, and only the colour fallback is created at width by
    // height; both are then passed to createRoundedBitmap with the target size.
    val source = widgetCustomBean.bgImagePath?.let { BitmapFactory.decodeFile(it) }
        ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(widgetCustomBean.bgColor) }
    val rounded = createRoundedBitmap(source, width, height, radiusScaled)
    return if (small) scaleCompress(rounded) else rounded
}

/** 背景透明时隐藏背景控件，否则显示背景图（小图） */
fun RemoteViews.bgSmallBitmapOrTransparent(viewId: Int, widgetCustomBean: WidgetCustomBean, radiusScaled: Float = 0.1F) =
    bgOrTransparent(this, viewId, widgetCustomBean, radiusScaled, true)

/**
 * Without a distinct JVM name, this top-level function would compile to the same static signature
 * as the RemoteViews extension above, whose receiver becomes the first parameter.
 */
@JvmName("bgSmallBitmapOrTransparentOf")
fun bgSmallBitmapOrTransparent(views: RemoteViews, viewId: Int, widgetCustomBean: WidgetCustomBean, radiusScaled: Float = 0.1F) =
    bgOrTransparent(views, viewId, widgetCustomBean, radiusScaled, true)

/** 同 bgSmallBitmapOrTransparent，但背景图不缩小 */
fun RemoteViews.bgBigBitmapOrTransparent(viewId: Int, widgetCustomBean: WidgetCustomBean, radiusScaled: Float = 0.1F) =
    bgOrTransparent(this, viewId, widgetCustomBean, radiusScaled, false)

/**
 * Same signature clash as the small variant, here for the full-size extension.
 */
@JvmName("bgBigBitmapOrTransparentOf")
fun bgBigBitmapOrTransparent(views: RemoteViews, viewId: Int, widgetCustomBean: WidgetCustomBean, radiusScaled: Float = 0.1F) =
    bgOrTransparent(views, viewId, widgetCustomBean, radiusScaled, false)

private fun bgOrTransparent(views: RemoteViews, viewId: Int, widgetCustomBean: WidgetCustomBean, radiusScaled: Float, small: Boolean) {
    // Visibility is set in both branches, so a view hidden by an earlier transparent update is
    // shown again once transparency is turned off.
    if (widgetCustomBean.isBgTransparent) {
        views.setViewVisibility(viewId, View.GONE)
    } else {
        views.setViewVisibility(viewId, View.VISIBLE)
        views.setImageViewBitmap(viewId, bgBitmap(widgetCustomBean, radiusScaled, small))
    }
}

/** 预览列表里的背景控件 */
fun bgSmallBitmapOrTransparent(imageView: ImageView, widgetCustomBean: WidgetCustomBean, radiusScaled: Float = 0.1F) {
    // The preview ImageView may have been hidden by a previous draw for a transparent bean, so
    // VISIBLE is set explicitly before drawing.
    if (widgetCustomBean.isBgTransparent) {
        imageView.visibility = View.GONE
    } else {
        imageView.visibility = View.VISIBLE
        imageView.setImageBitmap(bgBitmap(widgetCustomBean, radiusScaled, true))
    }
}

/**
 * 打工日历显示的五天日期（"月/日"）：工作日为本周一到周五，周末为本周三到周日
 */
val dateArrayOfWeek: Array<String> get() = getDateArrayOfWeek()

@JvmName("dateArrayOfWeekOf")
fun getDateArrayOfWeek(today: Calendar = Calendar.getInstance()): Array<String> {
    // 今天在五天里的位置：周一0 … 周五4；周六为周三起的第4天(3)，周日为第5天(4)
    val slot = when (today.get(Calendar.DAY_OF_WEEK)) {
        // Weekdays use the else branch, which relies on MONDAY to FRIDAY being consecutive
        // constants: Thursday gives 5 - 2 = 3, so the start moves back three days to Monday.
        Calendar.SATURDAY -> 3
        Calendar.SUNDAY -> 4
        else -> today.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY
    }
    // Cloned so the caller's Calendar, including a passed-in one, is not moved by the add calls
    // below.
    val day = today.clone() as Calendar
    day.add(Calendar.DAY_OF_MONTH, -slot)
    return Array(5) {
        // MONTH is zero-based, hence the +1; Calendar.add rolls across month and year ends, so the
        // five labels can span two months.
        val text = "${day.get(Calendar.MONTH) + 1}/${day.get(Calendar.DAY_OF_MONTH)}"
        // The text is captured before stepping, so entry 0 is the start day and entry 4 is four
        // days later.
        day.add(Calendar.DAY_OF_MONTH, 1)
        text
    }
}

/** [0, size) 内的随机下标，size 大于 1 时不会与上次的 lastIndex 相同 */
fun getRandomIndex(size: Int, lastIndex: Int): Int {
    // Covers size 0 as well as 1, returning 0 without drawing; it also stops the loop below from
    // running forever when size is 1 and lastIndex is 0.
    if (size <= 1) return 0
    var index: Int
    // Draws again until the pick differs: with size 2 and lastIndex 1 the result is always 0, and
    // a lastIndex outside [0, size) never matches, so the first draw is kept.
    do {
        index = Random.nextInt(size)
    } while (index == lastIndex)
    return index
}

/**
 * 是否允许在桌面添加组件/快捷方式。小米把“桌面快捷方式”作为单独的权限（AppOps 10017）；
 * 其它厂商看桌面是否支持固定请求。
 */
fun checkShortcutPremission(context: Context): Boolean {
    // The manufacturer match ignores case; on matching devices the result comes only from the
    // AppOps check, and ShortcutManagerCompat is not consulted.
    if (deviceManufacturer.contains("xiaomi", true)) {
        return try {
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // The int-op overload is found by reflection; a failure in the lookup, the cast or the
            // invoke lands in the catch and counts as not allowed.
            val checkOp = AppOpsManager::class.java.getMethod(
                "checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
            )
            // invoke returns a boxed Integer compared by equals with MODE_ALLOWED, so any other
            // mode, such as MODE_IGNORED, gives false.
            checkOp.invoke(appOps, 10017, Process.myUid(), context.packageName) == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            false
        }
    }
    return ShortcutManagerCompat.isRequestPinShortcutSupported(context)
}
