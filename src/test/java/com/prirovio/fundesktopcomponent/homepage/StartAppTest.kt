/*
 * Robolectric end-to-end run of a first start. It finds the launcher activity from the package
 * manager, waits for the agreement dialog, confirms it and then builds the recorded
 * HomePageActivity intent itself, because Robolectric records started activities instead of
 * launching them. It saves a PNG of each screen along the way. A StandInServer is started and its
 * URL set only when no server property was given; finally stops it and clears the property only in
 * that case.
 */
package com.prirovio.fundesktopcomponent.homepage

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.widget.SplashXieyiDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import java.io.File
import java.time.Duration

/**
 * The README's start command: starts the manifest's launcher activity as a new user would, with
 * the stand-in server (its own on a free port, or the one named by -Dfundesktop.server), agrees
 * to the agreement and lands on the home screen, saving a PNG of each screen in target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    /**
     * The output folder comes from the fundesktop.screens property, falling back to
     * target/screens, and is created when the test instance is built.
     */
    private val screens = File(System.getProperty("fundesktop.screens", "target/screens")).apply { mkdirs() }

    @Test
    fun theAppStartsThroughSplashAndAgreementToTheHomeScreen() {
        val ownServer = if (System.getProperty(RetrofitClient.SERVER_PROPERTY) == null) {
            // Port 0 lets the system pick a free port; the server's actual baseUrl is then
            // published to the app through the property.
            StandInServer(0).start().also { System.setProperty(RetrofitClient.SERVER_PROPERTY, it.baseUrl()) }
        } else null
        try {
            val app = RuntimeEnvironment.getApplication()
            // Uses the manifest's launch intent and the class it names, so the test starts
            // whatever activity the launcher would start.
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val splash = Robolectric.buildActivity(
                Class.forName(launch.component!!.className) as Class<out Activity>, launch
            ).setup().get()
            save(splash.window.decorView, "1-splash.png")

            // The splash GIF plays once; the agreement dialog follows a second after it ends.
            val agreement = waitFor { ShadowDialog.getLatestDialog() as? SplashXieyiDialog }
            save(agreement.window!!.decorView, "2-agreement.png")
            agreement.binding.confirmTv.performClick()

            val home = waitFor { shadowOf(splash).nextStartedActivity }
            assertEquals(HomePageActivity::class.java.name, home.component!!.className)
            val homepage = Robolectric.buildActivity(HomePageActivity::class.java, home).setup().get()
            // Home counts as reached only once the content list is shown and has at least one
            // child, so the screenshot shows loaded content.
            waitFor { homepage.findViewById<View>(R.id.rv_content)?.takeIf { it.isShown && (it as androidx.recyclerview.widget.RecyclerView).childCount > 0 } }
            // Also saves any other dialog still showing on the home screen, skipping the dismissed
            // agreement.
            save(homepage.window.decorView, "3-home.png")
            (ShadowDialog.getLatestDialog() as? Dialog)?.takeIf { it.isShowing && it !== agreement }
                ?.let { save(it.window!!.decorView, "4-home-dialog.png") }
            // Only the home screenshot is required to be non-empty.
            assertTrue(File(screens, "3-home.png").length() > 0)
        } finally {
            ownServer?.let {
                it.stop()
                System.clearProperty(RetrofitClient.SERVER_PROPERTY)
            }
        }
    }

    /** Runs the main looper (and lets the network threads work) until [found] answers. */
    private fun <T> waitFor(found: () -> T?): T {
        // Polls found before each 100 ms looper step, up to 20 s of wall time. A last check after
        // the deadline still accepts an answer before it throws.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            found()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        return found() ?: throw AssertionError("the app did not get there within 20 s")
    }

    private fun save(view: View, name: String) {
        // Sizes are raised to at least 1 because Bitmap.createBitmap throws for a zero width or
        // height, which a view that was never laid out would have.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(screens, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${File(screens, name).absolutePath}")
    }
}
