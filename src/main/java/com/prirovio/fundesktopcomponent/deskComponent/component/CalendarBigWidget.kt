/*
 * Renders the large calendar widget: today's month and day, a weekday label, the lunar date string
 * and a grid filled by a remote adapter service, all in the configured font colour over a
 * background. updateWidget draws from a bean passed in, then schedules an alarm carrying
 * UPDATE_VIEW. onReceive answers that action by rebuilding the same views from the saved widget
 * list, so the two drawing paths must stay in step. A vip_over_due broadcast instead records the
 * widget id in WidgetData and opens the home page, and any other action goes to the base provider.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews

import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.base.BaseAppWidgetProvider
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetData
import com.prirovio.fundesktopcomponent.deskComponent.bean.bgSmallBitmapOrTransparent
import com.prirovio.fundesktopcomponent.deskComponent.configure.CacheConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.homepage.HomePageActivity
import com.prirovio.fundesktopcomponent.util.LunarCalender

import java.util.Calendar

/**
 * 日历组件的实现
 */
class CalendarBigWidget : BaseAppWidgetProvider() {

    fun updateWidget(
        context: Context,
        widgetCustomBean: WidgetCustomBean,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val views = RemoteViews(context.packageName, R.layout.calendar_widget)
        val currentTime = Calendar.getInstance()
        val year = currentTime.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so one is added: March gives 2 + 1 = 3, and March 5 shows
        // as "3/5".
        val month = currentTime.get(Calendar.MONTH) + 1
        val day = currentTime.get(Calendar.DAY_OF_MONTH)
        val dayOfWeek = currentTime.get(Calendar.DAY_OF_WEEK)
        val lunarCalender = LunarCalender()
        val lunarString = lunarCalender.getLunarString(year, month, day)

        val serviceIntent = Intent(context, CalendarBigWidgetSetService::class.java)
        serviceIntent.putExtra("fontColor", widgetCustomBean.fontColor)
        // Extras don't tell intents apart, so the data carries the colour too: each colour gets
        // its own factory.
        serviceIntent.data = Uri.fromParts("color", "${widgetCustomBean.fontColor}", null)
        // The grid's rows come from CalendarBigWidgetSetService, which receives the colour as the
        // fontColor extra.
        views.setRemoteAdapter(R.id.grid_view, serviceIntent)


        views.setTextColor(R.id.tv_date, widgetCustomBean.fontColor)
        views.setTextViewText(R.id.tv_date, "$month/$day")

        var week = ""
        // Maps each Calendar weekday constant, SUNDAY through SATURDAY, to its label.
        when (dayOfWeek) {
            Calendar.SUNDAY -> week = "星期日"
            Calendar.MONDAY -> week = "星期一"
            Calendar.TUESDAY -> week = "星期二"
            Calendar.WEDNESDAY -> week = "星期三"
            Calendar.THURSDAY -> week = "星期四"
            Calendar.FRIDAY -> week = "星期五"
            Calendar.SATURDAY -> week = "星期六"
        }
        views.setTextColor(R.id.tv_week, widgetCustomBean.fontColor)
        views.setTextViewText(R.id.tv_week, week)

        views.setTextColor(R.id.tv_lunar, widgetCustomBean.fontColor)
        views.setTextViewText(R.id.tv_lunar, lunarString)

        bgSmallBitmapOrTransparent(views, R.id.iv_bg_img, widgetCustomBean, 0.07f)
        appWidgetManager.updateAppWidget(appWidgetId, views)
        // Passes UPDATE_VIEW, the action onReceive below answers, so the scheduled refresh comes
        // back to this class for this widget id.
        setAlarmTask(context, appWidgetId, CalendarBigWidget::class.java, UPDATE_VIEW)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (UPDATE_VIEW == action) {
            // A broadcast without the id extra yields 0, and then the lookup below can only find
            // an entry saved with id 0.
            val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            val views = RemoteViews(context.packageName, R.layout.calendar_widget)
            val currentTime = Calendar.getInstance()
            val year = currentTime.get(Calendar.YEAR)
            val month = currentTime.get(Calendar.MONTH) + 1
            val day = currentTime.get(Calendar.DAY_OF_MONTH)
            val dayOfWeek = currentTime.get(Calendar.DAY_OF_WEEK)
            val lunarCalender = LunarCalender()
            val lunarString = lunarCalender.getLunarString(year, month, day)
            val serviceIntent = Intent(context, CalendarBigWidgetSetService::class.java)
            // The saved config gives the colours and background again, so a refresh keeps them.
            val bean = CacheConfig.read<WidgetCustomBean>(context, CacheConfig.MY_WIDGET_LIST)?.firstOrNull { it.widgetId == widgetId }
            // With no saved entry the intent carries no colour extra or data, and because the
            // later block is skipped too, the texts keep the layout's own colours and background.
            bean?.let {
                serviceIntent.putExtra("fontColor", it.fontColor)
                serviceIntent.data = Uri.fromParts("color", "${it.fontColor}", null)
            }
            views.setRemoteAdapter(R.id.grid_view, serviceIntent)
            views.setTextViewText(R.id.tv_date, "$month/$day")
            var week = ""
            when (dayOfWeek) {
                Calendar.SUNDAY -> week = "星期日"
                Calendar.MONDAY -> week = "星期一"
                Calendar.TUESDAY -> week = "星期二"
                Calendar.WEDNESDAY -> week = "星期三"
                Calendar.THURSDAY -> week = "星期四"
                Calendar.FRIDAY -> week = "星期五"
                Calendar.SATURDAY -> week = "星期六"
            }
            views.setTextViewText(R.id.tv_week, week)
            views.setTextViewText(R.id.tv_lunar, lunarString)
            bean?.let {
                views.setTextColor(R.id.tv_date, it.fontColor)
                views.setTextColor(R.id.tv_week, it.fontColor)
                views.setTextColor(R.id.tv_lunar, it.fontColor)
                bgSmallBitmapOrTransparent(views, R.id.iv_bg_img, it, 0.07f)
            }

            // Runs after all texts and colours are set but before the update call, so whatever it
            // changes on views is what gets shown.
            dealWidgetOverDue(context, widgetId, views, CalendarBigWidget::class.java)

            AppWidgetManager.getInstance(context).updateAppWidget(widgetId, views)
        } else if (action == vip_over_due) {
            val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            WidgetData.getInstance().overDueWidgetId = widgetId
            val mIntent = Intent(context, HomePageActivity::class.java)
            // Starting an activity from a broadcast receiver's context needs
            // FLAG_ACTIVITY_NEW_TASK.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            context.startActivity(mIntent)
        } else {
            // Any other action, including the standard widget broadcasts, goes to the base
            // provider's handling.
            super.onReceive(context, intent)
        }
    }

    companion object {
        /**
         * Serves both as the alarm action and as the string onReceive matches; the clock widgets
         * use strings of their own.
         */
        const val UPDATE_VIEW = "calendar_big_widget.update_data.event"//激活该组件的定时任务——用于数据刷新
    }
}
