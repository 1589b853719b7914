package com.prirovio.fundesktopcomponent.homepage

import android.os.Looper
import android.view.KeyEvent
import com.prirovio.fundesktopcomponent.login.ServerRule
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.widget.MyToast
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Job 2: the visitor is registered on first start; back twice within two seconds exits. */
@RunWith(RobolectricTestRunner::class)
class HomeStartTest {
    @get:Rule val server = ServerRule()

    @Test
    fun visitorIsRegisteredAndBackTwiceExits() {
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (Constant.uid.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(Constant.uid.toLong() > 0)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(ShadowToast.getLatestToast() is MyToast)
        assertFalse(home.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(home.isFinishing)
    }
}
