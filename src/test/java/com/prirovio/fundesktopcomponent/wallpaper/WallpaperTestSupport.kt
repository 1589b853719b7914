/*
 * Shared helpers for the wallpaper tests, on a Robolectric main looper that runs only when idled.
 * waitUntil polls a condition while idling that looper. startDetail opens WallpaperDetailActivity
 * with the same intent extras the home tab sends. wallpapers and logInNewUser call the API
 * directly and block the test thread. startStandInServer must run before any API call so that
 * RetrofitClient reads its address from the system property, and stopStandInServer clears that
 * property and the login globals. RecordingSurfaceHolder lets a test inspect what is drawn and at
 * which rotation.
 */
package com.prirovio.fundesktopcomponent.wallpaper

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.widget.TextView
import com.prirovio.fundesktopcomponent.R
import androidx.recyclerview.widget.RecyclerView
import com.prirovio.fundesktopcomponent.api.ApiService
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.databinding.ItemWallpaperPreviewViewBinding
import com.prirovio.fundesktopcomponent.login.saveLogin
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.wallpaper.adapter.WallpaperItemAdapter
import com.prirovio.fundesktopcomponent.wallpaper.bean.WallpaperBean
import com.prirovio.fundesktopcomponent.wallpaper.bean.WallpaperResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** Runs the main looper until [done] holds (network and file work run on IO threads meanwhile). */
fun waitUntil(what: String, done: () -> Boolean) {
    // The deadline is 10 s from the call; done is checked after each idle, so a condition that
    // already holds returns after one pass.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        // idle runs every task queued on the main looper, including callbacks posted by IO threads
        // since the last pass.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // fail throws an AssertionError; the message ends with the latest toast text, or null when
        // no toast was shown.
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what; last toast: ${latestToastText()}")
        // 20 ms gives background threads time between passes, so about 500 passes fit before the
        // deadline.
        Thread.sleep(20)
    }
}

/** The text of the latest MyToast shown, or null. */
fun latestToastText(): String? =
    ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString()

/** Starts WallpaperDetailActivity the way HomePageActivity and MyCollectActivity do. */
fun startDetail(list: List<WallpaperBean>, position: Int = 0, page: WallpaperResult? = null): WallpaperDetailActivity {
    // The list is copied into an ArrayList because putParcelableArrayListExtra takes one.
    val intent = Intent(RuntimeEnvironment.getApplication(), WallpaperDetailActivity::class.java)
        .putExtra("currentPosition", position)
        .putParcelableArrayListExtra("currentWallpaperList", ArrayList(list))
    // Without a page the intent carries only the list and position; with one it adds isHomePage,
    // the category id and the page data.
    if (page != null) intent.putExtra("isHomePage", true).putExtra("id", page.id).putExtra("currentPageData", page)
    val activity = Robolectric.buildActivity(WallpaperDetailActivity::class.java, intent).setup().get()
    // This idle runs any work that setup posted to the main looper before the activity is
    // returned.
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** The page of the detail list at [position] (laid out). */
fun WallpaperDetailActivity.page(position: Int): ItemWallpaperPreviewViewBinding =
    (findViewById<RecyclerView>(R.id.recyclerview)!!.findViewHolderForAdapterPosition(position) as WallpaperItemAdapter.ItemViewHolder).binding

/**
 * Uses whatever Constant.uid holds at call time, so it should be called after a login.
 */
fun wallpapers(catalogId: String, page: Int = 1): WallpaperResult = runBlocking {
    RetrofitClient.getInstance().apiService.getWallpaperList(catalogId, Constant.uid, page).result
}

/** Logs in a new (non-member) user of the stand-in server, as the login screens do. */
fun logInNewUser() = runBlocking {
    val api = RetrofitClient.getInstance().apiService
    // The visitor call returns the new uid in message.
    val uid = api.userVisitor(ApiService.VisitorBody("wallpaperHouse", "test device", "", "default", "1.0")).message
    // The saved token is "token-" followed by that uid, together with the user info fetched for
    // it.
    saveLogin(RuntimeEnvironment.getApplication(), "token-$uid", api.getUserInfo(uid).result)
}

/**
 * Grants the media-read permissions on the shadow application, so permission checks pass without a
 * prompt.
 */
fun grantMediaPermissions() = shadowOf(RuntimeEnvironment.getApplication())
    .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

fun startStandInServer(): StandInServer {
    // Port 0 lets the system choose a free port, which baseUrl then reports.
    val server = StandInServer(0).start()
    System.setProperty(RetrofitClient.SERVER_PROPERTY, server.baseUrl())
    return server
}

fun stopStandInServer(server: StandInServer) {
    server.stop()
    // The login globals are cleared so the next test starts logged out.
    Constant.token = ""
    Constant.uid = ""
    System.clearProperty(RetrofitClient.SERVER_PROPERTY)
}

/** A surface holder whose canvas records the rotations and the bitmaps drawn on it. */
class RecordingSurfaceHolder : SurfaceHolder {
    val drawn = mutableListOf<Pair<Int, Float>>() // bitmap height, rotation in force
    val sizes = mutableListOf<Pair<Int, Int>>() // width and height each bitmap is drawn to
    var invalid = false // the surface is gone: lockCanvas answers null
    /**
     * Adds up across rotate calls until restore.
     */
    private var rotation = 0f
    /**
     * The canvas is backed by a 100×200 bitmap, the same size getSurfaceFrame reports.
     */
    private val canvas = object : Canvas(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888)) {
        override fun rotate(degrees: Float) {
            rotation += degrees
            super.rotate(degrees)
        }
        // restore sets the tracked rotation back to 0 whatever the save depth, so only a single
        // save, rotate and restore level is tracked exactly.
        override fun restore() {
            rotation = 0f
            super.restore()
        }
        // super is not called, so nothing is painted; only this drawBitmap overload is recorded.
        override fun drawBitmap(bitmap: Bitmap, src: Rect?, dst: Rect, paint: Paint?) {
            drawn += bitmap.height to rotation
            sizes += dst.width() to dst.height()
        }
    }
    /**
     * Every lock returns the same canvas, so the recorded lists add up across frames.
     */
    override fun lockCanvas(): Canvas? = if (invalid) null else canvas
    override fun lockCanvas(dirty: Rect?): Canvas? = lockCanvas()
    /**
     * require throws IllegalArgumentException when a canvas other than the locked one is posted.
     */
    override fun unlockCanvasAndPost(canvas: Canvas?) = require(canvas === this.canvas) // as the platform's holder
    /**
     * Each call wraps a new SurfaceTexture in a new Surface.
     */
    override fun getSurface(): Surface = Surface(SurfaceTexture(0))
    override fun addCallback(callback: SurfaceHolder.Callback?) {}
    override fun removeCallback(callback: SurfaceHolder.Callback?) {}
    override fun isCreating(): Boolean = false
    @Deprecated("") override fun setType(type: Int) {}
    override fun setFixedSize(width: Int, height: Int) {}
    override fun setSizeFromLayout() {}
    override fun setFormat(format: Int) {}
    override fun setKeepScreenOn(screenOn: Boolean) {}
    override fun getSurfaceFrame(): Rect = Rect(0, 0, 100, 200)
}
