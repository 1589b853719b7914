/*
 * Draws a small calendar widget that shows today's month and day, a two-line weekday label and one
 * weekday image. It follows the same flow as the large widget: updateWidget builds a RemoteViews,
 * fills in the date content, applies the saved colors and background, pushes it and schedules
 * NEW_DAY with setAlarmTask. onReceive then rebuilds the widget on that broadcast using the config
 * found in CacheConfig by widget id.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.base.BaseAppWidgetProvider
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetData
import com.prirovio.fundesktopcomponent.deskComponent.bean.bgSmallBitmapOrTransparent
import com.prirovio.fundesktopcomponent.deskComponent.configure.CacheConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.homepage.HomePageActivity
import java.util.Calendar

class WorkerCalendarSmallWidget : BaseAppWidgetProvider() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            NEW_DAY -> {
                // If the extra is missing, id 0 is used for both the config lookup and the update.
                val appWidgetId = intent.getIntExtra("appWidgetId", 0)
                val remoteViews = RemoteViews(context.packageName, R.layout.worker_calendar_small_widget)
                initDataWidgetView(remoteViews)
                dealWidgetOverDue(context, appWidgetId, remoteViews, WorkerCalendarSmallWidget::class.java)
                // The saved config is drawn again, so the widget keeps what the user chose.
                CacheConfig.read<WidgetCustomBean>(context, CacheConfig.MY_WIDGET_LIST)?.firstOrNull { it.widgetId == appWidgetId }?.let { loadWidgetByConfig(remoteViews, it) }
                val appWidgetManager = AppWidgetManager.getInstance(context)
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
            }
            vip_over_due -> {
                val appWidgetId = intent.getIntExtra("appWidgetId", 0)
                // The widget id is stored in WidgetData.instance before HomePageActivity starts
                // and is also passed as an intent extra.
                WidgetData.instance.overDueWidgetId = appWidgetId
                val intentOverDue = Intent(context, HomePageActivity::class.java)
                intentOverDue.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intentOverDue.putExtra("appWidgetId", appWidgetId)
                context.startActivity(intentOverDue)
            }
            else -> {
                super.onReceive(context, intent)
            }
        }
    }

    /**
     * The config argument is applied directly here; only the NEW_DAY path reads it back from
     * CacheConfig.
     */
    fun updateWidget(context: Context, widgetCustomBean: WidgetCustomBean, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val remoteViews = RemoteViews(context.packageName, R.layout.worker_calendar_small_widget)
        initDataWidgetView(remoteViews)
        loadWidgetByConfig(remoteViews, widgetCustomBean)
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        setAlarmTask(context, appWidgetId, WorkerCalendarSmallWidget::class.java, NEW_DAY)
    }

    private fun initDataWidgetView(remoteViews: RemoteViews) {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        // Calendar.MONTH is zero-based, so 1 is added: March reads as 2 and is shown as 3.
        val month = calendar[Calendar.MONTH] + 1
        val date = calendar[Calendar.DATE]
        val weekday = calendar[Calendar.DAY_OF_WEEK]

        // The date is written as the month, then 月, then the day, then 日; for March 14 that gives
        // "3月14日".
        remoteViews.setTextViewText(R.id.tv_date, "$month" + "月" + date + "日")

        // Each label is two characters joined by a newline, so they stack in tv_week, and only the
        // second character changes with the day.
        val week = when (weekday) {
            Calendar.SUNDAY -> {
                "星\n日"
            }
            Calendar.MONDAY -> {
                "星\n一"
            }
            Calendar.TUESDAY -> {
                "星\n二"
            }
            Calendar.WEDNESDAY -> {
                "星\n三"
            }
            Calendar.THURSDAY -> {
                "星\n四"
            }
            Calendar.FRIDAY -> {
                "星\n五"
            }
            Calendar.SATURDAY -> {
                "星\n六"
            }
            else -> {
                ""
            }
        }

        // The image uses the same worker_* set as the large widget, one per day of the week.
        val weekimage = when (weekday) {
            Calendar.SUNDAY -> {
                R.mipmap.worker_sunday
            }
            Calendar.MONDAY -> {
                R.mipmap.worker_monday
            }
            Calendar.TUESDAY -> {
                R.mipmap.worker_tuesday
            }
            Calendar.WEDNESDAY -> {
                R.mipmap.worker_wednesday
            }
            Calendar.THURSDAY -> {
                R.mipmap.worker_thursday
            }
            Calendar.FRIDAY -> {
                R.mipmap.worker_friday
            }
            Calendar.SATURDAY -> {
                R.mipmap.worker_saturday
            }
            else -> {
                -1
            }
        }
        remoteViews.setTextViewText(R.id.tv_week, week)
        remoteViews.setImageViewResource(R.id.image_week, weekimage)
    }

    /**
     * Only the two text views take fontColor here; the background call passes no extra float
     * argument, unlike the large widget's call.
     */
    private fun loadWidgetByConfig(remoteViews: RemoteViews, config: WidgetCustomBean) {
        remoteViews.setTextColor(R.id.tv_week, config.fontColor)
        remoteViews.setTextColor(R.id.tv_date, config.fontColor)

        // 设置 背景
        remoteViews.bgSmallBitmapOrTransparent(R.id.image_bg, config)
    }

    companion object {
        /**
         * Matched in onReceive and scheduled by updateWidget; it differs from the large widget's
         * action string.
         */
        const val NEW_DAY = "worker_calendar_small_widget.new_day.event"
    }
}
