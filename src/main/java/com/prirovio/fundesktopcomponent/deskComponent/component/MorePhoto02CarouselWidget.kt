package com.prirovio.fundesktopcomponent.deskComponent.component

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.RemoteViews

import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.base.BaseAppWidgetProvider
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetData
import com.prirovio.fundesktopcomponent.deskComponent.bean.bgSmallBitmapOrTransparent
import com.prirovio.fundesktopcomponent.deskComponent.configure.CacheConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.homepage.HomePageActivity
import com.prirovio.fundesktopcomponent.util.dealImageList
import com.prirovio.fundesktopcomponent.util.scaleCompress

import java.util.ArrayList

/**
 * 实现 今日展示 10张照片 并支持轮播
 */
class MorePhoto02CarouselWidget : BaseAppWidgetProvider() {

    /**
     * Handles the two custom actions here; every other action goes to the base provider so the
     * normal widget callbacks still run.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (NEW_DAY == intent.action) {
            //创建视图
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)

            val imageRemoteViews =
                RemoteViews(context.packageName, R.layout.more_photo_02_carousel_widget)
            // dealWidgetOverDue fills a fresh base layout for this id. If the intent has no
            // EXTRA_APPWIDGET_ID, the id falls back to 0.
            dealWidgetOverDue(
                context,
                appWidgetId,
                imageRemoteViews,
                MorePhoto02CarouselWidget::class.java
            )
            // The saved config is drawn again, so the widget keeps what the user chose.
            CacheConfig.read<WidgetCustomBean>(context, CacheConfig.MY_WIDGET_LIST)?.firstOrNull { it.widgetId == appWidgetId }?.let {
                val layout = if (isLoadFirst[appWidgetId] != false) R.layout.more_photo_02_carousel_widget_anim_first else R.layout.more_photo_02_carousel_widget_anim_second
                loadWidgetByConfig(context, imageRemoteViews, RemoteViews(context.packageName, layout), it)
            }
            //更新视图
            val widgetManager = AppWidgetManager.getInstance(context)
            widgetManager.updateAppWidget(appWidgetId, imageRemoteViews)
        } else if (vip_over_due == intent.action) {
            val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            // The expired widget id is kept in WidgetData and is also passed to HomePageActivity
            // as an extra.
            WidgetData.getInstance().overDueWidgetId = widgetId
            //vip过期的时候启动app弹框
            val app = Intent(context, HomePageActivity::class.java)
            // This flag is required because a broadcast receiver context has no task to start an
            // activity into.
            app.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            app.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            context.startActivity(app)
        } else {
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
        val imageRemoteViews = RemoteViews(context.packageName, R.layout.more_photo_02_carousel_widget)
        Log.e(TAG, "updateWidget: ${isLoadFirst[appWidgetId]}")
        // isLoadFirst picks which of the two anim layouts this widget shows; a widget starts with
        // the first. It is only read here and only flipped by scheduleNextAnim.
        if (isLoadFirst[appWidgetId] != false) {
            loadWidgetByConfig(
                context,
                imageRemoteViews,
                RemoteViews(
                    context.packageName,
                    R.layout.more_photo_02_carousel_widget_anim_first
                ),
                widgetCustomBean
            )
        } else {
            loadWidgetByConfig(
                context,
                imageRemoteViews,
                RemoteViews(
                    context.packageName,
                    R.layout.more_photo_02_carousel_widget_anim_second
                ),
                widgetCustomBean
            )
        }
        //更新视图
        appWidgetManager.updateAppWidget(appWidgetId, imageRemoteViews)
        // Starts the swap loop only after the first frame has been pushed to the host.
        scheduleNextAnim(context, widgetCustomBean, appWidgetManager, appWidgetId)
        // 设置闹钟任务
        setAlarmTask(context, appWidgetId, MorePhoto02CarouselWidget::class.java, NEW_DAY)
    }

    /**
     * Posts a runnable on the main looper. Every 14000 ms (14 s) it flips this widget's isLoadFirst,
     * rebuilds the widget with the other anim layout and posts itself again. The swap repeats while
     * the widget is placed; a later call for the same widget takes over its loop.
     */
    fun scheduleNextAnim(
        context: Context,
        widgetCustomBean: WidgetCustomBean,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            init {
                anims[appWidgetId] = this
            }

            override fun run() {
                // A newer loop for this widget, or the widget's removal, ends this one.
                if (anims[appWidgetId] !== this || appWidgetId !in appWidgetManager.getAppWidgetIds(
                        ComponentName(context, AppWidget2x4::class.java))) return
                // 切换到下一个动画布局
                isLoadFirst[appWidgetId] = isLoadFirst[appWidgetId] == false
                // The flip happens before the rebuild, so each run shows the layout opposite to
                // the previous one.
                Log.e(TAG, "run: ${isLoadFirst[appWidgetId]}")
                val imageRemoteViews =
                    RemoteViews(context.packageName, R.layout.more_photo_02_carousel_widget)
                Log.e(TAG, "updateWidget: ${isLoadFirst[appWidgetId]}")
                if (isLoadFirst[appWidgetId] != false) {
                    loadWidgetByConfig(
                        context,
                        imageRemoteViews,
                        RemoteViews(
                            context.packageName,
                            R.layout.more_photo_02_carousel_widget_anim_first
                        ),
                        widgetCustomBean
                    )
                } else {
                    loadWidgetByConfig(
                        context,
                        imageRemoteViews,
                        RemoteViews(
                            context.packageName,
                            R.layout.more_photo_02_carousel_widget_anim_second
                        ),
                        widgetCustomBean
                    )
                }
                //更新视图
                appWidgetManager.updateAppWidget(appWidgetId, imageRemoteViews)

                // 安排下一次动画切换
                scheduleNextAnim(context, widgetCustomBean, appWidgetManager, appWidgetId)
            }
        }, 14000) // 14 秒后执行一次
    }

    /**
     * 根据配置
     * @param imageRemoteViews
     * @param imageListViews
     */
    private fun loadWidgetByConfig(
        context: Context,
        imageRemoteViews: RemoteViews,
        imageListViews: RemoteViews,
        widgetCustomBean: WidgetCustomBean
    ) {
        // Map values are copied in the map's iteration order, which decides which photo lands in
        // which slot. A null map gives an empty list.
        val pathList = ArrayList<String>()
        widgetCustomBean.resourceImgPathMap?.values?.apply {
            for (path in this) {
                pathList.add(path)
            }
        }
        // imageList[0] through imageList[9] fill iv_target_img_01 through iv_target_img_10, in
        // that order. A photo that is gone or unreadable leaves its slot empty.
        val imageList = dealImageList(pathList, 10)
        // Load images into RemoteViews
        val originalBitmap1: Bitmap? = BitmapFactory.decodeFile(imageList[0])
        // All ten photos use the same 0.2 factor, while the background uses 0.03. Bitmaps set on
        // RemoteViews are parceled to the host with the update.
        val scaledBitmap1: Bitmap? = originalBitmap1?.scaleCompress(0.2f) // 缩放系数

        imageListViews.setImageViewBitmap(R.id.iv_target_img_01, scaledBitmap1)
        val originalBitmap2: Bitmap? = BitmapFactory.decodeFile(imageList[1])
        val scaledBitmap2: Bitmap? = originalBitmap2?.scaleCompress(0.2f) // 缩放系数
        imageListViews.setImageViewBitmap(R.id.iv_target_img_02, scaledBitmap2)
        val originalBitmap3: Bitmap? = BitmapFactory.decodeFile(imageList[2])
        val scaledBitmap3: Bitmap? = originalBitmap3?.scaleCompress(0.2f) // 缩放系数
        imageListViews.setImageViewBitmap(R.id.iv_target_img_03, scaledBitmap3)
        val originalBitmap4: Bitmap? = BitmapFactory.decodeFile(imageList[3])
        val scaledBitmap4: Bitmap? = originalBitmap4?.scaleCompress(0.2f) // 缩放系数
        imageListViews.setImageViewBitmap(R.id.iv_target_img_04, scaledBitmap4)
        // Load images into RemoteViews
        val originalBitmap5: Bitmap? = BitmapFactory.decodeFile(imageList[4])
        val scaledBitmap5: Bitmap? = originalBitmap5?.scaleCompress(0.2f) // 缩放系数
        imageListViews.setImageViewBitmap(R.id.iv_target_img_05, scaledBitmap5)

        imageListViews.setImageViewBitmap(
            R.id.iv_target_img_06,
            BitmapFactory.decodeFile(imageList[5])?.scaleCompress(0.2f)
        )
        imageListViews.setImageViewBitmap(
            R.id.iv_target_img_07,
            BitmapFactory.decodeFile(imageList[6])?.scaleCompress(0.2f)
        )
        imageListViews.setImageViewBitmap(
            R.id.iv_target_img_08,
            BitmapFactory.decodeFile(imageList[7])?.scaleCompress(0.2f)
        )
        imageListViews.setImageViewBitmap(
            R.id.iv_target_img_09,
            BitmapFactory.decodeFile(imageList[8])?.scaleCompress(0.2f)
        )
        imageListViews.setImageViewBitmap(
            R.id.iv_target_img_10,
            BitmapFactory.decodeFile(imageList[9])?.scaleCompress(0.2f)
        )
        // Clears fl_image_layout so that it holds exactly one image layout after addView.
        imageRemoteViews.removeAllViews(R.id.fl_image_layout);
        // 将准备好的视图添加到父容器中
        imageRemoteViews.addView(R.id.fl_image_layout, imageListViews)
        //加载背景图片
        bgSmallBitmapOrTransparent(imageRemoteViews, R.id.iv_bg_img, widgetCustomBean, 0.03f)
    }


    companion object {
        /**
         * Each placed widget's toggle, by widget id, shared by every instance of this class.
         */
        val isLoadFirst = HashMap<Int, Boolean>()

        /** Each widget's latest swap runnable; an older one stops when it runs. */
        val anims = HashMap<Int, Runnable>()

        /**
         * The action name handed to setAlarmTask and matched in onReceive.
         */
        const val NEW_DAY = "more_photo_02_carousel_widget.new_day.event"
    }
}
