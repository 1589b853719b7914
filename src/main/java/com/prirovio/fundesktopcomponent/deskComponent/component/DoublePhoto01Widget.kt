/*
 * Shows two photos over a background on a home-screen widget, and redraws them from the saved
 * settings when the NEW_DAY alarm fires. updateWidget draws a given WidgetCustomBean, pushes a
 * full update and then schedules that alarm through setAlarmTask. The alarm returns through
 * onReceive, which calls dealWidgetOverDue and then looks this widget's bean up in the CacheConfig
 * widget list. Both paths draw through loadWidgetByConfig, so a change to the photo slots or
 * background there affects first placement and the alarm redraw alike.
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
import com.prirovio.fundesktopcomponent.deskComponent.configure.CacheConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.RequestCode
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.homepage.HomePageActivity
import com.prirovio.fundesktopcomponent.util.scaleCompress

class DoublePhoto01Widget : BaseAppWidgetProvider() {

    /**
     * NEW_DAY is both the action handed to setAlarmTask and the one onReceive matches, so the two
     * uses must stay the same string.
     */
    companion object {
        //每日定时任务，刷新插件事件
        const val NEW_DAY = "double_photo_01_widget.new_day.event"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action == NEW_DAY) {
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            // A fresh RemoteViews on the same layout as updateWidget, so iv_img01, iv_img02 and
            // iv_bg_default exist to be set again.
            val views = RemoteViews(context.packageName, R.layout.double_photo_widget)
            // Runs before the saved config is drawn, so where both touch the same view, the photos
            // and background set afterwards win.
            dealWidgetOverDue(context, appWidgetId, views, DoublePhoto01Widget::class.java)
            // The saved config is drawn again, so the widget keeps what the user chose.
            CacheConfig.read<WidgetCustomBean>(context, CacheConfig.MY_WIDGET_LIST)?.firstOrNull { it.widgetId == appWidgetId }?.let { loadWidgetByConfig(views, it) }
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // A full update replaces the whole view; if no cached bean has this widgetId, the
            // widget shows the bare layout plus whatever dealWidgetOverDue set.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        } else if (action == vip_over_due) {
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            //Vip过期,当前widget被覆盖
            WidgetData.instance.overDueWidgetId = appWidgetId
            val intent = Intent(context, HomePageActivity::class.java)
            // A receiver's context is not an Activity, so startActivity needs
            // FLAG_ACTIVITY_NEW_TASK here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            context.startActivity(intent)
        } else {
            // Any other action, including the standard widget update, enable and delete
            // broadcasts, goes to the base provider.
            super.onReceive(context, intent)
        }
    }

    /**
     * Order matters: the views are drawn and pushed first, and only then is the NEW_DAY alarm
     * scheduled for this widget id.
     */
    fun updateWidget(
        context: Context,
        widgetCustomBean: WidgetCustomBean,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val views = RemoteViews(context.packageName, R.layout.double_photo_widget)
        loadWidgetByConfig(views, widgetCustomBean)
        //更新插件
        appWidgetManager.updateAppWidget(appWidgetId, views)
        //创建日常定时任务
        setAlarmTask(context, appWidgetId, DoublePhoto01Widget::class.java, NEW_DAY)
    }

    /**
     * 客制化配置
     */
    private fun loadWidgetByConfig(views: RemoteViews, widgetCustomBean: WidgetCustomBean) {
        // 图片1
        widgetCustomBean.resourceImgPathMap?.get(RequestCode.Double_Photo_Style_01_Image_01)?.let {
            // Keys 29 and 31 pick the two image slots. With no map, no key or no readable photo,
            // that ImageView keeps its layout image.
            val srcBitmap = BitmapFactory.decodeFile(it) ?: return@let
            val compressImage = srcBitmap.scaleCompress()
            // The bitmap travels inside the RemoteViews, which is sent to the widget host with the
            // rest of the update.
            views.setImageViewBitmap(R.id.iv_img01, compressImage)
        }
        // 图片2
        widgetCustomBean.resourceImgPathMap?.get(RequestCode.Double_Photo_Style_01_Image_02)?.let {
            val srcBitmap = BitmapFactory.decodeFile(it) ?: return@let
            val compressImage = srcBitmap.scaleCompress()
            views.setImageViewBitmap(R.id.iv_img02, compressImage)
        }
        //背景-ID为iv_bg_default
        views.bgSmallBitmapOrTransparent(R.id.iv_bg_default, widgetCustomBean, 0.062f)
    }

}
