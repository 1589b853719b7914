/*
 * Checks two utility rules with fixed inputs. LunarCalender.getLunarString must turn Gregorian
 * dates into lunar month-day strings, including a leap month. dealImageList must repeat a short
 * list cyclically up to the count or cut a long one down to it.
 */
package com.prirovio.fundesktopcomponent.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UtilRulesTest {

    @Test
    fun lunarStringOfKnownDates() {
        val lunar = LunarCalender()
        assertEquals("正月初一", lunar.getLunarString(2024, 2, 10))   // 2024 春节
        assertEquals("八月十五", lunar.getLunarString(2023, 9, 29))   // 2023 中秋
        assertEquals("腊月廿九", lunar.getLunarString(2025, 1, 28))   // 2025 除夕（腊月小）
        assertEquals("闰二月初一", lunar.getLunarString(2023, 3, 22)) // 2023 闰二月
    }

    @Test
    fun dealImageListRepeatsFewerPathsAndCutsMore() {
        assertEquals(listOf("a", "b", "c", "a", "b", "c", "a"), dealImageList(listOf("a", "b", "c"), 7))
        val twelve = (1..12).map { "p$it" }
        assertEquals(twelve.take(10), dealImageList(twelve, 10))
    }
}
