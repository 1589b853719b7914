/*
 * Supplies the cells of a small month grid as centered 9sp TextViews built in code; the cell whose
 * string equals today is bold and the rest use the default typeface.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * 我的组件里月历预览的格子：星期表头、月初空格、日期；与 today 相同的一格加粗。
 */
class MyWidgetCalendarBigAdapter(private val list: List<String>, private val today: String) : BaseAdapter() {

    /**
     * Null until setTextColor is called, so cells keep TextView's default color.
     */
    private var textColor: Int? = null

    /**
     * Does not notify the adapter, so cells already drawn keep their old color until getView runs
     * for them again.
     */
    fun setTextColor(color: Int) {
        textColor = color
    }

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Any = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val textView = convertView as? TextView ?: TextView(parent.context).apply {
            gravity = Gravity.CENTER
            textSize = 9F
        }
        textView.text = list[position]
        textView.typeface = if (list[position] == today) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        textColor?.let { textView.setTextColor(it) }
        return textView
    }
}
