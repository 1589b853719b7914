/*
 * Draws the small incense widget and toggles its fire on each tap. updateWidget sets the small
 * background, binds a tap to a CLICK_EVENT broadcast back to this class, pushes a full update and
 * schedules the NEW_DAY alarm. Each tap flips a boolean keyed by widget id in the "running_state"
 * preferences and partially updates only the fire view. The same file is used by
 * ElectIncenseBigWidget; widget ids are unique across providers, so the keys stay apart.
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
import com.prirovio.fundesktopcomponent.deskComponent.bean.bgSmallBitmapOrTransparent
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.homepage.HomePageActivity
import com.prirovio.fundesktopcomponent.util.SharedPreferencesHelper

/**
 * This implementation is when extending AppWidgetProvider class to create a home screen widget.
 */
class ElectIncenseSmallWidget : BaseAppWidgetProvider() {

    /**
     * CLICK_EVENT is set on the tap intent in updateWidget and NEW_DAY on the alarm; each must
     * match its branch in onReceive.
     */
    companion object {
        //点击事件
        const val CLICK_EVENT = "elect_incense_small_widget.click.event"

        //每日定时任务，刷新插件事件
        const val NEW_DAY = "elect_incense_small_widget.new_day.event"

    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        when (action) {
            CLICK_EVENT -> {
                // Read from the extra added in updateWidget, so it names the widget that was
                // tapped.
                var appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                val views = RemoteViews(context.packageName, R.layout.elect_incense_widget)
                val electIncenseStateSp = SharedPreferencesHelper(
                    context,
                    "running_state"
                )
                // Example: a first tap finds no key, reads false, shows the fire and stores true;
                // the next tap reads true, hides it and stores false.
                var runningState = electIncenseStateSp.getBoolean(appWidgetId.toString(), false)
                if (runningState) {
                    views.setViewVisibility(R.id.iv_fire, View.INVISIBLE)
                } else {
                    views.setViewVisibility(R.id.iv_fire, View.VISIBLE)
                    // Below API 28 the animated drawable is not set, and the fire view keeps its
                    // layout image.
                    if (Build.VERSION.SDK_INT >= 28) {
                        views.setImageViewResource(R.id.iv_fire, R.drawable.elect_incense_anim_gif)
                    }
                }
                //存储当前插件的状态
                electIncenseStateSp.putBoolean(appWidgetId.toString(), !runningState)
                // The preference write above happens first, so the stored flag already matches
                // what this update shows.
                val appWidgetManager = AppWidgetManager.getInstance(context)
                // Partial, so the background and click handler from updateWidget stay.
                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)
            }
            NEW_DAY -> {
                var appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                // Blank views, so the partial update carries only what dealWidgetOverDue sets.
                val views = RemoteViews(context.packageName, R.layout.elect_incense_widget)
                dealWidgetOverDue(context, appWidgetId, views, ElectIncenseSmallWidget::class.java)
                val appWidgetManager = AppWidgetManager.getInstance(context)
                // Partial, which leaves the background, the tap handler and the fire's visibility
                // in place.
                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)
            }
            vip_over_due -> {
                var appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                //Vip过期,当前widget被覆盖
                WidgetData.instance.overDueWidgetId = appWidgetId
                val intent = Intent(context, HomePageActivity::class.java)
                // Required because this context is a receiver's, not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                context.startActivity(intent)
            }
            else -> {
                // Standard widget broadcasts go to the base provider.
                super.onReceive(context, intent)
            }
        }
    }

    /**
     * The only place the tap handler is bound; it is part of this full update together with the
     * background.
     */
    fun updateWidget(
        context: Context,
        widgetCustomBean: WidgetCustomBean,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val views = RemoteViews(context.packageName, R.layout.elect_incense_widget)
        // The small background variant with its default third value, unlike the 0.07f passed by
        // the large widget.
        views.bgSmallBitmapOrTransparent(R.id.iv_bg_img, widgetCustomBean)
        //点击事件
        val intent = Intent(context, ElectIncenseSmallWidget::class.java)
        intent.action = CLICK_EVENT
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Using the widget id as request code gives each widget its own PendingIntent, so
        // FLAG_UPDATE_CURRENT cannot overwrite another widget's id extra.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            appWidgetId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        // Taps on R.id.image send CLICK_EVENT back to onReceive.
        views.setOnClickPendingIntent(R.id.image, pendingIntent)
        //更新插件
        appWidgetManager.updateAppWidget(appWidgetId, views)
        //创建日常定时任务
        setAlarmTask(context, appWidgetId, ElectIncenseSmallWidget::class.java, NEW_DAY)
    }
}
