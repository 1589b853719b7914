/*
 * Starts SplashActivity three times in one test against the same preferences. The first start
 * checks the agreement's links, then cancels: the activity finishes, nothing is stored and nothing
 * starts. The second start agrees: home opens, the flag is stored and the widgets cache is filled.
 * The third start goes straight home with no dialog. ShadowDialog.reset between starts keeps a
 * dialog from one start from being found in the next.
 */
package com.prirovio.fundesktopcomponent.homepage

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import com.prirovio.fundesktopcomponent.login.ServerRule
import com.prirovio.fundesktopcomponent.mine.WebActivity
import com.prirovio.fundesktopcomponent.util.FileCache
import com.prirovio.fundesktopcomponent.util.SharedPreferencesHelper
import com.prirovio.fundesktopcomponent.widget.SplashXieyiDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Job 1: the agreement dialog on first launch; cancelling stores nothing, agreeing once is for good. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FirstLaunchTest {
    @get:Rule val server = ServerRule()

    @Test
    fun cancelShowsAgainAndAgreeingOnceIsRemembered() {
        val app = RuntimeEnvironment.getApplication()
        // Reads the agreement flag the splash screen writes.
        val prefs = SharedPreferencesHelper(app)

        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The safe cast returns null until the latest dialog is the agreement, so waitFor keeps
        // polling until it shows.
        val dialog = waitFor { (ShadowDialog.getLatestDialog() as? SplashXieyiDialog) }
        // Its two links open the agreements in WebActivity.
        val content = dialog.binding.content
        // Collects every ClickableSpan over the whole text and clicks each in order, recording the
        // title of the WebActivity it started. Exactly two titles, in that order, are expected.
        val links = (content.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        assertEquals(listOf("用户协议", "隐私政策"), links.map {
            it.onClick(content)
            shadowOf(app).nextStartedActivity.also { web ->
                assertEquals(WebActivity::class.java.name, web.component!!.className)
            }.getStringExtra("title")
        })
        dialog.binding.cancelTv.performClick()
        assertTrue(first.isFinishing)
        assertFalse(prefs.getBoolean("IS_AGREE_XIEYI"))
        assertNull(shadowOf(first).nextStartedActivity)
        // Without this, the next lookup could return this cancelled dialog instead of the new
        // start's dialog.
        ShadowDialog.reset()

        val second = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { (ShadowDialog.getLatestDialog() as? SplashXieyiDialog) }.binding.confirmTv.performClick()
        val home = waitFor { shadowOf(second).nextStartedActivity }
        assertEquals(HomePageActivity::class.java.name, home.component!!.className)
        assertTrue(prefs.getBoolean("IS_AGREE_XIEYI"))
        // Agreeing also fetches the widget list and writes it to the file cache before home opens.
        assertNotNull(FileCache.readWidgetsListData(app))
        ShadowDialog.reset()

        val third = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = waitFor { shadowOf(third).nextStartedActivity }
        assertEquals(HomePageActivity::class.java.name, next.component!!.className)
        // After the reset, a null latest dialog proves this start showed no dialog at all.
        assertNull(ShadowDialog.getLatestDialog())
    }

    /**
     * Polls found before each 100 ms looper step, up to 20 s of wall time. It checks once more
     * after the deadline, so an answer that arrives on the last step still counts; otherwise it
     * throws AssertionError.
     */
    private fun <T> waitFor(found: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            found()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        return found() ?: throw AssertionError("not reached within 20 s")
    }
}
