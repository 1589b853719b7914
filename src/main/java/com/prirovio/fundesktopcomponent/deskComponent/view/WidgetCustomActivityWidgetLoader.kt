/*
 * Prepares the widget list for WidgetCustomActivity by putting the selected widget first and
 * dropping later widgets that repeat a style code. It then builds view holders, makes the first
 * one current, and updates the size type, VIP badge, tip text and custom preview from it.
 */
package com.prirovio.fundesktopcomponent.deskComponent.view

import android.view.View

import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.MorePhotoStyle02CarouselVH
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetsBean
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig

import kotlinx.coroutines.delay

internal suspend fun WidgetCustomActivity.loadWidgetList(widgetList: ArrayList<WidgetsBean>?, currentPosition: Int) {
    if (widgetList == null) return
    // move the selected widget to the front
    if (currentPosition != 0) {
        val firstWidget = widgetList[0]
        widgetList[0] = widgetList[currentPosition]
        widgetList[currentPosition] = firstWidget
    }
    // keep only the first widget of each style code
    val keptList: ArrayList<WidgetsBean> = ArrayList()
    // Example: [A(s1), B(s2), C(s1)] with position 2 becomes [C, B, A], and only C and B are kept.
    for (widgetBean in widgetList) {
        var add = true
        loop@ for (keptWidget in keptList) {
            if (widgetBean.componentStyleCode == keptWidget.componentStyleCode) {
                add = false
                break@loop
            }
        }
        if (add) {
            keptList.add(widgetBean)
        }
    }
    val widgetVHList = initWidgetVHList(keptList)
    if (widgetVHList.isEmpty()) return
    currentWidgetVH = widgetVHList[0]
    sizeType = WidgetConfig.widgetStyleMap[currentWidgetVH!!.widgetCustomBean.widgetType]
    if (currentWidgetVH!!.widgetCustomBean.userRange == 2) {
        binding.ivVip.visibility = View.VISIBLE
    } else {
        binding.ivVip.visibility = View.GONE
    }
    binding.tvTip.text = if (currentWidgetVH == null) null else currentWidgetVH!!.actionInfo
    loadWidgetVHItem(widgetVHList)
    if (currentWidgetVH is MorePhotoStyle02CarouselVH) {
        delay(300L)
    }
    loadCustomVH(currentWidgetVH!!)
}
