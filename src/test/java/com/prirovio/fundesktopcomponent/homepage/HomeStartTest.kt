/*
 * Robolectric tests of HomePageActivity's start. A visitor account is registered, setting
 * Constant.uid, and two back presses close to each other exit. The bottom tabs hide and show
 * fragments instead of recreating them, a 1101 result from My collects switches to the chosen tab,
 * and the VIP float opens VIP or login and stays closed once dismissed. One test also checks that
 * an unreachable server raises no uncaught exception on the main thread.
 */
package com.prirovio.fundesktopcomponent.homepage

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.deskComponent.view.settle
import com.prirovio.fundesktopcomponent.login.VerifyCodeLoginDialogActivity
import com.prirovio.fundesktopcomponent.login.logout
import com.prirovio.fundesktopcomponent.login.waitUntil
import com.prirovio.fundesktopcomponent.mine.MineFragment
import com.prirovio.fundesktopcomponent.mine.MyCollectActivity
import com.prirovio.fundesktopcomponent.mine.UserVipActivity
import com.prirovio.fundesktopcomponent.wallpaper.StaticWallpapersFragment
import com.prirovio.fundesktopcomponent.wallpaper.logInNewUser
import com.prirovio.fundesktopcomponent.login.ServerRule
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.widget.MyToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Job 2: the visitor is registered on first start; the tabs and the VIP float; back twice exits. */
@RunWith(RobolectricTestRunner::class)
class HomeStartTest {
    @get:Rule val server = ServerRule()

    @Test
    fun visitorIsRegisteredAndBackTwiceExits() {
        // Waits up to 10 s of wall time for registration to fill Constant.uid. If it stays empty,
        // toLong throws NumberFormatException, failing the test before the assertion is reached.
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (Constant.uid.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(Constant.uid.toLong() > 0)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // The first press only shows the custom toast; the activity keeps running.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(ShadowToast.getLatestToast() is MyToast)
        assertFalse(home.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // One looper second later, the second press still counts as a repeat and finishes the
        // activity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(home.isFinishing)
    }

    @Test
    fun tabsKeepTheirPagesAndTheVipFloatOpensLoginOrVipUntilClosed() {
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        val fragments = home.supportFragmentManager
        // At first only the static wallpapers page is added; the other tabs add theirs when
        // tapped.
        val static = fragments.fragments.single() as StaticWallpapersFragment
        home.binding.buttonWidgets.performClick()
        home.binding.buttonMine.performClick()
        settle()
        val mine = fragments.fragments.filterIsInstance<MineFragment>().single()
        assertTrue(static.isHidden && !mine.isHidden && home.binding.buttonMine.isSelected)
        home.binding.buttonStaticWallpapers.performClick()
        settle()
        // Returning to the first tab shows the same fragment instance. Tab switches hide fragments
        // rather than removing them.
        assertSame(static, fragments.fragments.filterIsInstance<StaticWallpapersFragment>().single())
        assertTrue(!static.isHidden && mine.isHidden && !home.binding.buttonMine.isSelected)

        // My collects answers 1101 with the tab to show (4: live wallpapers).
        logInNewUser()
        home.binding.buttonMine.performClick()
        settle()
        mine.requireView().requireViewById<View>(R.id.myCollectLayout).performClick()
        // My collects is started for a result. Feeding back code 1101 with dataType 4 must select
        // the live wallpapers tab.
        val collects = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(MyCollectActivity::class.java.name, collects.component!!.className)
        shadowOf(home).receiveResult(collects, 1101, Intent().putExtra("dataType", 4))
        assertTrue(home.binding.buttonLiveWallpapers.isChecked)

        // The float shows for non-members: the VIP page when logged in, else login.
        assertEquals(View.VISIBLE, home.binding.floatLayout.visibility)
        home.binding.floatLayout.performClick()
        // Logged in and not a member, so the float opens the VIP page at once.
        assertEquals(UserVipActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        logout(home)
        home.binding.floatLayout.performClick()
        // Logged out, the float's login start comes some time after the click, hence the wait.
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(VerifyCodeLoginDialogActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        home.binding.closeFloatIv.performClick()
        assertEquals(View.GONE, home.binding.floatLayout.visibility)
        val next = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        // A fresh activity also keeps the float hidden, so closing it is stored beyond this
        // activity.
        assertEquals(View.GONE, next.binding.floatLayout.visibility)
    }

    @Test
    fun withTheServerUnreachableThePageVisitFailsWithoutACrash() {
        // Swaps the thread's uncaught exception handler for one that collects errors, pumps the
        // looper for 2 s, and restores the old handler in finally, even if setup throws. Only
        // exceptions that reach this thread's handler are caught.
        System.setProperty(RetrofitClient.SERVER_PROPERTY, "http://127.0.0.1:1/")
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        val crashes = mutableListOf<Throwable>()
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            Robolectric.buildActivity(HomePageActivity::class.java).setup()
            val end = System.currentTimeMillis() + 2000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
