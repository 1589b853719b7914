/*
 * Shows a lottery picture over a background, and a tap opens LotteryActivity. updateWidget sets
 * the background, binds the activity launch, pushes a full update and schedules NEW_DAY through
 * setAlarmTask. onReceive answers NEW_DAY by applying dealWidgetOverDue as a partial update. It
 * answers vip_over_due by recording the widget id in WidgetData and opening HomePageActivity, and
 * passes every other action to BaseAppWidgetProvider.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.base.BaseAppWidgetProvider
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetData
import com.prirovio.fundesktopcomponent.deskComponent.bean.bgSmallBitmapOrTransparent
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.homepage.HomePageActivity

/**
 * 抽奖微件组件
 */

class LotteryWidget : BaseAppWidgetProvider() {

    /**
     * Matched in onReceive and handed to setAlarmTask in updateWidget, so both sides must use this
     * constant.
     */
    companion object {
        //更新事件
        const val NEW_DAY = "lottery_widget.new_day.event"
    }

    override fun onReceive(context: Context, intent: Intent) {
        //接收广播
        when (intent.action) {
            // Builds a fresh layout and applies only dealWidgetOverDue before pushing it. No
            // background or click intent is set here; the partial update keeps updateWidget's.
            NEW_DAY -> {
                val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                val remoteViews =  RemoteViews(context.packageName, R.layout.lottery_widget)
                //如果vip过期 -> 更新布局
                dealWidgetOverDue(context,appWidgetId,remoteViews,LotteryWidget::class.java)
                val appWidgetManager = AppWidgetManager.getInstance(context)
                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViews)
            }
            // Stores the widget id in the WidgetData singleton before opening HomePageActivity.
            // FLAG_ACTIVITY_NEW_TASK is needed since the receiver's context is not an activity.
            vip_over_due -> {
                val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                //更新一些状态 - 这里更新到了单例中
                WidgetData.instance.overDueWidgetId = appWidgetId
                //操作跳转到首页
                val i = Intent(context, HomePageActivity::class.java)
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                context.startActivity(i)
            }
            else -> {
                super.onReceive(context, intent)
            }
        }
    }

    /**
     * 更新组件
     */
    fun updateWidget(context: Context,widgetCustomBean: WidgetCustomBean, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val remoteViews =  RemoteViews(context.packageName, R.layout.lottery_widget)
        // 加载组件配置
        loadWidgetByConfig(remoteViews,widgetCustomBean)
        //绑定点击事件
        val lotteryIntent = Intent(context, LotteryActivity::class.java)
        // The launch starts from the home screen outside any activity, so it needs its own task.
        lotteryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Request code 123 and an intent without extras are the same for every lottery widget, so
        // all of them share one PendingIntent that opens the same LotteryActivity.
        val lotteryPendingIntent = PendingIntent.getActivity(context, 123, lotteryIntent,PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        remoteViews.setOnClickPendingIntent(R.id.lottery_img,lotteryPendingIntent)
        // 更新小部件
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        // Schedules NEW_DAY for this widget each time it gets a full update.
        setAlarmTask(context,appWidgetId,LotteryWidget::class.java, NEW_DAY)
    }

    /**
     * Only the background is configured, using the same helper as the other widgets with an extra
     * 0.065F argument.
     */
    private fun loadWidgetByConfig(remoteViews: RemoteViews,widgetCustomBean: WidgetCustomBean) {
        //加载背景
        remoteViews.bgSmallBitmapOrTransparent(R.id.iv_bg_img, widgetCustomBean, 0.065F)
    }
}
