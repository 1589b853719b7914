/*
 * Shows one rounded photo over a background, both taken from a saved WidgetCustomBean, and redraws
 * them when its NEW_DAY broadcast arrives. updateWidget builds RemoteViews from
 * single_photo_01_fixed_widget, fills them through loadWidgetByConfig, pushes them and passes
 * NEW_DAY to setAlarmTask. The NEW_DAY branch of onReceive rebuilds the same layout, runs
 * dealWidgetOverDue on it and then reapplies the entry cached under CacheConfig.MY_WIDGET_LIST for
 * that widget id. The vip_over_due branch records the widget id on the WidgetData singleton and
 * opens HomePageActivity, and any other action goes to the base provider.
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
import com.prirovio.fundesktopcomponent.util.createRoundedBitmap
import com.prirovio.fundesktopcomponent.util.dp2px

class SinglePhoto01FixedWidget : BaseAppWidgetProvider() {

    companion object{
        /**
         * Action handed to setAlarmTask in updateWidget and matched by the first branch of
         * onReceive.
         */
        const val NEW_DAY = "single_photo_01_fixed_widget.new_day.event"
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            NEW_DAY -> {
                // Without the extra the id falls back to INVALID_APPWIDGET_ID, and that value is
                // still used for the config lookup and the update below.
                val widgetId = intent.getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID
                )
                // The layout must stay the same as the one in updateWidget, or a daily redraw
                // would switch the widget to different view ids.
                val v = RemoteViews(context.packageName, R.layout.single_photo_01_fixed_widget)
                // Fresh views from the same layout as updateWidget go through dealWidgetOverDue
                // and the saved config before being pushed.
                dealWidgetOverDue(
                    context,
                    widgetId,
                    v,
                    SinglePhoto01FixedWidget::class.java
                )
                // The saved config is drawn again, so the widget keeps what the user chose.
                CacheConfig.read<WidgetCustomBean>(context, CacheConfig.MY_WIDGET_LIST)?.firstOrNull { it.widgetId == widgetId }?.let { loadWidgetByConfig(v, it) }
                val appWidgetManager = AppWidgetManager.getInstance(context)
                // This is pushed even when no saved entry matched, and then the widget shows the
                // bare layout plus whatever dealWidgetOverDue set.
                appWidgetManager.updateAppWidget(widgetId, v)
            }
            vip_over_due -> {
                val widgetId = intent.getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID
                )
                // The id is kept on the WidgetData singleton as well as put on the launch intent
                // as an extra.
                WidgetData.getInstance().overDueWidgetId = widgetId
                val intent1 = Intent(context, HomePageActivity::class.java)
                // A receiver's Context is not an Activity, and Android refuses startActivity from
                // such a context unless NEW_TASK is set.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent1.putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    widgetId
                )
                context.startActivity(intent1)
            }
            else-> super.onReceive(context, intent)
        }
    }

    fun updateWidget(context: Context, widgetCustomBean: WidgetCustomBean, appWidgetManager: AppWidgetManager, appWidgetId: Int){
        val rv = RemoteViews(context.packageName, R.layout.single_photo_01_fixed_widget)
        loadWidgetByConfig(rv, widgetCustomBean)
        appWidgetManager.updateAppWidget(appWidgetId, rv)
        // Scheduling comes after the push, so the first drawing does not wait on it.
        setAlarmTask(context, appWidgetId, SinglePhoto01FixedWidget::class.java, NEW_DAY)
    }

    private fun loadWidgetByConfig(view: RemoteViews, widgetCustomBean: WidgetCustomBean){
        // 21 is the key of this widget's photo slot in the resource map
        widgetCustomBean.resourceImgPathMap?.get(RequestCode.Single_Photo_Style_01_Fixed_Image)?.also { imgPath ->
            // A photo that is gone or unreadable leaves the slot to the layout.
            var bitmap = BitmapFactory.decodeFile(imgPath) ?: return@also
            // The decoded photo is replaced by a rounded copy 165dp on both sides; toInt truncates
            // the dp2px result, so 412.5 would become 412.
            bitmap = bitmap.createRoundedBitmap(
                dp2px(165f).toInt(),
                dp2px(165f).toInt()
            )
            view.setImageViewBitmap(R.id.iv_target_img, bitmap)
        }
        // This runs whether or not a photo was set, because return@also above only leaves the also
        // block.
        bgSmallBitmapOrTransparent(
            view,
            R.id.iv_bg_img,
            widgetCustomBean,
            0.062f
        )
    }
}
