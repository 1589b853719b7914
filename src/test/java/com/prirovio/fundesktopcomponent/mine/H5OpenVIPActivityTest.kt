/*
 * Drives H5OpenVIPActivity, which asks the server which page to load into its WebView and exposes
 * an AppBridge JavaScript interface whose calls move the user on. Tests call the bridge from a
 * background thread, as a WebView would, then idle the main looper so any work it posts runs
 * before the assertions.
 */
package com.prirovio.fundesktopcomponent.mine

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.widget.FromH5OpenVipTipsDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class H5OpenVIPActivityTest {
    /**
     * This class runs its own server per test instead of using ServerRule, so Constant.token and
     * Constant.uid are not reset here.
     */
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer(0).start()
        System.setProperty(RetrofitClient.SERVER_PROPERTY, server.baseUrl())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty(RetrofitClient.SERVER_PROPERTY)
    }

    @Test
    fun opensThePageShowTopicChoosesAndTheBridgeLeadsToThePayScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), H5OpenVIPActivity::class.java)
            .putExtra("mobile", "13812345678")
        val activity = Robolectric.buildActivity(H5OpenVIPActivity::class.java, intent).setup().get()
        val webView = shadowOf(activity.requireViewById<WebView>(R.id.webview))
        // The page is loaded only after the server answers, so the loop idles the main looper for
        // up to 30 seconds until a URL has been loaded.
        val end = System.currentTimeMillis() + 30_000
        while (webView.lastLoadedUrl == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // The stand-in answers mainTopic 1: the AI video page, with the mobile number.
        assertEquals(
            "https://crbt.ringportal.example/app_embed_wp/pages/aiRingMember/index?mobile=13812345678",
            webView.lastLoadedUrl
        )

        // WebView calls the bridge on a thread of its own.
        val bridge = webView.getJavascriptInterface("AppBridge") as H5OpenVIPActivity.H5Fun
        // join makes sure the bridge call has returned before the main looper is idled to run what
        // it posted.
        Thread { bridge.jumpToThirdPay() }.apply { start(); join() }
        ShadowLooper.idleMainLooper()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(UserVipActivity::class.java.name, started.component!!.className)
        // The pay screen is told which screen opened it through the prevPage extra.
        assertEquals("H5OpenVIPActivity", started.getStringExtra("prevPage"))
        assertTrue(activity.isFinishing)

        // The pay screen, opened from here, explains why.
        val pay = Robolectric.buildActivity(UserVipActivity::class.java, started).setup()
        // Built from the started intent, the pay screen shows FromH5OpenVipTipsDialog because
        // prevPage names this screen.
        assertTrue(ShadowDialog.getLatestDialog() is FromH5OpenVipTipsDialog)
        // Tearing the pay activity down keeps it from outliving the test.
        pay.pause().stop().destroy()
    }

    @Test
    fun onlyASuccessMessageFromThePageClosesIt() {
        val activity = Robolectric.buildActivity(H5OpenVIPActivity::class.java).setup().get()
        val bridge = shadowOf(activity.requireViewById<WebView>(R.id.webview))
            .getJavascriptInterface("AppBridge") as H5OpenVIPActivity.H5Fun
        // Any message other than "1" leaves the page open.
        Thread { bridge.jumpPage("0") }.apply { start(); join() }
        ShadowLooper.idleMainLooper()
        assertFalse(activity.isFinishing)

        // Only "1" finishes the screen and shows the toast asserted below.
        Thread { bridge.jumpPage("1") }.apply { start(); join() }
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        assertEquals(
            "恭喜开通成功，预计3分钟后生效!",
            ShadowToast.getLatestToast().view!!.requireViewById<TextView>(R.id.tv_toast).text.toString()
        )
    }
}
