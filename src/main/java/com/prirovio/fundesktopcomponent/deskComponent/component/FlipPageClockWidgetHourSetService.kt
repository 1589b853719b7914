/*
 * Supplies the hour items for the flip clock. It reads the current hour, builds a list of hour
 * labels rotated so that hour comes first, and hands the list to a RemoteViewsFactory. The
 * system's 24-hour setting chooses between labels 00–23 and 01–12, and dealData appends
 * zero-padded runs to the list. The factory then serves one text view per label, by position, with
 * the position as a stable id.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.prirovio.fundesktopcomponent.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**时钟翻页小组件*/
class FlipPageClockWidgetHourSetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        Log.e("TAG", "onGetViewFactory: ${intent?.getStringExtra("dataType")}")
        /**根据系统的时制信息返回12或者24（未设置时按语言区域）*/
        val maxHour: Int =
            if (android.text.format.DateFormat.is24HourFormat(this)) 23 else 12
        val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val date = Date(System.currentTimeMillis())
        val nowTime = simpleDateFormat.format(date)
        Log.e("TAG", "nowTime: $nowTime")
        // The pair's second element is always -1 and is discarded.
        val (hour, _) = run {
            /**获取当前小时数*/
            val timeParts: List<String> = nowTime.split(":")
            // maxHour is 23 in 24-hour mode and 12 in 12-hour mode. In 12-hour mode 20 becomes 8
            // and 0 becomes 12, while 12 stays 12; in 24-hour mode the hour is kept as it is.
            if (timeParts.count() == 2) {
                //获取当前时间小时数 ex 20:02
                val hourOfDay = timeParts[0].toInt()
                /*获取当前12小时制*/
                Pair(if (hourOfDay > maxHour && maxHour == 12) {
                    (hourOfDay) - maxHour
                } else if (hourOfDay == 0 && maxHour == 12) 12 else hourOfDay, -1)
            } else {
                Pair(-1, -1)
            }
        }
        // -1 only comes from a time string that doesn't split in two, and that case throws below.
        if (hour != -1) {
            var listHour: ArrayList<String> = ArrayList()
            /** 大的制式数是 24小时 小的是12小时
             * 24  0 - 23
             * 12  1 - 12*/
            if (maxHour == 23) {
                // Each branch puts the current hour first and then wraps around. For example, hour
                // 20 gives 20…23 then 00…19, which is 24 labels.
                if (hour == 0) {
                    /**0点*/
                    listHour = dealData(listHour, hour, 23)
                } else if (1 <= hour && hour < 23) {
                    listHour = dealData(listHour, hour, 23)
                    listHour = dealData(listHour, 0, hour - 1)
                } else if (hour == 23) {
                    listHour.add("23")
                    listHour = dealData(listHour, 0, hour - 1)
                }
            } else {
                // For example, hour 8 gives 08…12 then 01…07, and hour 12 gives 12 then 01…11,
                // which is 12 labels in both cases.
                if (hour == 1) {
                    /**1点*/
                    listHour = dealData(listHour, hour, 12)
                } else if (2 <= hour && hour < 12) {
                    listHour = dealData(listHour, hour, 12)
                    listHour = dealData(listHour, 1, hour - 1)
                } else if (hour == 12) {
                    listHour.add("12")
                    listHour = dealData(listHour, 1, hour - 1)
                }
            }
            return FlipPageClockWidgetFactory(context = applicationContext, listHour)
        } else {
            throw Exception("获取当前时间失败")
        }
    }

    /**
     * Appends start through end inclusive and pads values under 10 with a zero (7 → "07"). It
     * returns the same list it was given, and a start greater than end appends nothing.
     */
    fun dealData(dataList: ArrayList<String>, start: Int, end: Int): ArrayList<String> {
        var i = start
        while (i <= end) {
            if (i < 10) dataList.add("0$i")
            else dataList.add("$i")
            i++
        }
        return dataList
    }

    class FlipPageClockWidgetFactory(
        val context: Context,
        dateList: ArrayList<String>,
    ) : RemoteViewsService.RemoteViewsFactory {
        private var dateList: ArrayList<String> = dateList
        override fun onCreate() {
            Log.e("TAG", "onCreate: ${dateList.size}")
        }

        /** 当数据源有变化的时候调用，子线程可以执行比较耗时的操作，比如重新去获取数据
         * 当你添加list数据后，这个方法自动调用一次*/
        override fun onDataSetChanged() {
            Log.e("TAG", "onDataSetChanged: 数据源改变")
        }

        /** 返回item个数*/
        override fun getCount(): Int {
            // Position 0 holds the hour that was current when the factory was built, so index 0 of
            // avf_hour shows that hour.
            return dateList.size
        }

        /** 准备加载每一个item时的回调*/
        override fun getViewAt(position: Int): RemoteViews {
            val remoteViews =
                RemoteViews(context.packageName, R.layout.item_flip_clock_2x4_widget)
            remoteViews.setTextViewText(R.id.tv_flip_text, dateList[position])
            return remoteViews
        }

        override fun getLoadingView(): RemoteViews {
            val remoteViews =
                RemoteViews(context.packageName, R.layout.item_flip_clock_2x4_widget)
            // Until an item is ready, its cell shows "0".
            remoteViews.setTextViewText(R.id.tv_flip_text, "0")
            return remoteViews
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        override fun getItemId(position: Int): Long {
            // The position serves as the id, and hasStableIds below reports these ids as stable;
            // this factory never changes the list after construction.
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return true
        }

        override fun onDestroy() {
        }
    }
}
