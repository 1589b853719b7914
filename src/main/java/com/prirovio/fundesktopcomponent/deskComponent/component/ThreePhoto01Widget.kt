/*
 * Shows three photos and a background from a saved WidgetCustomBean in three_photo_widget, and
 * redraws them on its NEW_DAY broadcast. updateWidget builds the views, fills them through
 * loadWidgetByConfig, pushes them and passes NEW_DAY to setAlarmTask. The NEW_DAY branch rebuilds
 * the same layout, runs dealWidgetOverDue, reapplies the cached config found by widget id and
 * pushes the result. The vip_over_due branch records the id on WidgetData and opens
 * HomePageActivity, while other actions reach the base provider.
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
import com.prirovio.fundesktopcomponent.deskComponent.bean.bgBigBitmapOrTransparent
import com.prirovio.fundesktopcomponent.deskComponent.configure.CacheConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.RequestCode
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.homepage.HomePageActivity
import com.prirovio.fundesktopcomponent.util.scaleCompress

class ThreePhoto01Widget : BaseAppWidgetProvider() {

    companion object {
        /**
         * Given to setAlarmTask in updateWidget and handled by the first branch of onReceive.
         */
        const val NEW_DAY = "three_photo_01_widget.new_day.event"
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            NEW_DAY -> {
                // Falls back to INVALID_APPWIDGET_ID when the extra is missing, and that value is
                // still used below.
                val widgetId = intent.getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID
                )
                // Must match the layout used in updateWidget, since loadWidgetByConfig addresses
                // iv_img01 to iv_img03 and iv_bg_default in it.
                val v = RemoteViews(context.packageName, R.layout.three_photo_widget)

                dealWidgetOverDue(
                    context,
                    widgetId,
                    v,
                    ThreePhoto01Widget::class.java
                )
                // The saved config is drawn again, so the widget keeps what the user chose.
                CacheConfig.read<WidgetCustomBean>(context, CacheConfig.MY_WIDGET_LIST)?.firstOrNull { it.widgetId == widgetId }?.let { loadWidgetByConfig(v, it) }
                val appWidgetManager = AppWidgetManager.getInstance(context)
                // Pushed even if no saved entry matched, leaving the layout plus what
                // dealWidgetOverDue set.
                appWidgetManager.updateAppWidget(widgetId, v)
            }
            vip_over_due -> {
                val widgetId = intent.getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID
                )
                // The id is kept on the WidgetData singleton and also sent as an extra to
                // HomePageActivity.
                WidgetData.getInstance().overDueWidgetId = widgetId
                val intent1 = Intent(context, HomePageActivity::class.java)
                // A receiver's Context is not an Activity, so starting one from it needs NEW_TASK.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent1.putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    widgetId
                )
                context.startActivity(intent1)
            }
            else -> {
                super.onReceive(context, intent)
            }
        }
    }

    fun updateWidget(context: Context, widgetCustomBean: WidgetCustomBean, appWidgetManager: AppWidgetManager, appWidgetId: Int){
        val v = RemoteViews(context.packageName, R.layout.three_photo_widget)
        loadWidgetByConfig(v, widgetCustomBean)
        appWidgetManager.updateAppWidget(appWidgetId, v)
        // Runs after the push, so the first drawing does not depend on the scheduling.
        setAlarmTask(context, appWidgetId, ThreePhoto01Widget::class.java, NEW_DAY)
    }

    /**
     * Each slot repeats the same steps of lookup, decode, scaleCompress and set, each with its own
     * RequestCode key and ImageView id.
     */
    private fun loadWidgetByConfig(view: RemoteViews, widgetCustomBean: WidgetCustomBean){
        // 41, 43 and 45 are the keys of the three photo slots in the resource map
        widgetCustomBean.resourceImgPathMap?.get(RequestCode.Three_Photo_Style_01_Image_01)?.also { imgPath ->
            var bitmap = BitmapFactory.decodeFile(imgPath) ?: return@also
            // The compressed copy replaces the decoded bitmap before it is handed to the views.
            bitmap = bitmap.scaleCompress()
            view.setImageViewBitmap(R.id.iv_img01, bitmap)
        }
        // Slots are independent. A missing key, or a photo that is gone or unreadable, leaves
        // that ImageView at its layout default while the others still load.
        widgetCustomBean.resourceImgPathMap?.get(RequestCode.Three_Photo_Style_01_Image_02)?.also { imgPath ->
            var bitmap = BitmapFactory.decodeFile(imgPath) ?: return@also
            bitmap = bitmap.scaleCompress()
            view.setImageViewBitmap(R.id.iv_img02, bitmap)
        }
        widgetCustomBean.resourceImgPathMap?.get(RequestCode.Three_Photo_Style_01_Image_03)?.also { imgPath ->
            var bitmap = BitmapFactory.decodeFile(imgPath) ?: return@also
            bitmap = bitmap.scaleCompress()
            // A later call on the same view id within these RemoteViews would override this one,
            // since the actions are replayed in order.
            view.setImageViewBitmap(R.id.iv_img03, bitmap)
        }
        // Uses the big background helper, while ThreePhoto02Widget passes the same view id to
        // bgSmallBitmapOrTransparent.
        bgBigBitmapOrTransparent(
            view,
            R.id.iv_bg_default,
            widgetCustomBean,
            0.03f
        )
    }
}
