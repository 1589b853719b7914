/*
 * Runs a home-screen wooden fish widget: each tap plays the configured sound and adds one to a
 * per-widget tap count kept in shared preferences, shown as "今日N次". updateWidget draws the full
 * layout from a WidgetCustomBean, attaches a click broadcast carrying the widget id, the sound
 * resource and a prebuilt copy-text RemoteViews, then schedules a CLEAR_COUNT alarm. onReceive
 * then handles those click, clear and membership-expiry broadcasts, using partial updates so the
 * layout set by updateWidget survives. Playing sounds are shared through
 * WidgetData.instance.mediaPlayerList.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.util.Log
import android.widget.RemoteViews
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.base.BaseAppWidgetProvider
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetData
import com.prirovio.fundesktopcomponent.deskComponent.bean.bgSmallBitmapOrTransparent
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.homepage.HomePageActivity
import com.prirovio.fundesktopcomponent.util.SharedPreferencesHelper

class WoodenFishWidget : BaseAppWidgetProvider() {
    companion object {
        /**
         * Both actions are caught in onReceive: CLICK_EVENT is put on the tap intent by
         * updateWidget, and CLEAR_COUNT is handed to setAlarmTask.
         */
        const val CLICK_EVENT = "wooden_fish_widget.click.event"
        const val CLEAR_COUNT = "wooden_fish_widget.clear_count.event"
    }

    override fun onReceive(c: Context, intent: Intent) {
        when (intent.action) {
            CLICK_EVENT -> {
                // With no id extra this falls back to 0, so the count would be read and stored
                // under the key "0".
                val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                /**
                 * 点击音频播放
                 */
                val timbre = intent.getIntExtra("timbre", -1) // 获取音色文件跳转点击事件
                // The -1 default means the intent carried no sound; playback is skipped, but the
                // tap is still counted.
                if (timbre != -1) {
                    try {
                        for (mediaPlayer in WidgetData.instance.mediaPlayerList) {
                            // Finished players release themselves and leave the list (below); any
                            // other idle one is reset. Ones still sounding from earlier taps keep
                            // playing, so quick taps overlap instead of cutting each other off.
                            if (!mediaPlayer.isPlaying) {
                                mediaPlayer.reset()
                            }
                        }
                        // Any exception during creation or start is caught below, so the count
                        // still goes up when a sound cannot be played.
                        val player = MediaPlayer.create(c, timbre)
                        player.setOnCompletionListener { WidgetData.instance.mediaPlayerList.remove(it); it.release() }
                        player.start()
                        // The player is listed only after start() returns; its completion listener
                        // takes it back out.
                        WidgetData.instance.mediaPlayerList.add(player)
                    } catch (e: Exception) {
                        Log.e(TAG, "bind: 音频播放出错")
                    }

                }
                /**
                 * 点击音频播放结束
                 */
                val copyViews: RemoteViews? = intent.getParcelableExtra("copyViews")
                val views = RemoteViews(c.packageName, R.layout.widget_wooden_fish)
                // Without copyViews no animation is added, and only the count text changes.
                if (copyViews != null) {
                    doAnimation(c, views, copyViews)
                }
                //copyViews为点击后的需要展示的组件数据
                val counts =
                    SharedPreferencesHelper(c, "wooden_fish_counts").getInt(appWidgetId.toString(), 0) + 1
                // Example: a stored value of 4 gives counts = 5, which shows "今日5次" and writes 5
                // back.
                views.setTextViewText(
                    R.id.tv_info, "今日" + counts + "次"
                )
                val countsInfo = SharedPreferencesHelper(c, "wooden_fish_counts")
                countsInfo.putInt(appWidgetId.toString(), counts)
                // Partial, so the click, colours and background from updateWidget stay.
                AppWidgetManager.getInstance(c).partiallyUpdateAppWidget(appWidgetId, views)
            }
            CLEAR_COUNT -> {
                val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                val views = RemoteViews(c.packageName, R.layout.widget_wooden_fish)
                val countsInfo = SharedPreferencesHelper(c, "wooden_fish_counts")
                // clear() empties the whole "wooden_fish_counts" store, which resets the count of
                // every wooden fish widget, not just this appWidgetId.
                countsInfo.clear()
                views.setTextViewText(
                    R.id.tv_info, "今日0次"
                )
                // The views are passed through dealWidgetOverDue before the partial update is
                // applied.
                dealWidgetOverDue(c, appWidgetId, views, WoodenFishWidget::class.java)
                AppWidgetManager.getInstance(c).partiallyUpdateAppWidget(appWidgetId, views)
            }
            vip_over_due -> {
                //会员到期跳转到首页
                val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                // The expired widget's id is kept in the shared WidgetData singleton as well as
                // being sent as an extra.
                WidgetData.instance.overDueWidgetId = appWidgetId
                val mainIntent = Intent(c, HomePageActivity::class.java)
                // A receiver has no activity task to launch into, so NEW_TASK is needed to start
                // an activity from here.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mainIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                c.startActivity(mainIntent)
            }
            else -> {
                // All other actions, including the standard widget broadcasts, go to the base
                // provider.
                super.onReceive(c, intent)
            }
        }
    }

    fun updateWidget(
        context: Context,
        widgetCustomBean: WidgetCustomBean,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        Log.e(TAG, "updateWidget: " + context.packageName + "  appWidgetId:" + appWidgetId + "  widgetCustomBean:" + widgetCustomBean.widgetName)
        val views = RemoteViews(context.packageName, R.layout.widget_wooden_fish)
        // The copy layout is built once here and carried inside the tap intent, so each tap shows
        // the text and colour from the most recent update.
        val copyViews = RemoteViews(context.packageName, R.layout.widget_wooden_fish_text_anim)
        loadWidgetByConfig(views, copyViews, widgetCustomBean)
        val intent = Intent(context, WoodenFishWidget::class.java)
        intent.action = CLICK_EVENT
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        intent.putExtra("copyViews", copyViews)
        intent.putExtra("timbre", widgetCustomBean.audioResInt)
        // Using appWidgetId as the request code gives each widget its own PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces its extras when the widget is reconfigured.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            appWidgetId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        views.setOnClickPendingIntent(R.id.rl_wooden_fish, pendingIntent)
        // This is a full update, which replaces the layout, click handler, colours and background
        // that later partial updates build on.
        appWidgetManager.updateAppWidget(appWidgetId, views)
        setAlarmTask(
            context,
            appWidgetId,
            WoodenFishWidget::class.java,
            CLEAR_COUNT
        )
    }

    private fun loadWidgetByConfig(
        views: RemoteViews,
        copyViews: RemoteViews,
        widgetCustomBean: WidgetCustomBean
    ) {
        // tv_copy belongs to the copy layout, and tv_info belongs to the main widget layout.
        copyViews.setTextViewText(R.id.tv_copy, widgetCustomBean.copy)
        copyViews.setTextColor(R.id.tv_copy, widgetCustomBean.fontColor)
        views.setTextColor(R.id.tv_info, widgetCustomBean.fontColor)
        views.bgSmallBitmapOrTransparent(R.id.iv_bg_img, widgetCustomBean) //加载背景

    }

    private fun doAnimation(c: Context?, views: RemoteViews?, copyViews: RemoteViews) {
        // Clearing the containers first means repeated taps replace the animation layout and the
        // copy text instead of stacking more copies of them.
        views?.removeAllViews(R.id.rl_wooden_fish)
        // The animation child is created fresh on every tap and placed in rl_wooden_fish after
        // that container is cleared.
        val child = RemoteViews(c?.packageName, R.layout.widget_wooden_fish_anim)
        views?.addView(R.id.rl_wooden_fish, child)
        //把爱心的父布局添加到小木鱼的父布局上
        views?.removeAllViews(R.id.rl_love_text)
        views?.addView(R.id.rl_love_text, copyViews)
    }

}
