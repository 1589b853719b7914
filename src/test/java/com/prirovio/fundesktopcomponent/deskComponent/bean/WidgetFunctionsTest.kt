/*
 * Checks two top-level helpers. getRandomIndex must never return the index passed to it as the
 * last one. getDateArrayOfWeek must return five unpadded month/day labels, including across a
 * month end.
 */
package com.prirovio.fundesktopcomponent.deskComponent.bean

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class WidgetFunctionsTest {

    @Test
    fun randomIndexNeverRepeatsLastIndex() {
        // 200 chained draws from 3 choices, each fed the previous result, so a single repeat fails
        // the test.
        var last = 0
        repeat(200) {
            val index = getRandomIndex(3, last)
            assertNotEquals(last, index)
            last = index
        }
    }

    @Test
    fun dateArrayOfWeekdayIsMondayToFriday() {
        // 2024-05-15 is a Wednesday; across a month end too: 2024-05-31 is a Friday
        assertArrayEquals(arrayOf("5/13", "5/14", "5/15", "5/16", "5/17"), getDateArrayOfWeek(GregorianCalendar(2024, Calendar.MAY, 15)))
        assertArrayEquals(arrayOf("5/27", "5/28", "5/29", "5/30", "5/31"), getDateArrayOfWeek(GregorianCalendar(2024, Calendar.MAY, 31)))
    }

    @Test
    fun dateArrayOfWeekendIsWednesdayToSunday() {
        // 2024-06-01 is a Saturday, 2024-06-02 a Sunday of the same week
        val expected = arrayOf("5/29", "5/30", "5/31", "6/1", "6/2")
        // Both weekend days give the same five labels, ending on that Sunday.
        assertArrayEquals(expected, getDateArrayOfWeek(GregorianCalendar(2024, Calendar.JUNE, 1)))
        assertArrayEquals(expected, getDateArrayOfWeek(GregorianCalendar(2024, Calendar.JUNE, 2)))
    }
}
