/*
 * Robolectric tests of the settings screens against the server that ServerRule runs. Each test
 * first logs a phone user in through the real API client, using the SMS code the rule exposes, and
 * stores the login with saveLogin. Only then does it set up a fresh SettingActivity that reads
 * this stored state. One test opens every agreement entry in WebActivity and then logs out. The
 * other follows the account-management chain to the delete-commit screen, requests a delete code
 * and submits it. Both end by checking that the in-memory token, the stored token and the user
 * cache are all empty.
 */
package com.prirovio.fundesktopcomponent.mine

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import android.widget.EditText
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.api.ApiService
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.login.ServerRule
import com.prirovio.fundesktopcomponent.login.bean.UserInfoCache
import com.prirovio.fundesktopcomponent.login.saveLogin
import com.prirovio.fundesktopcomponent.login.waitUntil
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.util.SharedPreferencesHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @get:Rule
    val rule = ServerRule()
    /**
     * smsCode lookups and the sent-SMS check are keyed on this number, so it must be the same one
     * the code was requested for.
     */
    private val phone = "13900000002"

    /** Logs a new phone user in on the server and stores the login as the app does. */
    private fun loggedInUser(activity: Activity): String = runBlocking {
        val api = RetrofitClient.getInstance().apiService
        api.sendVerifyCode(ApiService.VerifyCodeBody(phone, Constant.GET_CODE_TYPE_LOGIN))
        val login = api.codeLogin(ApiService.CodeLoginBody(phone, rule.smsCode(phone, Constant.GET_CODE_TYPE_LOGIN)))
        saveLogin(activity, login.token, login.result)
        login.result.id
    }

    /**
     * Clicks the view and returns the intent that the click started. nextStartedActivity takes
     * that intent off the shadow's queue, so each call sees only what its own click started.
     */
    private fun clickAndFollow(activity: Activity, id: Int): Intent {
        activity.requireViewById<android.view.View>(id).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    private fun assertLoggedOut(activity: Activity) {
        assertEquals("", Constant.token)
        assertEquals("", SharedPreferencesHelper(activity).getString(Constant.TOKEN))
        assertNull(UserInfoCache.getCache(activity))
    }

    @Test
    fun agreementEntriesOpenTheirPagesAndLogoutClearsTheLogin() {
        // Only built, not set up: this instance serves as the Context for saving the login before
        // the screen under test is created.
        val setting = Robolectric.buildActivity(SettingActivity::class.java).get()
        loggedInUser(setting)
        // A second, fully set-up instance is created after the login is saved, so it starts in the
        // logged-in state.
        Robolectric.buildActivity(SettingActivity::class.java).setup().get().let { activity ->
            mapOf(
                R.id.userXieyiTv to Constant.USER_XIEYI_URL,
                R.id.privacyXieyiTv to Constant.PRIVACY_XIEYI_URL,
                R.id.personalInfoTv to Constant.PERSONAL_INFO_URL,
                R.id.thirdShareListTv to Constant.THIRD_SHARE_URL,
                R.id.memberAgreementTv to Constant.MEMBER_AGREEMENT_URL,
                R.id.beianTv to Constant.APP_NUMBER_URL,
            ).forEach { (id, url) ->
                val intent = clickAndFollow(activity, id)
                // Each entry must open WebActivity. Once that page is created from the same
                // intent, its WebView must have loaded exactly the entry's URL, as read through
                // the shadow's last loaded URL.
                assertEquals(WebActivity::class.java.name, intent.component!!.className)
                val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
                assertEquals(url, shadowOf(web.requireViewById<WebView>(R.id.webView)).lastLoadedUrl)
            }
            activity.requireViewById<android.view.View>(R.id.loginOutTv).performClick()
            assertLoggedOut(activity)
        }
    }

    @Test
    fun deletingTheAccountRemovesTheUserAndLogsOut() {
        val setting = Robolectric.buildActivity(SettingActivity::class.java).get()
        val uid = loggedInUser(setting)
        var intent = clickAndFollow(Robolectric.buildActivity(SettingActivity::class.java).setup().get(), R.id.accountManageTv)
        intent = clickAndFollow(Robolectric.buildActivity(AccountManageActivity::class.java, intent).setup().get(), R.id.deleteLayout)
        intent = clickAndFollow(Robolectric.buildActivity(DeleteAccountActivity::class.java, intent).setup().get(), R.id.nextTv)
        val commit = Robolectric.buildActivity(DeleteAccountCommitActivity::class.java, intent).setup().get()

        commit.requireViewById<android.view.View>(R.id.getVerifyCodeTv).performClick()
        // The code is sent after the click returns, so the test polls the server's sent-SMS log
        // for a message of the delete type before it reads the code.
        waitUntil { rule.server.sentSms().any { it["type"] == Constant.GET_CODE_TYPE_DELETE } }
        commit.requireViewById<EditText>(R.id.editCode).setText(rule.smsCode(phone, Constant.GET_CODE_TYPE_DELETE))
        commit.requireViewById<android.view.View>(R.id.commitTv).performClick()
        // The commit screen finishing is the signal that the delete request has come back; server
        // and local state are checked only after that.
        waitUntil { commit.isFinishing }

        assertFalse(rule.server.users().containsKey(uid))
        assertLoggedOut(commit)
    }
}
