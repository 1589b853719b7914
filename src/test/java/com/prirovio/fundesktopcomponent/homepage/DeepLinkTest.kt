/*
 * Robolectric test that feeds HomePageActivity a VIEW intent carrying a deep link and collects the
 * detail-page starts it causes. A numeric resType must open exactly one WallpaperDetailActivity,
 * holding only the linked wallpaper at position 0, while a non-numeric one must open none.
 */
package com.prirovio.fundesktopcomponent.homepage

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.core.content.IntentCompat
import com.prirovio.fundesktopcomponent.login.ServerRule
import com.prirovio.fundesktopcomponent.wallpaper.WallpaperDetailActivity
import com.prirovio.fundesktopcomponent.wallpaper.bean.WallpaperBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 4: a deep link opens the detail page on its wallpaper; a non-numeric resType opens nothing. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    @get:Rule val server = ServerRule()

    /**
     * Pumps the main looper in 100 ms steps for up to 5 s of wall time. After each step it drains
     * every recorded start; generateSequence stops at the first null. It keeps only detail-page
     * intents and returns once one appears. A link that opens nothing therefore uses the whole 5 s
     * and returns empty.
     */
    private fun detailsStarted(link: String): List<Intent> {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val home = Robolectric.buildActivity(HomePageActivity::class.java, intent).setup().get()
        val started = ArrayList<Intent>()
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end && started.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The real sleep lets network threads make progress, since idleFor only advances the
            // main looper.
            Thread.sleep(20)
            generateSequence { shadowOf(home).nextStartedActivity }
                .filter { it.component?.className == WallpaperDetailActivity::class.java.name }
                .forEach { started.add(it) }
        }
        return started
    }

    @Test
    fun aDeepLinkOpensThatWallpaperAndABadResTypeNothing() {
        // single() fails if no detail page opened, or if more than one opened in the same step.
        val opened = detailsStarted("fundesktop://homepage?type=1&id=s1w2&resType=3").single()
        val list = IntentCompat.getParcelableArrayListExtra(opened, "currentWallpaperList", WallpaperBean::class.java)!!
        assertEquals(0, opened.getIntExtra("currentPosition", -1))
        assertEquals("s1w2", list.single().id)

        assertTrue(detailsStarted("fundesktop://homepage?type=1&id=s1w2&resType=x").isEmpty())
    }
}
