/*
 * Drives an air-conditioner widget that switches between two looks on each tap. updateWidget
 * builds the full view from a WidgetCustomBean, points taps back at this provider as a CLICK_EVENT
 * broadcast carrying the widget id and sound, and schedules a NEW_DAY alarm. onReceive flips a
 * per-widget flag in the "running_state" preferences, shows or hides the wind and open images to
 * match, and plays the sound when switching them on. NEW_DAY runs the base class's over-due
 * handling, vip_over_due opens the home page, and other actions go to the base provider. Players
 * still sounding are shared through WidgetData.instance.mediaPlayerList.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.util.Log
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
 * 实现功能：  空调组件
 */
class AirConditionWidget : BaseAppWidgetProvider() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (CLICK_EVENT == action) {
            // A missing id extra reads as 0.
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            // -1 means "no sound". updateWidget fills this with audioResInt, so a broadcast built
            // elsewhere without it toggles silently.
            val openAudio = intent.getIntExtra("openAudio", -1)
            val remoteViews = RemoteViews(context.packageName, R.layout.air_condition_widget)
            val sp = SharedPreferencesHelper(context, "running_state")
            // The flag is keyed by widget id, and a widget with no stored value counts as running.
            // Its first tap therefore hides ll_wind and iv_air_open and stores false. The second
            // tap shows them, plays the sound and stores true, and so on alternately.
            val isRun = sp.getBoolean(appWidgetId.toString(), true)
            if (isRun) {
                remoteViews.setViewVisibility(R.id.ll_wind, View.INVISIBLE)
                remoteViews.setViewVisibility(R.id.iv_air_open, View.INVISIBLE)
            } else {
                remoteViews.setViewVisibility(R.id.ll_wind, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.iv_air_open, View.VISIBLE)
                // The sound plays only when the views are switched on and a resource was passed.
                if (openAudio != -1) {
                    try {
                        //重置未在播放的播放器
                        val list = WidgetData.instance.mediaPlayerList
                        // Players that have finished release themselves and leave the list (below);
                        // any other idle one is reset. Ones still playing are left alone, so quick
                        // repeated taps do not cut each other off.
                        for (mediaPlayer in list) {
                            if (!mediaPlayer.isPlaying)
                                mediaPlayer.reset()
                        }
                        // MediaPlayer.create returns null when it cannot prepare the resource. The
                        // next call then throws, and the catch below only logs it.
                        val player = MediaPlayer.create(context, openAudio)
                        // On completion the player leaves the shared list and is released, so the
                        // list holds only players that have not finished.
                        player.setOnCompletionListener { WidgetData.instance.mediaPlayerList.remove(it); it.release() }
                        player.start()
                        WidgetData.instance.mediaPlayerList.add(player)
                    } catch (e: Exception) {
                        // A playback failure is only logged. The flag is still flipped and the
                        // views still update.
                        Log.e(TAG, "bind: 音频播放出错")
                    }
                }
            }
            // The flag flips after either branch, so stored state and shown state stay in step
            // only while every tap reaches this line.
            sp.putBoolean(appWidgetId.toString(), !isRun)
            val awm = AppWidgetManager.getInstance(context)
            // Partial, so the click, style, temperature and background from updateWidget stay.
            awm.partiallyUpdateAppWidget(appWidgetId, remoteViews)
        } else if (NEW_DAY == action) {
            // NEW_DAY arrives from the alarm scheduled in updateWidget.
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            val remoteViews = RemoteViews(context.packageName, R.layout.air_condition_widget)
            // dealWidgetOverDue writes its changes into remoteViews, which the partial update
            // below then applies on top of the existing view.
            dealWidgetOverDue(context, appWidgetId, remoteViews, AirConditionWidget::class.java)
            val awm = AppWidgetManager.getInstance(context)
            awm.partiallyUpdateAppWidget(appWidgetId, remoteViews)
        } else if (vip_over_due == action) {
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            // The expired id is kept in the shared WidgetData and also sent as an extra, so the
            // home page can find it either way.
            WidgetData.instance.overDueWidgetId = appWidgetId
            val intent = Intent(context, HomePageActivity::class.java)
            // NEW_TASK is required because a broadcast receiver's context has no activity task to
            // start into.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            context.startActivity(intent)
        } else {
            super.onReceive(context, intent)
        }
    }

    /**
     * AppWidget2x2 calls this to render and wire one widget. It is a full update, so it replaces
     * whatever an earlier partial update changed.
     */
    fun updateWidget(
        context: Context,
        widgetCustomBean: WidgetCustomBean,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        //加载数据
        val remoteViews = RemoteViews(context.packageName, R.layout.air_condition_widget)
        // This sets the style images, the temperature text (26 becomes "❄26℃ ") and the background
        // scaled with 0.03f.
        loadWidgetByConfig(remoteViews, widgetCustomBean)
        //点击事件响应
        val clickIntent = Intent(context, AirConditionWidget::class.java)
        clickIntent.action = CLICK_EVENT
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        clickIntent.putExtra("openAudio", widgetCustomBean.audioResInt)
        // The widget id serves as the request code, so each widget gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT then refreshes that widget's extras, for example a new sound,
        // instead of keeping the old ones.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            appWidgetId,
            clickIntent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Only the ll_air_condition area reacts to taps.
        remoteViews.setOnClickPendingIntent(R.id.ll_air_condition, pendingIntent)
        //更新
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        //刷新
        setAlarmTask(context, appWidgetId, AirConditionWidget::class.java, NEW_DAY)
    }

    /**
     * 根据widgetCustomBean配置信息加载自定义widget
     */
    private fun loadWidgetByConfig(remoteViews: RemoteViews, widgetCustomBean: WidgetCustomBean) {
        //空调类型
        val style = widgetCustomBean.airConditionStyleRes;
        // The style is matched by comparing the chosen "close" mipmap id. The default hides both
        // face and foot; styles 01 and 02 show both; styles 03 to 08 show only the face. An
        // unmatched id leaves both images as the layout defines them.
        if (style == R.mipmap.air_style_default_close) {
            //默认样式
            remoteViews.setViewVisibility(R.id.iv_face, View.GONE)
            remoteViews.setViewVisibility(R.id.iv_foot, View.GONE)
        } else if (style == R.mipmap.air_style_01_close) {
            //前后出风
            remoteViews.setViewVisibility(R.id.iv_face, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.iv_foot, View.VISIBLE)
            remoteViews.setImageViewResource(R.id.iv_face, R.mipmap.air_style_01_face)
            remoteViews.setImageViewResource(R.id.iv_foot, R.mipmap.air_style_01_foot)
        } else if (style == R.mipmap.air_style_02_close) {
            //前后出风
            remoteViews.setViewVisibility(R.id.iv_face, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.iv_foot, View.VISIBLE)
            remoteViews.setImageViewResource(R.id.iv_face, R.mipmap.air_style_02_face)
            remoteViews.setImageViewResource(R.id.iv_foot, R.mipmap.air_style_02_foot)
        } else if (style == R.mipmap.air_style_03_close) {
            //前出风
            remoteViews.setViewVisibility(R.id.iv_face, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.iv_foot, View.GONE)
            remoteViews.setImageViewResource(R.id.iv_face, R.mipmap.air_style_03_face)
        } else if (style == R.mipmap.air_style_04_close) {
            //前出风
            remoteViews.setViewVisibility(R.id.iv_face, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.iv_foot, View.GONE)
            remoteViews.setImageViewResource(R.id.iv_face, R.mipmap.air_style_04_face)
        } else if (style == R.mipmap.air_style_05_close) {
            //前出风
            remoteViews.setViewVisibility(R.id.iv_face, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.iv_foot, View.GONE)
            remoteViews.setImageViewResource(R.id.iv_face, R.mipmap.air_style_05_face)
        } else if (style == R.mipmap.air_style_06_close) {
            //前出风
            remoteViews.setViewVisibility(R.id.iv_face, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.iv_foot, View.GONE)
            remoteViews.setImageViewResource(R.id.iv_face, R.mipmap.air_style_06_face)
        } else if (style == R.mipmap.air_style_07_close) {
            //前出风
            remoteViews.setViewVisibility(R.id.iv_face, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.iv_foot, View.GONE)
            remoteViews.setImageViewResource(R.id.iv_face, R.mipmap.air_style_07_face)
        } else if (style == R.mipmap.air_style_08_close) {
            //前出风
            remoteViews.setViewVisibility(R.id.iv_face, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.iv_foot, View.GONE)
            remoteViews.setImageViewResource(R.id.iv_face, R.mipmap.air_style_08_face)
        }
        //设置温度
        remoteViews.setTextViewText(
            R.id.tv_temperature,
            "❄" + widgetCustomBean.temperature.toString() + "℃ "
        )
        //设置背景
        remoteViews.bgBigBitmapOrTransparent(R.id.iv_bg_img, widgetCustomBean, 0.03f)
    }

}
