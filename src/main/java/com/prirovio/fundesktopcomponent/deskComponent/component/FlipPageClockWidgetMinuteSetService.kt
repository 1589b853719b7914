/*
 * Builds the entries of a widget list of minutes. On each factory request it reads the current
 * minute and makes two-digit strings from that minute up to "59", then wraps round from "00" to
 * the minute before it. Each of the 60 minutes therefore appears once, with the current one first.
 * The list goes to FlipPageClockWidgetFactory, which draws each entry into one item layout and
 * uses its position as its id. The factory never changes the list and onDataSetChanged only logs
 * it, so new minutes appear only after onGetViewFactory runs again.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.prirovio.fundesktopcomponent.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 翻页时钟分钟数据服务
 */

class FlipPageClockWidgetMinuteSetService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        val extra = intent?.getStringExtra("dataType")
        Log.e("TAG", "onGetViewFactory: $extra")
        val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        //获取时间戳
        val currentTime = System.currentTimeMillis()
        val nowTime = simpleDateFormat.format(Date(currentTime))
        Log.e("TAG", "nowTime: $nowTime")
        val split = nowTime.split(":")
        // The "HH:mm" pattern should give two parts, so the -1 value and the exception below are
        // reached only when the formatted text does not split into exactly two pieces.
        val minute =  if (split.size == 2) split[1].toInt() else -1
        if (minute == -1) {
            throw  Exception("获取当前时间失败")
        }
        var dateList: ArrayList<String> = ArrayList<String>()
        // For minute 0, one pass from "00" to "59" already starts at the current minute.
        if (minute == 0){
            dateList = dealData(dateList,minute,59)
        }else{
            // For minute 25 this adds "25" to "59" (35 entries) and then "00" to "24" (25
            // entries), 60 in all.
            if (minute in 1..58){
                dateList = dealData(dateList,minute,59)
                dateList = dealData(dateList,0,minute-1)
            }else if (minute == 59){
                dateList.add("59")
                dateList = dealData(dateList,0,minute-1)
            }
        }
       return FlipPageClockWidgetFactory(
           applicationContext,
           dateList,
       )
    }

    /**
     * 处理数据源
     */
    fun dealData(dataList: ArrayList<String>,start:Int,end:Int):ArrayList<String>{
        // Appends to the list passed in and returns that same list, so chained calls keep adding
        // in call order. When start is greater than end, for example 0 and -1, nothing is added.
        var i = start
        if (i <= end){
            while (i <= end){
                // Pads one-digit numbers, so 7 becomes "07" and 12 stays "12".
                if (i < 10){
                    dataList.add("0$i")
                }else{
                    dataList.add("$i")
                }
                i++
            }
        }
        return dataList
    }

    /**
     * 设置数据源提供者的适配器
     * [dateList] 数据源-显示的数据
     */
    class FlipPageClockWidgetFactory(val context: Context,private var dateList: ArrayList<String>) : RemoteViewsFactory {

        //当RemoteViewsFactory被通知第一次创建时调用
        override fun onCreate() {
            Log.e("TAG", "onCreate: ${this.dateList.size}")
        }

        //当底层数据发生改变的时候，系统就会调用这个方法，通知RemoteViewsFactory去更新数据
        override fun onDataSetChanged() {
            Log.e("TAG", "onDataSetChanged: 数据源改变")
            //此处可以重新拉去数据，并赋值给dateList 后调用 notifyAppWidgetViewDataChanged 方法通知 RemoteViews 更新数据
            for (item in dateList){
                Log.e("TAG", "onDataSetChanged: $item")
            }
        }

        //当RemoteViewsService中所有的相同的RemoteViewsFactories将会收到onDestory方法回调，当RemoteViews中有最后一个RemoteViewsFactory被销毁的时候，应该释放资源
        override fun onDestroy() {}

        //返回列表的行数
        override fun getCount(): Int {
            return this.dateList.size
        }

        /**
         * 更改item内容
         * [position] 要更改的item的位置
         * 该方法是获取当前数据的位置，刷新对应的view
         * 当列表中有新的数据的时候，该方法也会被自动调用
         */
        @SuppressLint("RemoteViewLayout")
        override fun getViewAt(position: Int): RemoteViews {
            val itemRemoteViews = RemoteViews(context.packageName, R.layout.item_flip_clock_2x4_widget)
            // The position indexes the list directly, so position 0 shows the minute that was
            // current when the list was built.
            itemRemoteViews.setTextViewText(R.id.tv_flip_text, dateList[position])
            return itemRemoteViews
        }

        //数据加载的时候展示布局
        @SuppressLint("RemoteViewLayout")
        override fun getLoadingView(): RemoteViews {
            //设置新布局
            val loadingView = RemoteViews(context.packageName, R.layout.item_flip_clock_2x4_widget)
            // Shown until a real item is ready; it reuses the item layout with "0" as its text.
            loadingView.setTextViewText(R.id.tv_flip_text, "0")
            return loadingView
        }

        //跟RemoteViewsFactory定义的类型相关,一般，我们都会将操作的数据放到一个List中，让其和adapter保持一致
        override fun getItemId(position: Int): Long {
            // Ids equal positions, which hasStableIds below reports as stable as long as the list
            // does not change.
            return position.toLong()
        }

        //返回不同的view类型
        override fun getViewTypeCount(): Int {
            return 1
        }

        //视图是否稳定，一般都设为true
        override fun hasStableIds(): Boolean {
            return true
        }
    }
}
