/*
 * Serves as the single entry for every 2x2 widget, with the base provider calling updateWidget
 * once per widget id. The saved widget list is read as JSON from the file cache. If WidgetData
 * holds no pending choice, the widget whose id matches is re-rendered from that list. Otherwise
 * the chosen WidgetCustomBean is bound to the new id, the list is cached again, the widget is
 * rendered and an insert event is logged. Rendering dispatches on widgetType to the matching
 * widget class. WidgetData.instance.widgetCustomBean is a one-shot handoff that is set elsewhere
 * and cleared here after use.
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

/**
 * 2x2卡片总入口
 */
class AppWidget2x2 : BaseAppWidgetProvider() {
    override fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // The base provider's work runs before any widget is rendered.
        super.updateWidget(context, appWidgetManager, appWidgetId)
        // 保存当前屏幕大小
        if (WidgetData.instance.sizeType == null) {
            // sizeType is set only when unset, so a value stored earlier is kept.
            WidgetData.instance.sizeType = "2x2";
        }
        // 桌面重启、桌面更新数据时候，更新所有已经添加的卡片
        var widgetCustomBeanList: ArrayList<WidgetCustomBean>? = null
        // A missing or empty cache leaves the list null, which the restore path treats as nothing
        // to do.
        if (CacheConfig.isHaveCache(context, CacheConfig.MY_WIDGET_LIST)) {
            val json = FileCache.readData(context, CacheConfig.MY_WIDGET_LIST)
            if (json.isNotEmpty()) {
                val type = object : TypeToken<ArrayList<WidgetCustomBean>>() {}.type
                widgetCustomBeanList = GsonUtil.gson.fromJson(json, type)
            }
        }
        // 确保创建的卡片类型是当前用户选择的
        val selectedBean = WidgetData.instance.widgetCustomBean
        // With no pending choice, the first list entry whose widgetId equals this id is rendered
        // and the method returns. An id not in the list is left untouched.
        if (selectedBean == null) {// 桌面更新
            if (widgetCustomBeanList == null || widgetCustomBeanList.isEmpty()) {
                return
            } else {
                widgetCustomBeanList.forEach {
                    if (it.widgetId == appWidgetId) {
                        updateWidgetByType(it, context, appWidgetManager, appWidgetId)
                        return
                    }
                }
            }
        } else {// 用户选中
            // This path re-reads the bean after the null check. The insert event below reads
            // WidgetData.instance.widgetCustomBean before it is cleared. Clearing it last sends
            // later updates down the restore path.
            val widgetCustomBean: WidgetCustomBean = WidgetData.instance.widgetCustomBean!!
            // A missing or empty list starts a new one, so the first widget is recorded too.
            (widgetCustomBeanList ?: ArrayList()).let { widgetCustomBeanList ->
                //记录组件id
                if (widgetCustomBean.widgetId == -1) {
                    // widgetId -1 marks an entry already in the list that is waiting for its
                    // home-screen id. The first entry with the same widgetName and -1 gets this
                    // appWidgetId, so of two waiting entries named the same, only the first is
                    // bound.
                    MyToast(context, "组件已添加成功").show()
                    for (i in widgetCustomBeanList.indices) {
                        if (widgetCustomBeanList[i].widgetName == widgetCustomBean.widgetName
                            && widgetCustomBeanList[i].widgetId == -1
                        ) {
                            widgetCustomBeanList[i].widgetId = appWidgetId
                            break
                        }
                    }
                } else if (widgetCustomBean.widgetId == 0) {
                    // widgetId 0 marks a brand-new choice, which gets this id and is appended. Any
                    // other widgetId changes nothing in the list, though the list is still cached
                    // again.
                    MyToast(context, "组件已添加成功").show()
                    widgetCustomBean.widgetId = appWidgetId
                    widgetCustomBeanList.add(widgetCustomBean)
                }
                //缓存列表
                CacheConfig.cache(context, CacheConfig.MY_WIDGET_LIST, widgetCustomBeanList)
            }
            //更新创建卡片
            updateWidgetByType(widgetCustomBean, context, appWidgetManager, appWidgetId)
            // 埋点，插入widget卡片
            addWidgetInsertCodeEvent(
                context,
                WidgetData.instance.widgetCustomBean,
                AppWidget2x2::class.java
            )
            //清空内存数据
            WidgetData.instance.widgetCustomBean = null
        }
    }

    /**
     * 根据类型更新卡片
     */
    private fun updateWidgetByType(
        widgetCustomBean: WidgetCustomBean,
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // A widgetType with no branch here renders nothing and leaves the widget as it was.
        val type = widgetCustomBean.widgetType
        when (type) {
            // Each branch creates a new provider instance only to call its updateWidget. These
            // instances are not registered receivers, and their own taps arrive through the
            // broadcasts they wire up.
            WidgetConfig.Answers_Book -> AnswersBookWidget().updateWidget(
                context,
                widgetCustomBean,
                appWidgetManager,
                appWidgetId
            )
            WidgetConfig.Double_Photo_01 -> DoublePhoto01Widget().updateWidget(
                context,
                widgetCustomBean,
                appWidgetManager,
                appWidgetId
            )
            WidgetConfig.Elect_Incense_Small -> ElectIncenseSmallWidget().updateWidget(
                context,
                widgetCustomBean,
                appWidgetManager,
                appWidgetId
            )
            WidgetConfig.Fan -> FanWidget().updateWidget(
                context,
                widgetCustomBean,
                appWidgetManager,
                appWidgetId
            )
            WidgetConfig.Fortuna_Wooden_Fish -> FortunaWoodenFishWidget().updateWidget(
                context,
                widgetCustomBean,
                appWidgetManager,
                appWidgetId
            )
            WidgetConfig.Fortune_Charms -> FortuneCharmsWidget().updateWidget(
                context,
                widgetCustomBean,
                appWidgetManager,
                appWidgetId
            )
            WidgetConfig.Lottery -> LotteryWidget().updateWidget(
                context,
                widgetCustomBean,
                appWidgetManager,
                appWidgetId
            )
            WidgetConfig.Single_Photo_01_Fixed -> SinglePhoto01FixedWidget().updateWidget(
                context,
                widgetCustomBean,
                appWidgetManager,
                appWidgetId
            )
            WidgetConfig.Wooden_Fish -> WoodenFishWidget().updateWidget(
                context,
                widgetCustomBean,
                appWidgetManager,
                appWidgetId
            )
            WidgetConfig.Worker_Calendar_Small -> WorkerCalendarSmallWidget().updateWidget(
                context,
                widgetCustomBean,
                appWidgetManager,
                appWidgetId
            )
            WidgetConfig.Clock_Small -> ClockSmallWidget().updateWidget(
                context,
                widgetCustomBean,
                appWidgetManager,
                appWidgetId
            )
            WidgetConfig.Single_Photo_02 -> SinglePhoto02Widget().updateWidget(
                context,
                widgetCustomBean,
                appWidgetManager,
                appWidgetId
            )
            WidgetConfig.Double_Photo_02 -> DoublePhoto02Widget().updateWidget(
                context,
                widgetCustomBean,
                appWidgetManager,
                appWidgetId
            )
            WidgetConfig.Single_Photo_01_Carousel -> SinglePhoto01CarouselWidget().updateWidget(
                context,
                widgetCustomBean,
                appWidgetManager,
                appWidgetId
            )
            else -> {}
        }
    }

}
