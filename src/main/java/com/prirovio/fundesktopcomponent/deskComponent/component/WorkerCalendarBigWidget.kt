/*
 * Draws a large home-screen calendar widget: a five-slot strip of weekday images and labels, with
 * a status line that counts down to Friday. updateWidget builds a fresh RemoteViews and fills in
 * the day-dependent content with initDataWidgetView. It then applies the user's colors and
 * background with loadWidgetByConfig, pushes the result to AppWidgetManager and calls setAlarmTask
 * with the NEW_DAY action. When a NEW_DAY broadcast arrives, onReceive runs the same build for the
 * widget id carried in the intent, looking up that widget's saved WidgetCustomBean in CacheConfig
 * by widgetId. The vip_over_due action instead records the widget id in WidgetData.instance and
 * opens HomePageActivity, and every other action goes to the base provider.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.base.BaseAppWidgetProvider
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetData
import com.prirovio.fundesktopcomponent.deskComponent.bean.bgSmallBitmapOrTransparent
import com.prirovio.fundesktopcomponent.deskComponent.bean.dateArrayOfWeek
import com.prirovio.fundesktopcomponent.deskComponent.configure.CacheConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.homepage.HomePageActivity
import java.util.Calendar

/**
 * Every path inflates a new RemoteViews from the layout, so each update must set every text,
 * image, visibility and color again; anything left unset shows the layout's default.
 */
class WorkerCalendarBigWidget : BaseAppWidgetProvider() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            NEW_DAY -> {
                // If the intent carries no "appWidgetId" extra, id 0 is used, so the config lookup
                // below finds nothing unless a saved entry has widgetId 0.
                val appWidgetId = intent.getIntExtra("appWidgetId", 0)
                val remoteViews = RemoteViews(context.packageName, R.layout.worker_calendar_big_widget)
                // The day-dependent text and images are rebuilt here; the saved config below.
                initDataWidgetView(remoteViews)
                dealWidgetOverDue(context, appWidgetId, remoteViews, WorkerCalendarBigWidget::class.java)
                // The saved config is drawn again, so the widget keeps what the user chose.
                CacheConfig.read<WidgetCustomBean>(context, CacheConfig.MY_WIDGET_LIST)?.firstOrNull { it.widgetId == appWidgetId }?.let { loadWidgetByConfig(remoteViews, it) }
                val appWidgetManager = AppWidgetManager.getInstance(context)
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
            }
            vip_over_due -> {
                val appWidgetId = intent.getIntExtra("appWidgetId", 0)
                // The id is stored in the shared WidgetData singleton and also put on the activity
                // intent, so HomePageActivity can read it either way.
                WidgetData.instance.overDueWidgetId = appWidgetId
                val intentOverDue = Intent(context, HomePageActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called from a receiver
                // context, not from an Activity.
                intentOverDue.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intentOverDue.putExtra("appWidgetId", appWidgetId)
                context.startActivity(intentOverDue)
            }
            else -> {
                // Any action not matched above, including the standard widget update broadcasts,
                // is left to BaseAppWidgetProvider.
                super.onReceive(context, intent)
            }
        }
    }

    /**
     * Builds and pushes the full widget for one id with the config passed in, rather than the
     * cached one, then calls setAlarmTask with this class and NEW_DAY, the action that onReceive
     * handles to redraw.
     */
    fun updateWidget(context: Context, widgetCustomBean: WidgetCustomBean, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val remoteViews = RemoteViews(context.packageName, R.layout.worker_calendar_big_widget)
        initDataWidgetView(remoteViews)
        loadWidgetByConfig(remoteViews, widgetCustomBean)
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        setAlarmTask(context, appWidgetId, WorkerCalendarBigWidget::class.java, NEW_DAY)
    }

    /**
     * Reads the current day from Calendar.getInstance() and sets the status text, the five slot
     * images, which twin view of each slot is visible, and the slot labels with dates.
     */
    private fun initDataWidgetView(remoteViews: RemoteViews) {
        val calendar = Calendar.getInstance()
        val weekday = calendar[Calendar.DAY_OF_WEEK]
        var weekState = ""
        when (weekday) {
            // Calendar numbers DAY_OF_WEEK from SUNDAY=1 to SATURDAY=7, so FRIDAY - weekday is the
            // count of days left: Monday gives 6-2=4 and Thursday gives 6-5=1.
            Calendar.MONDAY -> weekState = "距离周五，还有" + (Calendar.FRIDAY - weekday) + "天"
            Calendar.TUESDAY -> weekState = "距离周五，还有" + (Calendar.FRIDAY - weekday) + "天"
            Calendar.WEDNESDAY -> weekState = "距离周五，还有" + (Calendar.FRIDAY - weekday) + "天"
            Calendar.THURSDAY -> weekState = "距离周五，还有" + (Calendar.FRIDAY - weekday) + "天"
            // Friday and the weekend days get fixed text instead of a count.
            Calendar.FRIDAY -> weekState = "今天周五啦"
            Calendar.SATURDAY -> weekState = "假期快乐"
            Calendar.SUNDAY -> weekState = "假期快乐"
        }
        remoteViews.setTextViewText(R.id.tv_state_info, weekState)
        when (weekday) {
            // On weekdays the slots show Monday to Friday; on weekends the window shifts to
            // Wednesday to Sunday, so Saturday lands in slot 4 and Sunday in slot 5.
            Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY -> {
                remoteViews.setImageViewResource(R.id.image_01, R.mipmap.worker_monday)
                remoteViews.setImageViewResource(R.id.image_02, R.mipmap.worker_tuesday)
                remoteViews.setImageViewResource(R.id.image_03, R.mipmap.worker_wednesday)
                remoteViews.setImageViewResource(R.id.image_04, R.mipmap.worker_thursday)
                remoteViews.setImageViewResource(R.id.image_05, R.mipmap.worker_friday)
            }
            Calendar.SATURDAY, Calendar.SUNDAY -> {
                remoteViews.setImageViewResource(R.id.image_01, R.mipmap.worker_wednesday)
                remoteViews.setImageViewResource(R.id.image_02, R.mipmap.worker_thursday)
                remoteViews.setImageViewResource(R.id.image_03, R.mipmap.worker_friday)
                remoteViews.setImageViewResource(R.id.image_04, R.mipmap.worker_saturday)
                remoteViews.setImageViewResource(R.id.image_05, R.mipmap.worker_sunday)
            }
        }


        // 根据当前工作日情况设置textview可见性
        when (weekday) {
            // Each slot has a plain view and an _alpha twin; exactly one of each pair is visible,
            // and only today's slot shows the plain view, here slot 1 for Monday.
            Calendar.MONDAY -> {
                remoteViews.setViewVisibility(R.id.text_01, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.text_01_alpha, View.GONE)
                remoteViews.setViewVisibility(R.id.text_02, View.GONE)
                remoteViews.setViewVisibility(R.id.text_02_alpha, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.text_03, View.GONE)
                remoteViews.setViewVisibility(R.id.text_03_alpha, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.text_04, View.GONE)
                remoteViews.setViewVisibility(R.id.text_04_alpha, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.text_05, View.GONE)
                remoteViews.setViewVisibility(R.id.text_05_alpha, View.VISIBLE)
            }
            Calendar.TUESDAY -> {
                remoteViews.setViewVisibility(R.id.text_01, View.GONE)
                remoteViews.setViewVisibility(R.id.text_01_alpha, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.text_02, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.text_02_alpha, View.GONE)
                remoteViews.setViewVisibility(R.id.text_03, View.GONE)
                remoteViews.setViewVisibility(R.id.text_03_alpha, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.text_04, View.GONE)
                remoteViews.setViewVisibility(R.id.text_04_alpha, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.text_05, View.GONE)
                remoteViews.setViewVisibility(R.id.text_05_alpha, View.VISIBLE)
            }
            Calendar.WEDNESDAY -> {
                remoteViews.setViewVisibility(R.id.text_01, View.GONE)
                remoteViews.setViewVisibility(R.id.text_01_alpha, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.text_02, View.GONE)
                remoteViews.setViewVisibility(R.id.text_02_alpha, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.text_03, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.text_03_alpha, View.GONE)
                remoteViews.setViewVisibility(R.id.text_04, View.GONE)
                remoteViews.setViewVisibility(R.id.text_04_alpha, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.text_05, View.GONE)
                remoteViews.setViewVisibility(R.id.text_05_alpha, View.VISIBLE)
            }
            // Thursday and Saturday share this case because both sit in slot 4 of their windows;
            // Friday and Sunday below likewise both sit in slot 5.
            Calendar.THURSDAY, Calendar.SATURDAY -> {
                remoteViews.setViewVisibility(R.id.text_01, View.GONE)
                remoteViews.setViewVisibility(R.id.text_01_alpha, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.text_02, View.GONE)
                remoteViews.setViewVisibility(R.id.text_02_alpha, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.text_03, View.GONE)
                remoteViews.setViewVisibility(R.id.text_03_alpha, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.text_04, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.text_04_alpha, View.GONE)
                remoteViews.setViewVisibility(R.id.text_05, View.GONE)
                remoteViews.setViewVisibility(R.id.text_05_alpha, View.VISIBLE)
            }
            Calendar.FRIDAY, Calendar.SUNDAY -> {
                remoteViews.setViewVisibility(R.id.text_01, View.GONE)
                remoteViews.setViewVisibility(R.id.text_01_alpha, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.text_02, View.GONE)
                remoteViews.setViewVisibility(R.id.text_02_alpha, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.text_03, View.GONE)
                remoteViews.setViewVisibility(R.id.text_03_alpha, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.text_04, View.GONE)
                remoteViews.setViewVisibility(R.id.text_04_alpha, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.text_05, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.text_05_alpha, View.GONE)
            }

        }


        // 设置textView上的内容
        val workDays: Array<String> = when (weekday) {
            // These labels follow the same two windows as the images above, so label i always
            // matches image i.
            Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY -> {
                arrayOf("周一", "周二", "周三", "周四", "周五")
            }
            Calendar.SATURDAY, Calendar.SUNDAY -> {
                arrayOf("周三", "周四", "周五", "周六", "周日")
            }
            else -> {
                // This empty array fails the size check below, so no slot text would be written.
                arrayOf()
            }
        }

        // The dates are paired index by index with the labels, so this array must be in the same
        // order as the window chosen above.
        val dateArray = dateArrayOfWeek

        // If either array does not have exactly five entries, no slot text is set and the layout's
        // own text stays.
        if (workDays.size == 5 && dateArray.size == 5) {
            // Each label and its date are joined by a newline so the date sits under the day name;
            // both twins get the same string, so switching visibility changes only which view
            // shows it.
            remoteViews.setTextViewText(R.id.text_01, workDays[0] + "\n" + dateArray[0])
            remoteViews.setTextViewText(R.id.text_02, workDays[1] + "\n" + dateArray[1])
            remoteViews.setTextViewText(R.id.text_03, workDays[2] + "\n" + dateArray[2])
            remoteViews.setTextViewText(R.id.text_04, workDays[3] + "\n" + dateArray[3])
            remoteViews.setTextViewText(R.id.text_05, workDays[4] + "\n" + dateArray[4])

            remoteViews.setTextViewText(R.id.text_01_alpha, workDays[0] + "\n" + dateArray[0])
            remoteViews.setTextViewText(R.id.text_02_alpha, workDays[1] + "\n" + dateArray[1])
            remoteViews.setTextViewText(R.id.text_03_alpha, workDays[2] + "\n" + dateArray[2])
            remoteViews.setTextViewText(R.id.text_04_alpha, workDays[3] + "\n" + dateArray[3])
            remoteViews.setTextViewText(R.id.text_05_alpha, workDays[4] + "\n" + dateArray[4])
        }
    }

    /**
     * Applies config.fontColor to the status line and to both twins of all five slots, so the
     * color holds whichever twin is visible, then sets the image_bg background from the config
     * with bgSmallBitmapOrTransparent.
     */
    private fun loadWidgetByConfig(remoteViews: RemoteViews, config: WidgetCustomBean) {
        remoteViews.setTextColor(R.id.tv_state_info, config.fontColor)
        remoteViews.setTextColor(R.id.text_01, config.fontColor)
        remoteViews.setTextColor(R.id.text_02, config.fontColor)
        remoteViews.setTextColor(R.id.text_03, config.fontColor)
        remoteViews.setTextColor(R.id.text_04, config.fontColor)
        remoteViews.setTextColor(R.id.text_05, config.fontColor)

        remoteViews.setTextColor(R.id.text_01_alpha, config.fontColor)
        remoteViews.setTextColor(R.id.text_02_alpha, config.fontColor)
        remoteViews.setTextColor(R.id.text_03_alpha, config.fontColor)
        remoteViews.setTextColor(R.id.text_04_alpha, config.fontColor)
        remoteViews.setTextColor(R.id.text_05_alpha, config.fontColor)

        // 设置 背景
        remoteViews.bgSmallBitmapOrTransparent(R.id.image_bg, config, 0.07f)
    }

    companion object {
        /**
         * This action string is both scheduled by setAlarmTask and matched in onReceive; it
         * differs from the small widget's, so each provider's day-change broadcast stays its own.
         */
        const val NEW_DAY = "worker_calendar_big_widget.new_day.event"
    }
}
