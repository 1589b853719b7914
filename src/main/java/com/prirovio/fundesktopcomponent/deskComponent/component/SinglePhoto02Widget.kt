/*
 * Shows one photo over a background taken from a saved WidgetCustomBean, and redraws them when its
 * NEW_DAY broadcast arrives. updateWidget builds RemoteViews from single_photo_02_widget, fills
 * them through loadWidgetByConfig, pushes them and passes NEW_DAY to setAlarmTask. On NEW_DAY,
 * onReceive rebuilds the same layout, lets dealWidgetOverDue work on it, reapplies the cached
 * config for the widget id and pushes the result. The vip_over_due branch stores the id on
 * WidgetData and starts HomePageActivity, and other actions fall through to the base provider.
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

class SinglePhoto02Widget : BaseAppWidgetProvider() {

    companion object{
        /**
         * Passed to setAlarmTask in updateWidget and matched by the first branch of onReceive.
         */
        const val NEW_DAY = "single_photo_02_widget.new_day.event"
    }

    override fun onReceive(context: Context, intent: Intent){
        when (intent.action) {
            NEW_DAY -> {
                // A missing extra gives INVALID_APPWIDGET_ID, which is still used for the lookup
                // and the update.
                val widgetId = intent.getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID
                )
                val v = RemoteViews(context.packageName, R.layout.single_photo_02_widget)
                // The NEW_DAY path builds views from the layout, dealWidgetOverDue and the saved
                // config below, which reloads slot 25.
                dealWidgetOverDue(
                    context,
                    widgetId,
                    v,
                    SinglePhoto02Widget::class.java
                )
                // The saved config is drawn again, so the widget keeps what the user chose.
                CacheConfig.read<WidgetCustomBean>(context, CacheConfig.MY_WIDGET_LIST)?.firstOrNull { it.widgetId == widgetId }?.let { loadWidgetByConfig(v, it) }
                val appWidgetManager = AppWidgetManager.getInstance(context)
                // If no saved entry had this id, the pushed views carry only the layout and what
                // dealWidgetOverDue set.
                appWidgetManager.updateAppWidget(widgetId, v)
            }
            vip_over_due -> {
                val widgetId = intent.getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID
                )
                // The id goes both onto the WidgetData singleton and onto the launch intent.
                WidgetData.getInstance().overDueWidgetId = widgetId
                val intent1 = Intent(context, HomePageActivity::class.java)
                // Required because the receiver's Context is not an Activity; without it
                // startActivity fails.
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

    fun updateWidget(context: Context, widgetCustomBean: WidgetCustomBean, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // Same layout as the NEW_DAY branch, so both paths address the same view ids.
        val v = RemoteViews(context.packageName, R.layout.single_photo_02_widget)
        loadWidgetByConfig(v, widgetCustomBean)
        appWidgetManager.updateAppWidget(appWidgetId, v)
        // Called after the push, so the widget is drawn before anything is scheduled.
        setAlarmTask(context, appWidgetId, SinglePhoto02Widget::class.java, NEW_DAY)
    }

    private fun loadWidgetByConfig(view: RemoteViews, widgetCustomBean: WidgetCustomBean){
        // 25 is the key of this widget's photo slot in the resource map
        widgetCustomBean.resourceImgPathMap?.get(RequestCode.Single_Photo_Style_02_Image)?.also { imgPath ->
            // A photo that is gone or unreadable leaves the slot to the layout.
            var bitmap = BitmapFactory.decodeFile(imgPath) ?: return@also
            // Unlike SinglePhoto01FixedWidget, the photo is only passed through scaleCompress,
            // with no rounding or fixed size.
            bitmap = bitmap.scaleCompress()
            view.setImageViewBitmap(R.id.iv_target_img, bitmap)
        }
        // Applied even when the photo slot was skipped, since return@also above exits only the
        // also block.
        bgSmallBitmapOrTransparent(
            view,
            R.id.iv_bg_img,
            widgetCustomBean,
            0.062f
        )
    }
}
