/*
 * Draws one 2x4 widget from either the pending choice held in the shared WidgetData singleton or,
 * when none is pending, the saved widget list, then hands the drawing to the renderer that matches
 * the bean's widget type. The saved list is read from FileCache as JSON through Gson. When a
 * choice is pending, its list entry gets the system id or is appended, and the list is written
 * back through CacheConfig before drawing. The pending choice is cleared at the end, so later
 * system updates for the same id fall back to the saved list.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import android.appwidget.AppWidgetManager
import android.content.Context

import com.google.gson.reflect.TypeToken
import com.prirovio.fundesktopcomponent.base.BaseAppWidgetProvider
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetData
import com.prirovio.fundesktopcomponent.deskComponent.configure.CacheConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.util.FileCache
import com.prirovio.fundesktopcomponent.util.GsonUtil
import com.prirovio.fundesktopcomponent.widget.MyToast

class AppWidget2x4 : BaseAppWidgetProvider() {

    override fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        super.updateWidget(context, appWidgetManager, appWidgetId)
        //界面新增窗口，未指定尺寸，统一默认用2x4
        if (WidgetData.getInstance().sizeType == null) {
            WidgetData.getInstance().sizeType = "2x4"
        }
        // Stays null when no cache file exists or the file holds an empty string; only a non-empty
        // string is parsed by Gson into the list.
        var cacheList: ArrayList<WidgetCustomBean>? = null
        if (CacheConfig.isHaveCache(context, CacheConfig.MY_WIDGET_LIST)) {
            //读取缓存
            val list: String = FileCache.readData(context, CacheConfig.MY_WIDGET_LIST)
            if (list.isNotEmpty()) {
                val listType = object : TypeToken<ArrayList<WidgetCustomBean>>() {}.type
                cacheList = GsonUtil.gson.fromJson(list, listType)
            }
        }
        // With no pending choice this is a plain refresh: the first saved entry whose widgetId
        // equals appWidgetId is drawn, and if none matches the widget is left untouched.
        if (WidgetData.getInstance().widgetCustomBean == null) {
            if (cacheList != null && cacheList.isNotEmpty()){
                for (bean in cacheList){
                    if (bean.widgetId == appWidgetId){
                        updateWidgetByType(bean, context, appWidgetManager, appWidgetId)
                        return
                    }
                }
            }
            return
        }
        val widgetCustomBean = WidgetData.getInstance().widgetCustomBean!!
        // A missing or empty list starts a new one, so the first widget is recorded too.
        (cacheList ?: ArrayList()).let { cacheList ->
            if (widgetCustomBean.widgetId == -1) {// 桌面组件新增事件，需要修改缓存本地数据的id
                MyToast(context, "组件已添加成功").show()
                for (i in cacheList.indices) {
                    // Matching needs both the name and a -1 id, so among several saved entries
                    // with the same name only the first still at -1 takes the system id.
                    if (cacheList[i].widgetName == widgetCustomBean.widgetName && cacheList[i].widgetId == -1) {
                        cacheList[i].widgetId = appWidgetId // 更新新增组件的id
                        break
                    }
                }
            } else if (widgetCustomBean.widgetId == 0){
                MyToast(context, "组件已添加成功").show()
                widgetCustomBean.widgetId = appWidgetId
                cacheList.add(widgetCustomBean)
            }
            // This rewrites the list for any widgetId.
            CacheConfig.cache(
                context,
                CacheConfig.MY_WIDGET_LIST,
                cacheList
            )
        }
        updateWidgetByType(widgetCustomBean, context, appWidgetManager, appWidgetId)

        // Reads widgetCustomBean from WidgetData before the reset below, so the event gets the
        // bean just drawn, which carries the system id if it started at 0.
        addWidgetInsertCodeEvent(context, WidgetData.getInstance().widgetCustomBean, AppWidget2x4::class.java)

        //重置此次操作
        WidgetData.getInstance().widgetCustomBean = null
    }

    /**
     * Builds a fresh provider instance of the matching type only to call its updateWidget; a
     * widgetType with no branch here draws nothing.
     */
    private fun updateWidgetByType(widgetCustomBean: WidgetCustomBean, context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int){
        when(widgetCustomBean.widgetType){
            WidgetConfig.Air_Condition -> AirConditionWidget().updateWidget(context, widgetCustomBean, appWidgetManager, appWidgetId)
            WidgetConfig.Calendar_Big -> CalendarBigWidget().updateWidget(context, widgetCustomBean, appWidgetManager, appWidgetId)
            WidgetConfig.Clock_Big -> ClockBigWidget().updateWidget(context, widgetCustomBean, appWidgetManager, appWidgetId)
            WidgetConfig.Elect_Incense_Big -> ElectIncenseBigWidget().updateWidget(context, widgetCustomBean, appWidgetManager, appWidgetId)
            WidgetConfig.Three_Photo_01 -> ThreePhoto01Widget().updateWidget(context, widgetCustomBean, appWidgetManager, appWidgetId)
            WidgetConfig.Worker_Calendar_Big -> WorkerCalendarBigWidget().updateWidget(context, widgetCustomBean, appWidgetManager, appWidgetId)
            WidgetConfig.Three_Photo_02 -> ThreePhoto02Widget().updateWidget(context, widgetCustomBean, appWidgetManager, appWidgetId)
            WidgetConfig.More_Photo_02_Carousel -> MorePhoto02CarouselWidget().updateWidget(context, widgetCustomBean, appWidgetManager, appWidgetId)
        }
    }

}
