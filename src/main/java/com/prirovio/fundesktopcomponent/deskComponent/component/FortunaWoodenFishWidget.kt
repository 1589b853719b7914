/*
 * Counts taps on a wooden fish widget, keeping one count per widget id in the "wooden_fish_counts"
 * preferences. Each tap also plays the configured sound and briefly shows an animation and copy
 * text. updateWidget sets the full layout, binds a click broadcast that carries the copy-text
 * views and the sound resource, and schedules CLEAR_COUNT through setAlarmTask. onReceive then
 * handles that click, the count reset and vip_over_due with partial updates that only add to what
 * updateWidget set. Clicks therefore carry the right extras only after updateWidget has run for
 * that widget.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.RemoteViews
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.base.BaseAppWidgetProvider
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetData
import com.prirovio.fundesktopcomponent.deskComponent.bean.bgSmallBitmapOrTransparent
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.homepage.HomePageActivity
import com.prirovio.fundesktopcomponent.util.SharedPreferencesHelper

/**
 * 功德木鱼微件组件
 */

class FortunaWoodenFishWidget : BaseAppWidgetProvider() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (CLICK_EVENT == action) {
            // A missing extra yields INVALID_APPWIDGET_ID, which is then used as the preference
            // key and update target like any other id.
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            //播放声音
            val timbre = intent.getIntExtra("timbre", -1)
            // A value of -1 means the click intent carried no sound resource, so nothing plays but
            // the tap still counts.
            if (timbre != -1) {
                // MediaPlayer.create returns null when the resource cannot be played, and the call
                // on that result then throws and is caught here. A bad sound therefore only logs,
                // and the count still goes up.
                try {
                    //播放音频
                    val mediaPlayer = MediaPlayer.create(context, timbre)
                    // Releases the player when the sound ends, since no reference to it is kept
                    // once this method returns.
                    mediaPlayer.setOnCompletionListener { it.release() }
                    mediaPlayer.start()
                } catch (e1: Exception) {
                    Log.e(TAG, "bind: 音频播放出错",)
                }
            }
            // These are the copy-text views built in updateWidget; adding them to love_text_layout
            // shows the text for this tap.
            val copyViews = intent.getParcelableExtra<RemoteViews>("copyViews")
            val remoteViews =  RemoteViews(context.packageName, R.layout.widget_fortuna_wooden_fish)
            //添加文字展示布局
            if (copyViews != null) {
                remoteViews.addView(R.id.love_text_layout, copyViews)
            }
            //处理点击次数
            val fortunaCountMap = SharedPreferencesHelper(context, "wooden_fish_counts")
            // The key is the widget id as text, so each widget counts on its own. A stored 4
            // becomes 5, and the label reads "今日5次".
            val newNumber = fortunaCountMap.getInt(appWidgetId.toString(), 0) + 1
            remoteViews.setTextViewText(R.id.tv_info, "今日${newNumber}次")
            fortunaCountMap.putInt(appWidgetId.toString(), newNumber)
            // 使用Handler延迟200ms后执行任务
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                remoteViews.setImageViewResource(R.id.iv_fortuna,R.drawable.fortuna_anim_gif)
                // The delayed task reuses the same RemoteViews, so its push replays the count text
                // too. It then puts the still image back and removes the copy text added above.
                // Below P neither the gif nor this reset is applied.
                Handler(Looper.getMainLooper()).postDelayed({
                    //切换回原图
                    remoteViews.setImageViewResource(R.id.iv_fortuna,R.mipmap.fortuna)
                    //删除love_text_layout中所有的子view
                    remoteViews.removeAllViews(R.id.love_text_layout)
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViews)
                }, 200)
            }
            // Pushes the new count, the text and, on P and above, the gif right away. Partial, so
            // the click, background and colours from updateWidget stay.
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViews)
        } else if(CLEAR_COUNT == action) {
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            val remoteViews =  RemoteViews(context.packageName,R.layout.widget_fortuna_wooden_fish)
            // Uses the same preferences file as the click branch, so the counts read there are the
            // ones cleared here.
            val fortunaCountMap = SharedPreferencesHelper(context, "wooden_fish_counts")
            //清除木鱼点击数
            fortunaCountMap.clear()
            remoteViews.setTextViewText(R.id.tv_info, "今日0次")
            // dealWidgetOverDue works on the same views before the push, so whatever it sets is
            // sent together with the zeroed label.
            dealWidgetOverDue(context,appWidgetId,remoteViews,FortunaWoodenFishWidget::class.java)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViews)
        }else if (action == vip_over_due){
            // Stores the widget id in the WidgetData singleton for HomePageActivity and then opens
            // it. FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
            // activity.
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            //更新一些状态 - 这里更新到了单例中
            WidgetData.instance.overDueWidgetId = appWidgetId
            //操作跳转到首页
            val i = Intent(context, HomePageActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            context.startActivity(i)
        }else {
            // Any other action, including the system's widget update broadcasts, goes to
            // BaseAppWidgetProvider.
            super.onReceive(context, intent)
        }
    }

    /**
     * 更新组件
     */
    fun updateWidget(context: Context,widgetCustomBean: WidgetCustomBean, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // The copy-text views are not shown here; they travel in the click intent and appear only
        // when a tap adds them.
        val fortunaRemoteViews =  RemoteViews(context.packageName, R.layout.widget_fortuna_wooden_fish)
        val copyViews =  RemoteViews(context.packageName, R.layout.widget_fortuna_wooden_fish_text_anim)
        loadWidgetByConfig(fortunaRemoteViews,copyViews,widgetCustomBean)
        //绑定点击事件
        val intent = Intent(context, FortunaWoodenFishWidget::class.java)
        intent.action = CLICK_EVENT
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        intent.putExtra("copyViews",copyViews)
        //携带音效参数
        intent.putExtra("timbre",widgetCustomBean.audioResInt)
        // Using the widget id as the request code gives each widget its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier one, so a re-update carries the
        // new copy text and sound.
        val pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        fortunaRemoteViews.setOnClickPendingIntent(R.id.rl_fortuna,pendingIntent)
        // 更新小部件
        appWidgetManager.updateAppWidget(appWidgetId, fortunaRemoteViews)
        // Schedules the CLEAR_COUNT broadcast for this widget each time it gets a full update.
        setAlarmTask(context,appWidgetId,FortunaWoodenFishWidget::class.java, CLEAR_COUNT)
    }

    private fun loadWidgetByConfig(
        remoteViews: RemoteViews,
        copyViews: RemoteViews,
        widgetCustomBean: WidgetCustomBean,
    ) {
        // Copy text and font colour go into the copy views; only the count label's colour goes
        // into the main layout.
        copyViews.setTextViewText(R.id.tv_copy, widgetCustomBean.copy)
        copyViews.setTextColor(R.id.tv_copy, widgetCustomBean.fontColor)
        remoteViews.setTextColor(R.id.tv_info, widgetCustomBean.fontColor)
        //加载背景
        remoteViews.bgSmallBitmapOrTransparent(R.id.iv_bg_img, widgetCustomBean)
    }

    /**
     * These action strings link the PendingIntents built in updateWidget and setAlarmTask to the
     * branches in onReceive, so changing one string changes both sides.
     */
    companion object {
        //点击事件
        const val CLICK_EVENT = "fortuna_wooden_fish_widget.click.event"
        //清除点击数
        const val CLEAR_COUNT = "fortuna_wooden_fish_widget.clear_count.event"
    }
}
