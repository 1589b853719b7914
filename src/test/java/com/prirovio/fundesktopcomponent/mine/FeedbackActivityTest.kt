package com.prirovio.fundesktopcomponent.mine

import android.os.Looper
import android.view.ViewGroup
import com.prirovio.fundesktopcomponent.api.ApiService
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.databinding.ActivityFeedbackBinding
import com.prirovio.fundesktopcomponent.util.Constant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer(0).start()
        System.setProperty(RetrofitClient.SERVER_PROPERTY, server.baseUrl())
        Constant.uid = runBlocking {
            RetrofitClient.getInstance().apiService
                .userVisitor(ApiService.VisitorBody("wallpaperHouse", "test device", "", "default", "1.0")).message
        }
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(RetrofitClient.SERVER_PROPERTY)
        Constant.uid = ""
    }

    @Test
    fun theTextAUserSendsReachesTheServer() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val binding = ActivityFeedbackBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        binding.editText.setText("  组件不能添加到桌面  ")
        binding.commitTv.performClick()

        waitUntil { activity.isFinishing }
        assertEquals(1, server.feedbacks().size)
        assertEquals(Constant.uid, server.feedbacks()[0]["uid"])
        assertEquals("组件不能添加到桌面", server.feedbacks()[0]["content"])
    }

    @Test
    fun anEmptyTextIsNotSent() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val binding = ActivityFeedbackBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        binding.editText.setText("   ")
        binding.commitTv.performClick()

        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        assertTrue(server.feedbacks().isEmpty())
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("condition not met in time")
    }
}
