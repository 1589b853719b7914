/*
 * Shows a random answer from AnswersBookInfo each time the widget is tapped. updateWidget builds
 * the main layout and a separate animation layout, colours both, and ships the animation
 * RemoteViews inside the tap broadcast. On a tap, onReceive clears rl_answer, writes an answer
 * into that carried layout and adds it back, choosing the index with getRandomIndex from the index
 * last stored for this widget in the "last_index" preferences. CLOSE_BOOK_EVENT, fired by the
 * scheduled alarm, restores the title text and runs the base class's over-due handling.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RemoteViews
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.base.BaseAppWidgetProvider
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetData
import com.prirovio.fundesktopcomponent.deskComponent.bean.bgSmallBitmapOrTransparent
import com.prirovio.fundesktopcomponent.deskComponent.bean.getRandomIndex
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.homepage.HomePageActivity
import com.prirovio.fundesktopcomponent.util.SharedPreferencesHelper

/**
 * 实现功能：  答案之书
 */
class AnswersBookWidget : BaseAppWidgetProvider() {
    companion object {
        /**
         * The action strings are kept distinct so this provider tells its own tap and close
         * broadcasts apart from those of other providers.
         */
        const val CLICK_EVENT = "answers_book_widget.click.event"
        const val CLOSE_BOOK_EVENT = "answers_book_widget.close_book.event"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Every received intent is logged, including the ones passed on to the base provider.
        Log.e(TAG, "onReceive: $intent")
        val action = intent.action
        if (CLICK_EVENT == action) {
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            val remoteViews = RemoteViews(context.packageName, R.layout.answers_book_widget)
            // The container is cleared before the answer layout is added back, so repeated taps
            // leave one answer in it instead of stacking them.
            remoteViews.removeAllViews(R.id.rl_answer)
            //获取动画视图
            val animRemoteViews =
                intent.getParcelableExtra<RemoteViews>("remoteViewsAnim")
            //读取答案列表
            val answers = AnswersBookInfo.loadData()
            //获取上次修改的 随机数index
            val sp = SharedPreferencesHelper(context, "last_index")
            // -1 means this widget has not been tapped yet.
            val lastIndex: Int = sp.getInt(appWidgetId.toString(), -1)
            val index: Int = getRandomIndex(answers.size, lastIndex)
            // With an empty answer list no text is set, but the returned index is still stored.
            if (answers.size != 0 && index < answers.size) {
                animRemoteViews?.setTextViewText(R.id.tv_answer, answers[index])
            }
            //记录本次修改的 随机数index
            sp.putInt(appWidgetId.toString(), index)
            //更新动画视图
            remoteViews.addView(R.id.rl_answer, animRemoteViews)
            //更新
            val awm = AppWidgetManager.getInstance(context)
            // Partial, so the tap handler, background and colour from updateWidget stay.
            awm.partiallyUpdateAppWidget(appWidgetId, remoteViews)
        }else if(CLOSE_BOOK_EVENT == action){
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            val remoteViews = RemoteViews(context.packageName, R.layout.answers_book_widget)
            // The text resets to the book's title, which closes the book for the day.
            remoteViews.setTextViewText(R.id.tv_answer, "答案之书")
            // The base class adds its over-due changes to the same remoteViews before the partial
            // update.
            dealWidgetOverDue(context, appWidgetId, remoteViews, AnswersBookWidget::class.java)
            val awm = AppWidgetManager.getInstance(context)
            awm.partiallyUpdateAppWidget(appWidgetId, remoteViews)
        } else if (vip_over_due == action) {
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            // The expired id is shared through WidgetData and also sent as an extra to the home
            // page.
            WidgetData.instance.overDueWidgetId = appWidgetId
            val intent = Intent(context, HomePageActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            context.startActivity(intent)
        } else {
            super.onReceive(context, intent)
        }
    }

    fun updateWidget(
        context: Context,
        widgetCustomBean: WidgetCustomBean,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        //加载数据
        val remoteViews = RemoteViews(context.packageName, R.layout.answers_book_widget)
        // The second layout is never shown directly. It travels in the click intent and is added
        // into rl_answer on each tap.
        val remoteViewsAnim = RemoteViews(context.packageName, R.layout.widget_answers_book_anim)
        loadWidgetByConfig(remoteViews, remoteViewsAnim, widgetCustomBean)
        //点击事件响应
        val clickIntent = Intent(context, AnswersBookWidget::class.java)
        clickIntent.action = CLICK_EVENT
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // RemoteViews is Parcelable, so it can ride as an extra. loadWidgetByConfig runs first so
        // the carried layout already has the font colour.
        clickIntent.putExtra("remoteViewsAnim", remoteViewsAnim)
        // Each widget id gets its own PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras
        // with the newly built layout.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            appWidgetId,
            clickIntent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The click target is the same container that receives the answer view.
        remoteViews.setOnClickPendingIntent(R.id.rl_answer, pendingIntent)
        //更新
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        //刷新
        setAlarmTask(context, appWidgetId, AnswersBookWidget::class.java, CLOSE_BOOK_EVENT)
    }

    /**
     * 根据widgetCustomBean配置信息加载自定义widget
     */
    private fun loadWidgetByConfig(
        remoteViews: RemoteViews,
        remoteViewsAnim: RemoteViews,
        widgetCustomBean: WidgetCustomBean
    ) {
        //设置字体颜色
        remoteViews.setTextColor(R.id.tv_answer, widgetCustomBean.fontColor)
        // Both layouts get the colour, so the answer added on a tap matches the text shown before
        // it.
        remoteViewsAnim.setTextColor(R.id.tv_answer, widgetCustomBean.fontColor)
        //设置背景，使用默认透明度参数
        remoteViews.bgSmallBitmapOrTransparent(R.id.iv_bg_default, widgetCustomBean)
    }
}
