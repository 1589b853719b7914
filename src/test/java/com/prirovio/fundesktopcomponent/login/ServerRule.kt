package com.prirovio.fundesktopcomponent.login

import android.os.Looper
import android.widget.TextView
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.util.Constant
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** Starts the stand-in server for a test, points RetrofitClient at it and starts logged out. */
class ServerRule : ExternalResource() {
    lateinit var server: StandInServer

    override fun before() {
        server = StandInServer(0).start()
        System.setProperty(RetrofitClient.SERVER_PROPERTY, server.baseUrl())
        Constant.token = ""
        Constant.uid = ""
    }

    override fun after() {
        server.stop()
        System.clearProperty(RetrofitClient.SERVER_PROPERTY)
    }

    /** The last code the server texted to a phone for a purpose. */
    fun smsCode(mobile: String, type: Int): String =
        server.sentSms().last { it["mobile"] == mobile && it["type"] == type }["code"] as String
}

/** Runs the main looper until the condition holds (server calls finish on IO threads). */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** The text of the last MyToast shown. */
@Suppress("DEPRECATION")
fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString()
