/*
 * Renders the large clock widget: sets today's lunar date text, then applies the saved time
 * format, font colour and background through loadWidgetByConfig. updateWidget draws from a bean
 * handed in and schedules an alarm carrying NEW_DAY. onReceive answers NEW_DAY by setting the
 * lunar text again and redrawing from the saved list entry for that id. vip_over_due records the
 * id in WidgetData and opens the home page, and every other action falls through to the base
 * provider.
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
import com.prirovio.fundesktopcomponent.deskComponent.configure.CacheConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.homepage.HomePageActivity
import com.prirovio.fundesktopcomponent.util.LunarCalender

import java.util.Calendar

/**
 * 大时钟组件的实现
 */
class ClockBigWidget : BaseAppWidgetProvider() {
    fun updateWidget(
        context: Context,
        widgetCustomBean: WidgetCustomBean,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // 初始化当前日期
        val views = RemoteViews(context.packageName, R.layout.clock_big_widget)
        val currentTime = Calendar.getInstance()
        val year = currentTime.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so one is added before the value goes to getLunarString:
        // June is 5 + 1 = 6.
        val month = currentTime.get(Calendar.MONTH) + 1
        val day = currentTime.get(Calendar.DAY_OF_MONTH)
        val lunarCalender = LunarCalender()
        val lunarString = lunarCalender.getLunarString(year, month, day)
        views.setTextViewText(R.id.tv_lunar, lunarString)
        loadWidgetByConfig(views, widgetCustomBean)
        appWidgetManager.updateAppWidget(appWidgetId, views)
        // NEW_DAY is the action onReceive answers, so the alarm leads back to the refresh branch
        // there.
        setAlarmTask(context, appWidgetId, ClockBigWidget::class.java, NEW_DAY) // 启动主屏幕组件的更新任务
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action == NEW_DAY) {
            // A missing id extra gives 0, so the lookup below finds only an entry saved with that
            // id.
            val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            val views = RemoteViews(context.packageName, R.layout.clock_big_widget)
            // 初始化当前日期
            val currentTime = Calendar.getInstance()
            val year = currentTime.get(Calendar.YEAR)
            val month = currentTime.get(Calendar.MONTH) + 1
            val day = currentTime.get(Calendar.DAY_OF_MONTH)
            val lunarCalender = LunarCalender()
            val lunarString = lunarCalender.getLunarString(year, month, day)
            views.setTextViewText(R.id.tv_lunar, lunarString)

            // Called before the saved config is applied, so for any view both touch,
            // loadWidgetByConfig's colour and background are set later.
            dealWidgetOverDue(context, widgetId, views, ClockBigWidget::class.java)

            // The saved config is drawn again, so the widget keeps what the user chose.
            CacheConfig.read<WidgetCustomBean>(context, CacheConfig.MY_WIDGET_LIST)?.firstOrNull { it.widgetId == widgetId }?.let { loadWidgetByConfig(views, it) }
            AppWidgetManager.getInstance(context).updateAppWidget(widgetId, views)
        } else if (action == vip_over_due) {
            val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            WidgetData.getInstance().overDueWidgetId = widgetId
            val mIntent = Intent(context, HomePageActivity::class.java)
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            context.startActivity(mIntent)
        } else {
            super.onReceive(context, intent)
        }
    }

    private fun loadWidgetByConfig(views: RemoteViews, widgetCustomBean: WidgetCustomBean) {
        // A format of 12 shows only the 12-hour clock and 24 only the 24-hour one; any other value
        // leaves both views as the layout has them.
        if (widgetCustomBean.timeFormat == 12) {
            views.setViewVisibility(R.id.tc_time_12, View.VISIBLE)
            views.setViewVisibility(R.id.tc_time_24, View.GONE)
        } else if (widgetCustomBean.timeFormat == 24) {
            views.setViewVisibility(R.id.tc_time_12, View.GONE)
            views.setViewVisibility(R.id.tc_time_24, View.VISIBLE)
        }
        // Both clocks are tinted whatever the format, so the hidden one already has the colour.
        views.setTextColor(R.id.tc_time_12, widgetCustomBean.fontColor)
        views.setTextColor(R.id.tc_time_24, widgetCustomBean.fontColor)
        views.setTextColor(R.id.dateText, widgetCustomBean.fontColor)
        views.setTextColor(R.id.tv_lunar, widgetCustomBean.fontColor)
        // Passes 0.07f through unchanged; ClockSmallWidget calls the same helper without it.
        bgSmallBitmapOrTransparent(views, R.id.iv_bg_img, widgetCustomBean, 0.07f)
    }

    companion object {
        const val NEW_DAY = "clock_big_widget.new_day.event"//激活该组件的定时任务——用于数据刷新
    }
}
