/*
 * Shows three photos and a background from a saved WidgetCustomBean in three_photo_rotate_widget,
 * and redraws them on its NEW_DAY broadcast. updateWidget builds the views, runs
 * loadWidgetByConfig, pushes them and passes NEW_DAY to setAlarmTask. The NEW_DAY branch of
 * onReceive rebuilds the same layout, runs dealWidgetOverDue on it, reapplies the cached entry for
 * the widget id and pushes it. The vip_over_due branch stores the id on WidgetData and starts
 * HomePageActivity, and other actions go to the base provider.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.RemoteViews

import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.base.BaseAppWidgetProvider
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetData
import com.prirovio.fundesktopcomponent.deskComponent.bean.bgSmallBitmapOrTransparent
import com.prirovio.fundesktopcomponent.deskComponent.configure.CacheConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.RequestCode
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.homepage.HomePageActivity
import com.prirovio.fundesktopcomponent.util.scaleCompress

class ThreePhoto02Widget : BaseAppWidgetProvider() {

    companion object{
        /**
         * Passed to setAlarmTask in updateWidget and matched by the first branch of onReceive.
         */
        const val NEW_DAY = "three_photo_02_widget.new_day.event"
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            NEW_DAY -> {
                // A missing extra yields INVALID_APPWIDGET_ID, which the lookup and update below
                // still use.
                val widgetId = intent.getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID
                )
                // The same layout as updateWidget, so the photo and background ids set by
                // loadWidgetByConfig exist in both paths.
                val v = RemoteViews(context.packageName, R.layout.three_photo_rotate_widget)
                dealWidgetOverDue(
                    context,
                    widgetId,
                    v,
                    ThreePhoto02Widget::class.java
                )
                // The saved config is drawn again, so the widget keeps what the user chose.
                CacheConfig.read<WidgetCustomBean>(context, CacheConfig.MY_WIDGET_LIST)?.firstOrNull { it.widgetId == widgetId }?.let { loadWidgetByConfig(v, it) }
                val appWidgetManager = AppWidgetManager.getInstance(context)
                // If the cache held no entry for this id, the widget is pushed with the layout and
                // what dealWidgetOverDue set.
                appWidgetManager.updateAppWidget(widgetId, v)
            }
            vip_over_due -> {
                val widgetId = intent.getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID
                )
                // The id is saved on the WidgetData singleton and also put on the launch intent.
                WidgetData.getInstance().overDueWidgetId = widgetId
                val intent1 = Intent(context, HomePageActivity::class.java)
                // Needed because the receiver's Context is not an Activity, and startActivity from
                // it without NEW_TASK fails.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent1.putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    widgetId
                )
                context.startActivity(intent1)
            }
            else-> super.onReceive(context, intent)
        }
    }

    fun updateWidget(context: Context, widgetCustomBean: WidgetCustomBean, appWidgetManager: AppWidgetManager, appWidgetId: Int){
        val v = RemoteViews(context.packageName, R.layout.three_photo_rotate_widget)
        loadWidgetByConfig(v, widgetCustomBean)
        appWidgetManager.updateAppWidget(appWidgetId, v)
        // Scheduling follows the push, so the widget shows its config before the alarm is set.
        setAlarmTask(context, appWidgetId, ThreePhoto02Widget::class.java, NEW_DAY)
    }

    /**
     * The three slots use keys Three_Photo_Style_02_Image_01 to _03 and views iv_img01 to
     * iv_img03, each filled by the same decode and scaleCompress steps.
     */
    private fun loadWidgetByConfig(view: RemoteViews, widgetCustomBean: WidgetCustomBean){
        // 61, 63 and 65 are the keys of the three photo slots in the resource map
        widgetCustomBean.resourceImgPathMap?.get(RequestCode.Three_Photo_Style_02_Image_01)?.also { imgPath ->
            var bitmap = BitmapFactory.decodeFile(imgPath) ?: return@also
            // Only the compressed copy reaches the views; the decoded bitmap is replaced.
            bitmap = bitmap.scaleCompress()
            view.setImageViewBitmap(R.id.iv_img01, bitmap)
        }
        // A missing key, or a photo that is gone or unreadable, skips only this slot; the other
        // two are unaffected.
        widgetCustomBean.resourceImgPathMap?.get(RequestCode.Three_Photo_Style_02_Image_02)?.also { imgPath ->
            var bitmap = BitmapFactory.decodeFile(imgPath) ?: return@also
            bitmap = bitmap.scaleCompress()
            view.setImageViewBitmap(R.id.iv_img02, bitmap)
        }
        widgetCustomBean.resourceImgPathMap?.get(RequestCode.Three_Photo_Style_02_Image_03)?.also { imgPath ->
            var bitmap = BitmapFactory.decodeFile(imgPath) ?: return@also
            bitmap = bitmap.scaleCompress()
            view.setImageViewBitmap(R.id.iv_img03, bitmap)
        }
        // Runs after the three photo blocks and regardless of them, using the small background
        // helper on iv_bg_default.
        bgSmallBitmapOrTransparent(
            view,
            R.id.iv_bg_default,
            widgetCustomBean,
            0.03f
        )
    }
}
