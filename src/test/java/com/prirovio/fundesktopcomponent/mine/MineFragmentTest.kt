/*
 * Hosts MineFragment in FragmentHostActivity against ServerRule's server and checks both states of
 * the tab: logged out, the login entry and every entry that needs login start
 * VerifyCodeLoginActivity; logged in, the user is read from the server, the phone is shown masked
 * and each entry starts its own screen. follow clicks an entry and returns the class name of the
 * activity it started, waiting because some entries start only after asynchronous work.
 */
package com.prirovio.fundesktopcomponent.mine

import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.api.ApiService
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.deskComponent.view.FragmentHostActivity
import com.prirovio.fundesktopcomponent.deskComponent.view.settle
import com.prirovio.fundesktopcomponent.login.ServerRule
import com.prirovio.fundesktopcomponent.login.VerifyCodeLoginActivity
import com.prirovio.fundesktopcomponent.login.bean.UserInfoCache
import com.prirovio.fundesktopcomponent.login.saveLogin
import com.prirovio.fundesktopcomponent.login.waitUntil
import com.prirovio.fundesktopcomponent.util.Constant
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    @get:Rule
    val rule = ServerRule()

    private val phone = "13600000004"
    private lateinit var activity: FragmentHostActivity
    private lateinit var fragment: MineFragment

    private fun open() {
        fragment = MineFragment()
        activity = FragmentHostActivity.host(fragment)
    }

    private fun view(id: Int): View = fragment.requireView().requireViewById(id)

    /** Clicks an entry and answers the screen it started. */
    private fun follow(id: Int): String {
        view(id).performClick()
        // settle lets the fragment finish its pending work before the test polls for a started
        // activity.
        settle()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent it returns, so each follow sees only the activity
        // its own click started.
        return shadowOf(activity).nextStartedActivity.component!!.className
    }

    @Test
    fun loggedOutTheLoginEntryAndEveryEntryThatNeedsLoginStartLogin() {
        open()
        // With no login saved, the login entry is visible.
        assertEquals(View.VISIBLE, view(R.id.toLoginIv).visibility)
        for (id in listOf(R.id.toLoginIv, R.id.openVipTv, R.id.myCollectLayout, R.id.feedbackLayout, R.id.myWidgetsLayout)) {
            assertEquals(VerifyCodeLoginActivity::class.java.name, follow(id))
        }
        // Once its view is gone the tab no longer takes events.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertFalse(EventBus.getDefault().isRegistered(fragment))
    }

    @Test
    fun loggedInTheUserAndCardComeFromTheServerAndEachEntryOpensItsScreen() {
        // Logs in through the API directly: request a code, read it from the server's SMS log,
        // trade it for a token and user, and store both with saveLogin.
        runBlocking {
            val api = RetrofitClient.getInstance().apiService
            api.sendVerifyCode(ApiService.VerifyCodeBody(phone, Constant.GET_CODE_TYPE_LOGIN))
            val login = api.codeLogin(ApiService.CodeLoginBody(phone, rule.smsCode(phone, Constant.GET_CODE_TYPE_LOGIN)))
            saveLogin(RuntimeEnvironment.getApplication(), login.token, login.result)
        }
        open()
        val phoneTv = view(R.id.phoneTv) as TextView
        waitUntil { phoneTv.text.isNotEmpty() }
        // The stored 13600000004 is shown with four middle digits masked: 136, then ****, then
        // 0004.
        assertEquals("136****0004", phoneTv.text.toString())
        assertEquals(View.VISIBLE, view(R.id.vipNoLayout).visibility)
        assertEquals(View.GONE, view(R.id.vipYesLayout).visibility)

        mapOf(
            R.id.myWidgetsLayout to MyWidgetsActivity::class.java,
            R.id.myCollectLayout to MyCollectActivity::class.java,
            R.id.openVipTv to UserVipActivity::class.java,
            R.id.settingLayout to SettingActivity::class.java,
            R.id.feedbackLayout to FeedbackActivity::class.java,
            R.id.problemLayout to WebActivity::class.java,
        ).forEach { (id, screen) -> assertEquals(screen.name, follow(id)) }

        // Pulling refreshes the user from the server.
        phoneTv.text = ""
        // Blanking the text and caching a wrong mobile means only a fresh read from the server can
        // restore the masked phone and the cached mobile.
        UserInfoCache.cache(activity, UserInfoCache.getCache(activity)!!.copy(mobile = "10000000000"))
        // onRefresh is called on the listener read from the private mListener field;
        // setRefreshing(true) would only show the spinner without calling it.
        val refresh = view(R.id.refreshLayout) as SwipeRefreshLayout
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Both conditions are needed: the text refills when the user arrives, and the spinner
        // stops when the refresh ends.
        waitUntil { phoneTv.text.isNotEmpty() && !refresh.isRefreshing }
        assertEquals("136****0004", phoneTv.text.toString())
        assertEquals(phone, UserInfoCache.getCache(activity)!!.mobile)
    }
}
