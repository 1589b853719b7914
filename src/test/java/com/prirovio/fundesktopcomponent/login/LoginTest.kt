/*
 * Drives the login screens and helpers under Robolectric against the StandInServer that ServerRule
 * starts for each test, so every login goes through RetrofitClient calls. logIn fills and submits
 * the code-login form, and tests then poll with waitUntil, because server answers come back off
 * the main thread and reach the UI only when the main looper is idled. A successful login must
 * agree in three places: UserInfoCache, the saved TOKEN preference with Constant.token and
 * Constant.uid, and the server's own records.
 */
package com.prirovio.fundesktopcomponent.login

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.api.ApiService
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.deskComponent.view.ListenerLoginCallback
import com.prirovio.fundesktopcomponent.login.bean.UserInfoCache
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.util.EventBusNotifyEvent
import com.prirovio.fundesktopcomponent.util.SharedPreferencesHelper
import com.prirovio.fundesktopcomponent.widget.LoginXieyiDialog
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * ServerRule starts a fresh server per test and clears Constant.token and Constant.uid first,
     * so each test begins logged out.
     */
    @get:Rule
    val rule = ServerRule()
    private val phone = "13800000001"

    /** Fills the code-login form of either login screen; code: what to type, given the texted one. */
    private fun logIn(activity: Activity, mobile: String, code: (String) -> String = { it }) {
        activity.requireViewById<EditText>(R.id.edt_phone).setText(mobile)
        // With no phone there is nothing to text, so no code is requested and a fixed six-digit
        // code is typed instead.
        if (mobile.isNotEmpty()) {
            activity.requireViewById<android.view.View>(R.id.tv_get_verify_code).performClick()
            // The code request reaches the server on another thread; polling sentSms until a
            // record for this phone appears lets the smsCode lookup below find it.
            waitUntil { rule.server.sentSms().any { it["mobile"] == mobile } }
        }
        val texted = if (mobile.isEmpty()) "123456" else rule.smsCode(mobile, Constant.GET_CODE_TYPE_LOGIN)
        activity.requireViewById<EditText>(R.id.edt_verify_code).setText(code(texted))
        // Clicked only while unselected, so a second logIn on the same activity never clicks the
        // agreement again.
        activity.requireViewById<android.view.View>(R.id.iv_agree).let { if (!it.isSelected) it.performClick() }
        activity.requireViewById<android.view.View>(R.id.tv_verify_code_login).performClick()
    }

    /**
     * Logged out means all three stores are empty: no cached user, an empty saved token and an
     * empty Constant.token.
     */
    private fun assertLoggedOut(activity: Activity) {
        assertNull(UserInfoCache.getCache(activity))
        assertEquals("", SharedPreferencesHelper(activity).getString(Constant.TOKEN))
        assertEquals("", Constant.token)
    }

    @Test
    fun verificationCodeLoginStoresTheUser() {
        val activity = Robolectric.buildActivity(VerifyCodeLoginActivity::class.java).setup().get()
        logIn(activity, phone)
        // The screen finishes itself after a successful login, so waiting on isFinishing waits for
        // the whole server round trip.
        waitUntil { activity.isFinishing }

        val user = UserInfoCache.getCache(activity)!!
        assertEquals(phone, user.mobile)
        assertEquals(Constant.token, SharedPreferencesHelper(activity).getString(Constant.TOKEN))
        assertTrue(Constant.token.isNotEmpty())
        assertEquals(user.id, Constant.uid)
        // users() is the server's record keyed by user id, so this shows the account exists there
        // with this phone.
        assertEquals(phone, rule.server.users()[user.id]!!["mobile"])
    }

    @Test
    fun anEmptyPhoneOrAWrongCodeIsRefused() {
        val activity = Robolectric.buildActivity(VerifyCodeLoginActivity::class.java).setup().get()
        logIn(activity, "")
        assertEquals("请输入手机号", lastToast())
        assertLoggedOut(activity)

        // Types the texted code plus one, wrapped at a million: 123456 becomes 123457 and 999999
        // becomes 000000, so it always differs yet keeps six digits.
        logIn(activity, phone) { String.format("%06d", (it.toInt() + 1) % 1_000_000) }
        waitUntil { lastToast() == "验证码错误或已过期" }
        assertLoggedOut(activity)
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun oneKeyLoginFallsBackToTheCodeDialogWhichAnswers1100() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        host.supportFragmentManager.beginTransaction().add(fragment, "widgets").commitNow()

        LoginHelper(host.lifecycleScope).startOneKeyLogin(host, ListenerLoginCallback(fragment))
        // The dialog is not started at once, so the test polls peekNextStartedActivity, which
        // leaves the intent in place for nextStartedActivity below.
        waitUntil { shadowOf(host).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(host).nextStartedActivity
        assertEquals(VerifyCodeLoginDialogActivity::class.java.name, intent.component!!.className)

        val dialog = Robolectric.buildActivity(VerifyCodeLoginDialogActivity::class.java, intent).setup().get()
        logIn(dialog, phone)
        waitUntil { dialog.isFinishing }
        // The dialog reports a successful login to its caller as result code 1100 before
        // finishing.
        assertEquals(1100, shadowOf(dialog).resultCode)
        assertEquals(phone, UserInfoCache.getCache(dialog)!!.mobile)
    }

    @Test
    fun membershipIsReadFromTheServer() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // userVisitor registers a visitor on the server and returns its id in message; that id
        // becomes Constant.uid, so getMemberShip asks about this user.
        val uid = runBlocking {
            RetrofitClient.getInstance().apiService.userVisitor(ApiService.VisitorBody("wallpaperHouse", "test", "", "default", "1.0")).message
        }
        Constant.uid = uid
        // Every isVip answer is appended, so the list's size counts the answers and its order
        // shows which call gave which.
        val answers = mutableListOf<Boolean>()
        val callback = object : UserInfoMemberShipHelper.MemberShipCallback {
            override fun isVip(vip: Boolean) {
                answers.add(vip)
            }
        }
        UserInfoMemberShipHelper(host.lifecycleScope).getMemberShip(host, callback)
        waitUntil { answers.size == 1 }
        assertEquals(listOf(false), answers)
        assertEquals(uid, UserInfoCache.getCache(host)!!.id)

        // Only test code makes a member: the test edits the server's record of this user.
        rule.server.users()[uid]!!["membershipStatus"] = 1
        UserInfoMemberShipHelper(host.lifecycleScope).getMemberShip(host, callback)
        waitUntil { answers.size == 2 }
        assertEquals(listOf(false, true), answers)
        assertEquals(1, UserInfoCache.getCache(host)!!.membershipStatus)
    }

    class Events {
        val received = mutableListOf<Int>()

        @Subscribe
        fun onEvent(event: EventBusNotifyEvent) {
            received.add(event.result)
        }
    }

    @Test
    fun theAgreementDialogPostsOnlyWhenAgreed() {
        val events = Events()
        // This subscriber sits on the process-wide default bus, so the finally block unregisters
        // it even when an assertion fails; otherwise later tests would keep feeding it events.
        EventBus.getDefault().register(events)
        try {
            // Each activity shows its LoginXieyiDialog on setup, and getLatestDialog then returns
            // that one, so each click hits the dialog of the activity just built.
            val cancelled = Robolectric.buildActivity(LoginXieyiDialogActivity::class.java).setup().get()
            (ShadowDialog.getLatestDialog() as LoginXieyiDialog).binding.cancelTv.performClick()
            waitUntil { cancelled.isFinishing }
            assertEquals(emptyList<Int>(), events.received)

            val agreed = Robolectric.buildActivity(LoginXieyiDialogActivity::class.java).setup().get()
            (ShadowDialog.getLatestDialog() as LoginXieyiDialog).binding.confirmTv.performClick()
            waitUntil { agreed.isFinishing }
            assertEquals(listOf(Constant.LOGIN_AGREE_XIEYI), events.received)
        } finally {
            EventBus.getDefault().unregister(events)
        }
    }
}
