/*
 * RemoteViewsService that supplies the calendar widget's month grid. onGetViewFactory reads the
 * font colour from the Intent and creates a factory holding the cells as strings. loadMonth
 * rebuilds that list on create and on each data-set change, and getViewAt turns each string into a
 * RemoteViews cell, choosing the highlighted layout for the cell that matches today's day number.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.prirovio.fundesktopcomponent.R

import java.util.Calendar

/**
 * 日历组件的月份网格：先是星期表头，再是1号之前的空格，然后是当月每一天，今天单独标出
 */
class CalendarBigWidgetSetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        // 没带字体颜色时用组件的默认字体颜色
        val fontColor = intent?.getIntExtra("fontColor", Color.parseColor("#242933")) ?: Color.parseColor("#242933")
        return CalendarBigWidgetFactory(applicationContext, fontColor)
    }

    private class CalendarBigWidgetFactory(val context: Context, private val fontColor: Int) : RemoteViewsFactory {
        private val dataList = ArrayList<String>()
        private var today = ""

        override fun onCreate() {
            loadMonth()
        }

        override fun onDataSetChanged() {
            // 跨天、跨月时重新生成
            loadMonth()
        }

        private fun loadMonth() {
            val instance = Calendar.getInstance()
            // Only the day number is kept, as text, so getViewAt finds today by string equality
            // against the day cells.
            today = "" + instance.get(Calendar.DAY_OF_MONTH)
            instance.set(Calendar.DAY_OF_MONTH, 1)
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, matching the Sunday-first
            // header, so a month starting on a Wednesday (4) gets three empty cells from the loop
            // 1 until 4.
            val firstDayOfWeek = instance.get(Calendar.DAY_OF_WEEK)
            val lastDay = instance.getActualMaximum(Calendar.DAY_OF_MONTH)
            // Cleared before refilling so onDataSetChanged does not append a second month after
            // the first.
            dataList.clear()
            dataList.addAll(listOf("日", "一", "二", "三", "四", "五", "六"))
            for (i in 1 until firstDayOfWeek) {
                dataList.add("")
            }
            for (i in 1..lastDay) {
                dataList.add("" + i)
            }
        }

        override fun onDestroy() {
            dataList.clear()
        }

        override fun getCount(): Int {
            return dataList.size
        }

        override fun getViewAt(position: Int): RemoteViews {
            // 表头和空格永远不等于今天的数字
            val layout = if (dataList[position] == today) R.layout.calendar_widget_item_now else R.layout.calendar_widget_item
            val rv = RemoteViews(context.packageName, layout)
            rv.setTextViewText(R.id.tv_date_item, dataList[position])
            rv.setTextColor(R.id.tv_date_item, fontColor)
            return rv
        }

        /**
         * Returning null lets the host show its default loading view.
         */
        override fun getLoadingView(): RemoteViews? {
            return null
        }

        override fun getViewTypeCount(): Int {
            // Matches the two layouts getViewAt can return, the normal cell and the today cell.
            return 2
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return true
        }
    }
}
