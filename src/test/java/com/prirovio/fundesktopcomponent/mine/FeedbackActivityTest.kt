/*
 * Checks that FeedbackActivity sends trimmed, non-blank feedback to the server under the current
 * Constant.uid and then finishes, and that blank text is neither sent nor closes the screen.
 */
package com.prirovio.fundesktopcomponent.mine

import android.os.Looper
import android.view.ViewGroup
import com.prirovio.fundesktopcomponent.api.ApiService
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.databinding.ActivityFeedbackBinding
import com.prirovio.fundesktopcomponent.login.ServerRule
import com.prirovio.fundesktopcomponent.login.waitUntil
import com.prirovio.fundesktopcomponent.util.Constant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    @get:Rule
    val rule = ServerRule()

    @Before
    fun registerUser() {
        // A visitor is registered before each test, so Constant.uid names a user the server knows.
        Constant.uid = runBlocking {
            RetrofitClient.getInstance().apiService
                .userVisitor(ApiService.VisitorBody("wallpaperHouse", "test device", "", "default", "1.0")).message
        }
    }

    private fun send(text: String): FeedbackActivity {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // The binding is rebuilt from the layout's root, the first child of android.R.id.content,
        // to reach the screen's views.
        val binding = ActivityFeedbackBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        binding.editText.setText(text)
        binding.commitTv.performClick()
        return activity
    }

    @Test
    fun theTextAUserSendsReachesTheServer() {
        // The spaces around the text are sent trimmed, as the content assertion shows.
        val activity = send("  组件不能添加到桌面  ")
        waitUntil { activity.isFinishing }
        assertEquals(1, rule.server.feedbacks().size)
        assertEquals(Constant.uid, rule.server.feedbacks()[0]["uid"])
        assertEquals("组件不能添加到桌面", rule.server.feedbacks()[0]["content"])
    }

    @Test
    fun anEmptyTextIsNotSent() {
        val activity = send("   ")
        // A single idle is enough here: no server call should start, so there is nothing to wait
        // for.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        assertTrue(rule.server.feedbacks().isEmpty())
    }
}
