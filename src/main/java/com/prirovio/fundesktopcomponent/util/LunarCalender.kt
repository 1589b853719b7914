/*
 * Converts a Gregorian date to a Chinese lunar month-and-day label using android.icu
 * ChineseCalendar, which needs API 24 or later.
 */
package com.prirovio.fundesktopcomponent.util

import android.icu.util.ChineseCalendar
import java.util.GregorianCalendar

/**
 * 描述: 公历日期转农历，例如 2024-02-10 为 "正月初一"，闰月前加 "闰"
 */
class LunarCalender {
    private val monthNames = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
    private val dayTens = arrayOf("初", "十", "廿", "三")
    private val dayUnits = arrayOf("十", "一", "二", "三", "四", "五", "六", "七", "八", "九")

    /**
     * @param month 公历月份 1-12
     */
    fun getLunarString(year: Int, month: Int, day: Int): String {
        // 取当天中午，避开夏令时切换造成的日期偏移
        val gregorian = GregorianCalendar(year, month - 1, day, 12, 0)
        val chinese = ChineseCalendar()
        chinese.timeInMillis = gregorian.timeInMillis
        val leap = if (chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1) "闰" else ""
        // ChineseCalendar months are zero-based, so index 0 is the first month.
        val lunarMonth = monthNames[chinese.get(ChineseCalendar.MONTH)]
        val lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH)
        // Round tens are special-cased because the tables would give 十十 for 10. Otherwise, 21
        // gives dayTens[2] + dayUnits[1] = 廿一, and 5 gives 初五.
        val dayName = when (lunarDay) {
            10 -> "初十"
            20 -> "二十"
            30 -> "三十"
            else -> dayTens[lunarDay / 10] + dayUnits[lunarDay % 10]
        }
        return "$leap${lunarMonth}月$dayName"
    }
}
