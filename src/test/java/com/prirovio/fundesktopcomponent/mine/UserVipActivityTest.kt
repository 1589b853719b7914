/*
 * Robolectric tests of the VIP purchase screen against a StandInServer whose URL reaches
 * RetrofitClient through a system property. Setup registers a visitor, caches that user with a
 * mobile number, starts UserVipActivity and waits for the price list; teardown undoes these steps
 * in reverse. WeChat pay is observed through the SDK's log hook, and WeChat results are injected
 * through WXPayEntryActivity.onResp. Alipay results are injected by posting messages straight to
 * the activity's private handler, so each result branch can be driven by the test.
 */
package com.prirovio.fundesktopcomponent.mine

import android.os.Handler
import android.os.Message
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.api.ApiService
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.login.bean.UserInfo
import com.prirovio.fundesktopcomponent.login.bean.UserInfoCache
import com.prirovio.fundesktopcomponent.mine.adapter.VipPriceRvAdapter
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.widget.VipPayCancelDialog
import com.prirovio.fundesktopcomponent.widget.VipPaySuccessDialog
import com.prirovio.fundesktopcomponent.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.utils.ILog
import com.tencent.mm.opensdk.utils.Log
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UserVipActivityTest {
    private lateinit var server: StandInServer
    private lateinit var controller: ActivityController<UserVipActivity>
    private val activity get() = controller.get()
    /**
     * Synchronized because entries may be added off the test thread while waitFor reads the list
     * on it.
     */
    private val wxLog = java.util.Collections.synchronizedList(mutableListOf<String>())
    private val recyclerView get() = activity.requireViewById<RecyclerView>(R.id.recyclerView)

    @Before
    fun start() = runBlocking {
        server = StandInServer(0).start()
        // Set before the first RetrofitClient call below, so that the client's requests go to this
        // server.
        System.setProperty(RetrofitClient.SERVER_PROPERTY, server.baseUrl())
        wxLog.clear()
        // The WeChat SDK's own log hook: what the SDK did with the request.
        Log.setLogImpl(object : ILog {
            override fun v(tag: String, msg: String) { wxLog += msg }
            override fun d(tag: String, msg: String) { wxLog += msg }
            override fun i(tag: String, msg: String) { wxLog += msg }
            override fun w(tag: String, msg: String) { wxLog += msg }
            override fun e(tag: String, msg: String) { wxLog += msg }
        })
        // A logged-in user: a visitor the server knows, cached with a mobile number.
        val uid = RetrofitClient.getInstance().apiService
            .userVisitor(ApiService.VisitorBody("wallpaperHouse", "test device", "", "default", "1.0")).message
        UserInfoCache.cache(
            RuntimeEnvironment.getApplication(),
            UserInfo(uid, "13812345678", 1, "", 0, 0, 0, null)
        )
        // setup() runs create through resume. The price packages arrive asynchronously, so every
        // test starts only after the list is non-empty.
        controller = Robolectric.buildActivity(UserVipActivity::class.java).setup()
        waitFor("price packages") { (recyclerView.adapter?.itemCount ?: 0) > 0 }
    }

    @After
    fun stop() {
        // Clearing the SDK log hook keeps later tests from writing into this test's list.
        Log.setLogImpl(null)
        controller.pause().stop().destroy()
        server.stop()
        // Cleared last so that later RetrofitClient users do not keep pointing at the stopped
        // server.
        System.clearProperty(RetrofitClient.SERVER_PROPERTY)
    }

    /**
     * Polls every 20 ms for up to 30 s, idling the main looper on each pass so that posted UI work
     * runs. On timeout, check throws IllegalStateException naming what was awaited. A condition
     * that is already true returns at once, with no idle.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    private fun confirm() = activity.requireViewById<TextView>(R.id.confirmTv).performClick()

    /**
     * Reads the text from the toast's custom view by its tv_toast id. Null when no toast was shown
     * or the toast has no such view.
     */
    private fun myToastText() =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString()

    /**
     * Reaches the private mHandler by reflection and posts an ALIPAY_FLAG message whose obj is a
     * result map. In the tests below, resultStatus "6001" brings up the cancel dialog and "9000"
     * the success dialog. Idling the looper delivers the message before this method returns.
     */
    private fun alipayAnswer(status: String) {
        val handler = UserVipActivity::class.java.getDeclaredField("mHandler")
            .apply { isAccessible = true }.get(activity) as Handler
        handler.sendMessage(Message.obtain(handler, Constant.ALIPAY_FLAG, mapOf("resultStatus" to status, "result" to "", "memo" to "")))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun thePackagesListWithTheFirstSelectedAndATapSelectsAnother() {
        // The cached number is shown with its fourth to seventh digits masked: 13812345678 becomes
        // 138****5678.
        assertEquals("138****5678", activity.requireViewById<TextView>(R.id.nameTv).text.toString())
        assertEquals(3, recyclerView.adapter!!.itemCount)
        assertEquals("p1", activity.vipPriceBean!!.id)
        assertTrue(activity.vipPriceBean!!.isSelected)

        // Tapping the second row moves the selection, and vipPriceBean follows to the tapped
        // package p2.
        recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("p2", activity.vipPriceBean!!.id)
        assertTrue(activity.vipPriceBean!!.isSelected)
        val second = recyclerView.findViewHolderForAdapterPosition(1) as VipPriceRvAdapter.ViewHolder
        assertEquals("年卡", second.binding.titleTv.text.toString())
        assertEquals("0.35/天", second.binding.dayPriceTv.text.toString())
    }

    @Test
    fun payingWithWeChatHandsThePayParametersToTheSdkAndNothingIsPaid() {
        confirm()
        waitFor("the WeChat SDK") { wxLog.any { it.startsWith("sendReq") } }
        ShadowLooper.idleMainLooper()

        // single() fails if confirm created no order or more than one.
        val order = server.orders().values.single()
        // The WeChat path records payway 2 for package p1; the Alipay test below expects payway 1.
        assertEquals(2, order["payway"])
        assertEquals("p1", order["productId"])
        // The server's pay parameters reach the SDK (appId "standin"); with no WeChat app here the SDK
        // refuses the PayReq, so no result ever comes back.
        assertTrue(wxLog.any { it.startsWith("createWXAPI, appId = standin, checkSignature = true") })
        assertTrue("sendReq failed for wechat app signature check failed" in wxLog)
        assertFalse(ShadowDialog.getLatestDialog().isShowing) // only the loading dialog came and went
        assertEquals("UNPAID", order["status"])
    }

    @Test
    fun weChatResultsReachThePageThroughTheEntryActivity() {
        // Only create() is run, and onResp is called on the entry activity directly. errCode -2 is
        // the WeChat SDK's user-cancel code; it must raise the cancel dialog and make the entry
        // activity finish.
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get()
        entry.onResp(PayResp().apply { errCode = -2 })
        ShadowLooper.idleMainLooper()
        assertTrue(ShadowDialog.getLatestDialog() is VipPayCancelDialog)
        assertTrue(entry.isFinishing)

        // The paid branch, driven by the test alone.
        Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get()
            .onResp(PayResp().apply { errCode = 0 })
        ShadowLooper.idleMainLooper()
        // errCode 0 is the success code. Confirming the success dialog must close the VIP page as
        // well.
        val dialog = ShadowDialog.getLatestDialog() as VipPaySuccessDialog
        dialog.binding.confirmTv.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun payingWithAlipayAnswersThroughTheHandlerAndACancelOrdersAgain() {
        // The SDK turns away a second pay within 3 s of device uptime; Robolectric's clock starts near 0.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        // Switches the pay method to Alipay before confirming; the order below must carry payway
        // 1.
        activity.requireViewById<android.view.View>(R.id.alipayLayout).performClick()
        confirm()
        // No Alipay app and no Alipay server here: the SDK answers with a failure, never 9000.
        waitFor("the Alipay answer") { myToastText() == "支付失败" }
        val first = server.orders().values.single()
        assertEquals(1, first["payway"])

        // "6001" is Alipay's user-cancel status. The resulting cancel dialog shows the selected
        // package's per-day price.
        alipayAnswer("6001")
        val cancel = ShadowDialog.getLatestDialog() as VipPayCancelDialog
        assertEquals("0.66/天", cancel.binding.dayPriceTv.text.toString())
        ShadowToast.reset()
        // Confirming the cancel dialog places a second order, so the test waits for two orders and
        // a fresh failure toast. The toasts were reset first so that the earlier failure toast
        // cannot satisfy the wait.
        cancel.binding.confirmTv.performClick()
        waitFor("the second order") { server.orders().size == 2 }
        waitFor("the second Alipay answer") { myToastText() == "支付失败" }
        assertTrue(server.orders().values.all { it["payway"] == 1 && it["status"] == "UNPAID" })

        // The paid answer, sent by the test alone.
        alipayAnswer("9000")
        assertTrue(ShadowDialog.getLatestDialog() is VipPaySuccessDialog)
    }
}
