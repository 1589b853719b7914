/*
 * Shows a flip clock whose hour and minute views are backed by remote adapters, plus AM/PM labels
 * and a lunar date. onUpdate builds one shared RemoteViews, stores it with the manager and widget
 * ids in the companion, and starts a single background thread. That thread polls the clock and, at
 * each minute boundary, advances the displayed child indices and pushes the shared views to the
 * stored ids. The companion state is shared by onUpdate, the polling thread and the click handler.
 * The click path moves the minute index by the same wrap rule the thread uses.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RemoteViews
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.base.BaseAppWidgetProvider
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetData
import com.prirovio.fundesktopcomponent.homepage.HomePageActivity
import com.prirovio.fundesktopcomponent.util.LunarCalender
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**翻页时钟面板*/
class FlipPageClockWidget : BaseAppWidgetProvider() {
    /**
     * Polls every 50 ms. The format gives timeParts = [minutes, seconds, millis], and millisLeft is
     * the time left in the current second (SSS 930 → 70). Inside the last 100 ms of second 59, the
     * minute index advances. If the minute is also 59, the hour index advances too. It then
     * sleeps past that window, so each minute advances once.
     */
    val runnable: Runnable = Runnable {
        // The loop runs until the companion thread is cleared or interrupted. An interrupt during
        // a sleep throws out of the runnable instead.
        while (thread != null && !thread!!.isInterrupted) {
            Thread.sleep(50)
            var simpleDateFormat = SimpleDateFormat("mm:ss:SSS", Locale.getDefault())
            val date = Date(System.currentTimeMillis())
            var format = simpleDateFormat.format(date)
            val timeParts: List<String> = format.split(":")
            if (timeParts.count() == 3) {
                val millisLeft = 1000 - timeParts[2].toInt()
                if (millisLeft < 100) {
                    // Example: at 12:59:950 the parts are ["12","59","950"], millisLeft is 50 and
                    // the minute advances; at 12:58:950 nothing happens.
                    if (timeParts[1].toInt() == 59) {
                        if (indexMinPosition == 59) {
                            indexMinPosition = 0
                        } else {
                            indexMinPosition += 1
                        }
                        remoteViews?.setDisplayedChild(R.id.avf_min, indexMinPosition)
                        // The hour index wraps from 23 back to 0, as the minute index wraps from
                        // 59.
                        if (timeParts[0].toInt() == 59) {
                            if (indexHourPosition == 23) {
                                indexHourPosition = 0
                            } else {
                                indexHourPosition += 1
                            }
                            remoteViews?.setDisplayedChild(R.id.avf_hour, indexHourPosition)
                        }
                        // A full update of the shared views, which still carry the labels and
                        // adapters set in onUpdate; the ids are the ones stored there.
                        appWidgetManager?.updateAppWidget(appWidgetIds, remoteViews)
                        Thread.sleep(100)
                    }
                }
            } else {
                // A format that doesn't split into three parts throws here, which ends the polling
                // thread.
                throw Exception("app捕捉异常：获取时间数据异常")
            }
        }
    }

    companion object {
        const val CLICK_EVENT = "flip_page_clock_widget.click.event"
        const val NEW_DAY = "flip_page_clock_widget.new_day.event"
        /**
         * Built in onUpdate and null until the first update in this process, so the thread and the
         * click handler reach it only through safe calls.
         */
        var remoteViews: RemoteViews? = null
        /**
         * Displayed child indices for avf_hour and avf_min. They start at 0 and are advanced by
         * the thread and, for minutes, by clicks.
         */
        var indexHourPosition: Int = 0
        var indexMinPosition: Int = 0
        /** The one polling thread, and the manager and ids it pushes to. */
        var thread: Thread? = null
        @Volatile
        var appWidgetManager: AppWidgetManager? = null
        @Volatile
        var appWidgetIds: IntArray? = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            CLICK_EVENT -> {
                // Same wrap as the thread: 59 goes to 0.
                if (indexMinPosition == 59) {
                    indexMinPosition = 0
                } else {
                    indexMinPosition += 1
                }
                Log.e("TAG", "onReceive: 点击事件  $indexMinPosition")
                remoteViews?.setDisplayedChild(R.id.avf_min, indexMinPosition)
                val appWidgetManager: AppWidgetManager =
                    AppWidgetManager.getInstance(context)
                val componentName = ComponentName(context, FlipPageClockWidget::class.java)
                // Pushes by component, so every instance of this provider shows the new index, not
                // only the clicked one.
                appWidgetManager.updateAppWidget(componentName, remoteViews)
            }
            NEW_DAY -> {
                val value: Int = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                val remoteViews = RemoteViews(context.packageName, R.layout.flip_page_clock_widget)
                // dealWidgetOverDue fills the fresh views, and the full update below replaces this
                // one widget's layout with them.
                dealWidgetOverDue(context, value, remoteViews, FlipPageClockWidget::class.java)
                val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
                appWidgetManager.updateAppWidget(value, remoteViews)
            }
            BaseAppWidgetProvider.vip_over_due -> {
                val overDueID: Int = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                WidgetData.getInstance().setOverDueWidgetId(overDueID)
                val it = Intent(context, HomePageActivity::class.java)
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.putExtra("appWidgetId", overDueID)
                context.startActivity(it)
            }
            else -> super.onReceive(context, intent)
        }
    }

    /**
     * 首次创建桌面上的Widget 小部件时，会回调这个方法当自动更新时间到来时，也会回调这个方法
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        Log.e("TAG", "onUpdate: 视图更新")
        remoteViews = RemoteViews(context.packageName, R.layout.flip_page_clock_widget)
        // Saved for the polling thread, which has no context or intent of its own; each later
        // onUpdate overwrites them.
        FlipPageClockWidget.appWidgetManager = appWidgetManager
        FlipPageClockWidget.appWidgetIds = appWidgetIds
        /**日期和农历*/
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so March reads 2 and becomes 3 here.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val lunarString = LunarCalender().getLunarString(year, month, day)

        /**判断一天中的上下午*/
        val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val date = Date(System.currentTimeMillis())
        val format = simpleDateFormat.format(date)
        val timeParts: List<String> = format.split(":")
        if (timeParts.count() == 2) {
            // Hours 12–23 count as afternoon. At 14:05 text_up shows PM and text_down AM; at 09:30
            // the order flips.
            if (timeParts[0].toInt() > 11) {
                remoteViews?.setTextViewText(R.id.text_up, "PM")
                remoteViews?.setTextViewText(R.id.text_down, "AM")
            } else {
                remoteViews?.setTextViewText(R.id.text_up, "AM")
                remoteViews?.setTextViewText(R.id.text_down, "PM")
            }
        }
        remoteViews?.setTextViewText(R.id.tv_lunar, lunarString)
        /**设置对应控件的Adapter*/
        remoteViews?.setRemoteAdapter(R.id.avf_hour,
            Intent(context, FlipPageClockWidgetHourSetService::class.java))
        // Like avf_hour above, each adapter view pulls its items from a RemoteViewsService. The
        // hour service starts its list at the current hour, which index 0 then shows.
        remoteViews?.setRemoteAdapter(R.id.avf_min,
            Intent(context, FlipPageClockWidgetMinuteSetService::class.java))
        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews)
        // Started only after the first full update, so the loop never pushes before the adapters
        // are set. A running thread is kept and pushes to the ids saved above.
        if (thread?.isAlive != true) {
            thread = Thread(runnable)
            thread?.start()
        }
    }
}
