/*
 * Feeds a month grid from a list of strings, one per cell. The cell whose text equals today gets
 * calendar_widget_item_now, the others get calendar_widget_item, and every cell takes the shared
 * text color.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.prirovio.fundesktopcomponent.R

/**
 * 日历预览的月份网格：星期表头、空格和日期，与今天相同的一格用 calendar_widget_item_now 标出
 */
class CalendarBigAdapter(private val dataList: List<String>, private val today: String) : BaseAdapter() {
    private var textColor = Color.parseColor("#242933")

    /**
     * Redraws all cells through notifyDataSetChanged.
     */
    fun setTextColor(color: Int) {
        textColor = color
        notifyDataSetChanged()
    }

    override fun getCount(): Int = dataList.size

    override fun getItem(position: Int): String = dataList[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getViewTypeCount(): Int = 2

    override fun getItemViewType(position: Int): Int = if (dataList[position] == today) 1 else 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layout = if (getItemViewType(position) == 1) R.layout.calendar_widget_item_now else R.layout.calendar_widget_item
        // With two view types declared, the AdapterView hands back only a view of the same type,
        // so the layout chosen above matters only when inflating.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(layout, parent, false)
        val textView = view.findViewById<TextView>(R.id.tv_date_item)!!
        textView.text = dataList[position]
        textView.setTextColor(textColor)
        return view
    }
}
