/*
 * Draws the large incense widget and toggles its fire on each tap. updateWidget sets the
 * background, binds a tap to a CLICK_EVENT broadcast back to this class, pushes a full update and
 * schedules the NEW_DAY alarm. Each tap flips a per-widget boolean in the "running_state"
 * preferences and partially updates only the fire view. ElectIncenseSmallWidget uses the same
 * preferences file; widget ids are unique across providers, so keys do not clash.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews

import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.base.BaseAppWidgetProvider
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetData
import com.prirovio.fundesktopcomponent.deskComponent.bean.bgBigBitmapOrTransparent
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.homepage.HomePageActivity
import com.prirovio.fundesktopcomponent.util.SharedPreferencesHelper

/**
 * This implementation is when extending AppWidgetProvider class to create a home screen widget.
 */
class ElectIncenseBigWidget : BaseAppWidgetProvider() {

    /**
     * Both actions come back only through broadcasts this class builds: CLICK_EVENT from
     * updateWidget's PendingIntent, NEW_DAY from the alarm set in updateWidget.
     */
    companion object {
        //点击事件
        const val CLICK_EVENT = "elect_incense_big_widget.click.event"

        //每日定时任务，刷新插件事件
        const val NEW_DAY = "elect_incense_big_widget.new_day.event"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        when (action) {
            CLICK_EVENT -> {
            // The id comes from the extra that updateWidget puts on the click intent.
            var appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                val views = RemoteViews(context.packageName, R.layout.elect_incense_big_widget)
                val electIncenseStateSp = SharedPreferencesHelper(context, "running_state")
                // Example: stored false (or no key yet) shows the fire and stores true; the next
                // tap sees true, hides the fire and stores false.
                var runningState = electIncenseStateSp.getBoolean(appWidgetId.toString(), false)
                if (runningState) {
                    views.setViewVisibility(R.id.iv_fire, View.INVISIBLE)
                } else {
                    views.setViewVisibility(R.id.iv_fire, View.VISIBLE)
                    // Only on API 28 and above is the animated drawable set; on older versions the
                    // fire view is shown with whatever image the layout gives it.
                    if (Build.VERSION.SDK_INT >= 28) {
                        views.setImageViewResource(R.id.iv_fire, R.drawable.elect_incense_anim_gif)
                    }
                }
                //存储当前插件的状态
                electIncenseStateSp.putBoolean(
                    appWidgetId.toString(),
                    !runningState
                )
                // The new state is saved before the view is pushed, so a second quick tap reads
                // the flipped value.
                val appWidgetManager = AppWidgetManager.getInstance(context)
                // Partial, so the background and click handler from updateWidget stay.
                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)
            }
            NEW_DAY -> {
                var appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                val views = RemoteViews(context.packageName, R.layout.elect_incense_big_widget)
                // Given a blank RemoteViews, so only the views dealWidgetOverDue sets are part of
                // the update.
                dealWidgetOverDue(context, appWidgetId, views, ElectIncenseBigWidget::class.java)
                val appWidgetManager = AppWidgetManager.getInstance(context)
                // Partial, so the background, click handler and current fire state stay as they
                // are.
                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)
            }
            vip_over_due -> {
                var appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                //Vip过期,当前widget被覆盖
                WidgetData.instance.overDueWidgetId = appWidgetId
                val intent = Intent(context, HomePageActivity::class.java)
                // A receiver's context is not an Activity, so NEW_TASK is required to start one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                context.startActivity(intent)
            }
            else -> {
                // Standard widget broadcasts fall through to the base provider.
                super.onReceive(context, intent)
            }
        }
    }

    /**
     * Builds the full widget; the click handler is bound here only, so a later full update without
     * it would lose taps.
     */
    fun updateWidget(
        context: Context,
        widgetCustomBean: WidgetCustomBean,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val views = RemoteViews(context.packageName, R.layout.elect_incense_big_widget)
        // The large background variant, passed this bean and the 0.07f value.
        views.bgBigBitmapOrTransparent(R.id.iv_bg_img, widgetCustomBean, 0.07f)
        //点击事件
        val intent = Intent(context, ElectIncenseBigWidget::class.java)
        intent.action = CLICK_EVENT
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // The widget id as request code keeps one PendingIntent per widget, so FLAG_UPDATE_CURRENT
        // does not overwrite another widget's id extra.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            appWidgetId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        // The tap target is the view R.id.image.
        views.setOnClickPendingIntent(R.id.image, pendingIntent)
        //更新插件
        appWidgetManager.updateAppWidget(appWidgetId, views)
        //创建日常定时任务
        setAlarmTask(context, appWidgetId, ElectIncenseBigWidget::class.java, NEW_DAY)
    }

}
