/*
 * Shows one photo at a time from the user's chosen set on a home-screen widget, flipping through
 * them at one of five fixed intervals. updateWidget builds the RemoteViews, fills them from a
 * WidgetCustomBean through loadWidgetByConfig, pushes them to AppWidgetManager and registers an
 * alarm task with NEW_DAY. When NEW_DAY arrives, onReceive reads the saved config list again and
 * redraws the same widget. loadWidgetByConfig hands the photo paths to
 * SinglePhoto01CarouselWidgetSetService through an intent, and that service supplies the flipper's
 * items. A vip_over_due broadcast instead records the widget id in WidgetData and opens
 * HomePageActivity.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews

import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.base.BaseAppWidgetProvider
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetData
import com.prirovio.fundesktopcomponent.deskComponent.bean.bgSmallBitmapOrTransparent
import com.prirovio.fundesktopcomponent.deskComponent.configure.CacheConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.homepage.HomePageActivity

import java.util.ArrayList

/**
 * 实现一图展示 并支持轮播
 */
class SinglePhoto01CarouselWidget : BaseAppWidgetProvider() {


    override fun onReceive(context: Context, intent: Intent) {
        // A missing widget id extra reads as 0, so such a broadcast matches only a saved config
        // whose widgetId is 0.
        if (NEW_DAY == intent.action) {
            //创建视图
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            val imageRemoteViews =
                RemoteViews(context.packageName, R.layout.single_photo_01_carousel_widget)
            dealWidgetOverDue(
                context,
                appWidgetId,
                imageRemoteViews,
                SinglePhoto01CarouselWidget::class.java
            )
            // The saved config is drawn again, so the widget keeps what the user chose.
            CacheConfig.read<WidgetCustomBean>(context, CacheConfig.MY_WIDGET_LIST)?.firstOrNull { it.widgetId == appWidgetId }?.let { loadWidgetByConfig(context, imageRemoteViews, it) }
            //更新视图
            val widgetManager = AppWidgetManager.getInstance(context)
            // If no saved config matches, or the list can't be read, the views still go out
            // carrying only the layout and what dealWidgetOverDue put on them.
            widgetManager.updateAppWidget(appWidgetId, imageRemoteViews)

        } else if (vip_over_due == intent.action) {
            val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            // The id is kept on the shared WidgetData instance and is also sent to the activity as
            // an extra below.
            WidgetData.getInstance().overDueWidgetId = widgetId
            //vip过期的时候启动app弹框
            val app = Intent(context, HomePageActivity::class.java)
            // A receiver's Context is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK; without the flag startActivity fails.
            app.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            app.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            context.startActivity(app)
        } else {
            // Every other action, including the standard widget update broadcasts, goes to
            // BaseAppWidgetProvider.
            super.onReceive(context, intent)
        }
    }

    /**
     * 更新视图
     *
     * @param context          上下文
     * @param widgetCustomBean 内置的配置类
     */
    fun updateWidget(
        context: Context,
        widgetCustomBean: WidgetCustomBean,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        //创建视图
        val imageRemoteViews =
            RemoteViews(context.packageName, R.layout.single_photo_01_carousel_widget)
        // Unlike the NEW_DAY path, this takes the config from the caller instead of reading it
        // from CacheConfig.
        loadWidgetByConfig(context, imageRemoteViews, widgetCustomBean)
        //更新视图
        appWidgetManager.updateAppWidget(appWidgetId, imageRemoteViews)
        // 设置闹钟任务
        setAlarmTask(context, appWidgetId, SinglePhoto01CarouselWidget::class.java, NEW_DAY)
    }

    /**
     * 根据配置
     * @param imageRemoteViews
     */
    private fun loadWidgetByConfig(
        context: Context,
        imageRemoteViews: RemoteViews,
        widgetCustomBean: WidgetCustomBean
    ) {
        // Paths follow the iteration order of resourceImgPathMap's values, and the flipper shows
        // them in that order.
        val pathList = ArrayList<String>()
        widgetCustomBean.resourceImgPathMap?.values?.apply {
            for (path in this) {
                pathList.add(path)
            }
        }
        // With no photos no adapter is set, so only the background below is drawn over the
        // layout's defaults.
        if (pathList.size != 0) {
            val intent = Intent(context, SinglePhoto01CarouselWidgetSetService::class.java)
            intent.putStringArrayListExtra("dataList", pathList)
            // Extras don't tell intents apart, so the data carries the paths too: each set of
            // photos gets its own factory.
            intent.data = Uri.fromParts("photos", pathList.joinToString("\n"), null)
            // carouseTime is in milliseconds. 60000 is 1 minute and picks adapter_view_flipper_1,
            // 300000 is 5 minutes and picks _5, and so on up to 1800000 (30 minutes), which picks
            // _30. Exactly one flipper is made visible and gets the adapter. Any other value
            // matches no branch, so visibilities stay as the layout sets them and no adapter is
            // bound.
            when (widgetCustomBean.carouseTime) {
                60000 -> {
                    imageRemoteViews.setViewVisibility(R.id.adapter_view_flipper_1, View.VISIBLE)
                    imageRemoteViews.setViewVisibility(R.id.adapter_view_flipper_5, View.GONE)
                    imageRemoteViews.setViewVisibility(R.id.adapter_view_flipper_10, View.GONE)
                    imageRemoteViews.setViewVisibility(R.id.adapter_view_flipper_20, View.GONE)
                    imageRemoteViews.setViewVisibility(R.id.adapter_view_flipper_30, View.GONE)
                    imageRemoteViews.setRemoteAdapter(R.id.adapter_view_flipper_1, intent);
                }

                300000 -> {
                    imageRemoteViews.setViewVisibility(R.id.adapter_view_flipper_1, View.GONE)
                    imageRemoteViews.setViewVisibility(R.id.adapter_view_flipper_5, View.VISIBLE)
                    imageRemoteViews.setViewVisibility(R.id.adapter_view_flipper_10, View.GONE)
                    imageRemoteViews.setViewVisibility(R.id.adapter_view_flipper_20, View.GONE)
                    imageRemoteViews.setViewVisibility(R.id.adapter_view_flipper_30, View.GONE)
                    imageRemoteViews.setRemoteAdapter(R.id.adapter_view_flipper_5, intent);
                }

                600000 -> {
                    imageRemoteViews.setViewVisibility(R.id.adapter_view_flipper_1, View.GONE)
                    imageRemoteViews.setViewVisibility(R.id.adapter_view_flipper_5, View.GONE)
                    imageRemoteViews.setViewVisibility(R.id.adapter_view_flipper_10, View.VISIBLE)
                    imageRemoteViews.setViewVisibility(R.id.adapter_view_flipper_20, View.GONE)
                    imageRemoteViews.setViewVisibility(R.id.adapter_view_flipper_30, View.GONE)
                    imageRemoteViews.setRemoteAdapter(R.id.adapter_view_flipper_10, intent);
                }

                1200000 -> {
                    imageRemoteViews.setViewVisibility(R.id.adapter_view_flipper_1, View.GONE)
                    imageRemoteViews.setViewVisibility(R.id.adapter_view_flipper_5, View.GONE)
                    imageRemoteViews.setViewVisibility(R.id.adapter_view_flipper_10, View.GONE)
                    imageRemoteViews.setViewVisibility(R.id.adapter_view_flipper_20, View.VISIBLE)
                    imageRemoteViews.setViewVisibility(R.id.adapter_view_flipper_30, View.GONE)
                    imageRemoteViews.setRemoteAdapter(R.id.adapter_view_flipper_20, intent);
                }

                1800000 -> {
                    imageRemoteViews.setViewVisibility(R.id.adapter_view_flipper_1, View.GONE)
                    imageRemoteViews.setViewVisibility(R.id.adapter_view_flipper_5, View.GONE)
                    imageRemoteViews.setViewVisibility(R.id.adapter_view_flipper_10, View.GONE)
                    imageRemoteViews.setViewVisibility(R.id.adapter_view_flipper_20, View.GONE)
                    imageRemoteViews.setViewVisibility(R.id.adapter_view_flipper_30, View.VISIBLE)
                    imageRemoteViews.setRemoteAdapter(R.id.adapter_view_flipper_30, intent);
                }
            }
        }

        //加载背景图片
        bgSmallBitmapOrTransparent(imageRemoteViews, R.id.iv_bg_img, widgetCustomBean, 0.062f)
    }


    companion object {

        /**
         * Action string that updateWidget passes to setAlarmTask and that onReceive's first branch
         * matches.
         */
        const val NEW_DAY = "single_photo_01_carousel_widget.new_day.event"
    }
}
