/*
 * Drives a fan widget whose click switches between a running view and a stopped view, and
 * remembers the choice per widget id. updateWidget does the full render: background from the
 * custom config, a click broadcast back to this provider that carries the widget id, then a
 * scheduled NEW_DAY broadcast. onReceive answers those broadcasts by building fresh views and
 * pushing only the parts it changes. The overdue action instead records the widget id in
 * WidgetData and opens HomePageActivity. The toggle state lives in the "running_state"
 * preferences, so it lasts from one broadcast to the next.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.base.BaseAppWidgetProvider
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetData
import com.prirovio.fundesktopcomponent.deskComponent.bean.bgSmallBitmapOrTransparent
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.homepage.HomePageActivity
import com.prirovio.fundesktopcomponent.util.SharedPreferencesHelper

/**风扇小组件*/
class FanWidget : BaseAppWidgetProvider() {
    companion object {
        const val CLICK_EVENT = "fan_widget.click.event"
        const val NEW_DAY = "fan_widget.new_day.event"
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            CLICK_EVENT -> {
                // A missing id falls back to 0; the id comes from the extra put on the click
                // intent in updateWidget.
                val widgetId: Int = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                val remoteViews = RemoteViews(context.packageName, R.layout.widget_fan)
                doAnimation(context, widgetId, remoteViews)
                val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
                // Partial, so the click handler and background from updateWidget stay.
                appWidgetManager.partiallyUpdateAppWidget(widgetId, remoteViews)
            }
            NEW_DAY -> {
                val value: Int = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                val remoteViews = RemoteViews(context.packageName, R.layout.widget_fan)
                // dealWidgetOverDue fills the fresh views, and the partial update below pushes
                // only what it set.
                dealWidgetOverDue(context, value, remoteViews, FanWidget::class.java)
                val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
                appWidgetManager.partiallyUpdateAppWidget(value, remoteViews)
            }
            BaseAppWidgetProvider.vip_over_due -> {
                val overDueID: Int = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                WidgetData.getInstance().setOverDueWidgetId(overDueID)
                val it = Intent(context, HomePageActivity::class.java)
                // Needed because a receiver context has no activity task to start the activity in.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // HomePageActivity gets the widget id both through this extra and through
                // WidgetData.
                it.putExtra("appWidgetId", overDueID)
                context.startActivity(it)
            }
            else -> super.onReceive(context, intent)
        }
    }

    fun updateWidget(
        context: Context,
        widgetCustomBean: WidgetCustomBean,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_fan)
        //加载小组件信息背景样式
        loadWidgetByConfig(remoteViews, widgetCustomBean)
        val clickIntent = Intent(context, FanWidget::class.java)
        clickIntent.action = CLICK_EVENT
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Using the widget id as request code keeps one PendingIntent per widget. With a shared
        // code, FLAG_UPDATE_CURRENT would overwrite the extras, and every widget's click would
        // carry the last id.
        val pendingIntent = PendingIntent.getBroadcast(context,
            appWidgetId,
            clickIntent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        /**设置小组件的点击，通过传递进去的按钮对象*/
        remoteViews.setOnClickPendingIntent(R.id.fl_widget, pendingIntent)
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        //设置定时更新广播
        setAlarmTask(context, appWidgetId, FanWidget::class.java, NEW_DAY)
    }

    private fun doAnimation(context: Context, widgetId: Int, remoteViews: RemoteViews?) {
        val preferencesUtils =
            SharedPreferencesHelper(context, "running_state")
        // Defaults to true, so the first click on a new widget shows the stopped view. Example:
        // widget 5 with no stored key reads true, shows rl_fan_stop and stores false; the next
        // click reads false, shows rl_fan_running and stores true.
        var isRunning: Boolean = preferencesUtils.getBoolean(widgetId.toString(), true)
        if (isRunning) {
            remoteViews?.setViewVisibility(R.id.rl_fan_running, View.GONE)
            remoteViews?.setViewVisibility(R.id.rl_fan_stop, View.VISIBLE)
            // Clearing first keeps repeated clicks from stacking copies of the stop animation
            // layout inside rl_fan_stop.
            remoteViews?.removeAllViews(R.id.rl_fan_stop)
            remoteViews?.addView(R.id.rl_fan_stop,RemoteViews(context.packageName, R.layout.widget_fan_stop_anim))
        } else {
            remoteViews?.setViewVisibility(R.id.rl_fan_running, View.VISIBLE)
            remoteViews?.setViewVisibility(R.id.rl_fan_stop, View.GONE)
        }
        // Stores the opposite of what was read, so the next click takes the other branch.
        preferencesUtils.putBoolean(widgetId.toString(), !isRunning)
    }

    /**从配置加载小组件样式*/
    private fun loadWidgetByConfig(remoteViews: RemoteViews, widgetCustomBean: WidgetCustomBean) {
        remoteViews.bgSmallBitmapOrTransparent(
            R.id.iv_bg_img,
            widgetCustomBean)
    }
}
