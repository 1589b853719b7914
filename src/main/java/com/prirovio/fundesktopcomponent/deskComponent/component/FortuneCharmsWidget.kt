/*
 * Shows a charm picture chosen in the widget configuration over a background. updateWidget decodes
 * the stored image file, scales it with scaleCompress, sets it and the background, pushes a full
 * update and schedules NEW_DAY through setAlarmTask. onReceive answers NEW_DAY with a partial
 * update, and answers vip_over_due by recording the widget id and opening HomePageActivity. Every
 * other action goes to BaseAppWidgetProvider.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.RemoteViews
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.base.BaseAppWidgetProvider
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetData
import com.prirovio.fundesktopcomponent.deskComponent.bean.bgSmallBitmapOrTransparent
import com.prirovio.fundesktopcomponent.deskComponent.configure.RequestCode
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.homepage.HomePageActivity
import com.prirovio.fundesktopcomponent.util.scaleCompress

/**
 * 运势刮刮乐微件组件
 */

class FortuneCharmsWidget : BaseAppWidgetProvider() {

    /**
     * NEW_DAY is both the action handed to setAlarmTask in updateWidget and the one matched in
     * onReceive, so both places must use this constant.
     */
    companion object {
        //更新图片事件
        const val NEW_DAY = "fortune_charms_widget.new_day.event"
    }

    /**
     * NEW_DAY builds a fresh layout and applies only dealWidgetOverDue before pushing it as a
     * partial update, so the picture and background that updateWidget set stay.
     */
    override fun onReceive(context: Context, intent: Intent) {
        //接收广播
        when (intent.action) {
            NEW_DAY -> {
                // A missing widget id extra gives INVALID_APPWIDGET_ID, which is passed on
                // unchanged to dealWidgetOverDue and the update.
                val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                val remoteViews =  RemoteViews(context.packageName, R.layout.fortune_charms_widget)
                //如果vip过期 -> 更新布局
                dealWidgetOverDue(context,appWidgetId,remoteViews,FortuneCharmsWidget::class.java)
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
        // No click intent is bound here; the layout gets only the charm image and the background.
        val remoteViews =  RemoteViews(context.packageName, R.layout.fortune_charms_widget)
        // 加载组件配置
        loadWidgetByConfig(remoteViews,widgetCustomBean)
        // 更新小部件
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        // Schedules NEW_DAY for this widget each time it is redrawn in full.
        setAlarmTask(context,appWidgetId,FortuneCharmsWidget::class.java, NEW_DAY)
    }

    private fun loadWidgetByConfig(remoteViews: RemoteViews,widgetCustomBean: WidgetCustomBean) {
        //加载概览图
        val resourceImgPathMap = widgetCustomBean.resourceImgPathMap
        if (resourceImgPathMap != null) {
            // The image path is read under key 53. A null map, a missing key or a file that
            // cannot be decoded leaves iv_image (the layout's charm image) untouched.
            val targetImgPath = resourceImgPathMap[RequestCode.Fortune_Charms_Image]
            if (targetImgPath != null) {
                //解析图片
                val bitmap = BitmapFactory.decodeFile(targetImgPath)
                // scaleCompress runs only on a decoded bitmap, and its result, not the decoded
                // one, is what goes into the RemoteViews.
                val compressBitmap = bitmap?.scaleCompress()
                //更新图片
                if (compressBitmap != null) remoteViews.setImageViewBitmap(R.id.iv_image, compressBitmap)
            }
        }
        //加载背景
        remoteViews.bgSmallBitmapOrTransparent(R.id.iv_bg_img, widgetCustomBean)
    }
}
