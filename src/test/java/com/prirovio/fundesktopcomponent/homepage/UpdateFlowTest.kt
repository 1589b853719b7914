/*
 * Robolectric tests of the update flow, each with its own StandInServer on a free port, named to
 * the app through the server property. One test checks that choosing later on the version offer
 * suppresses a second offer in the same run. Another checks that a failed download closes the
 * progress dialog, shows an error toast and offers again. The third walks an offer from the
 * server's version info through the storage permission request and the download to an install
 * intent.
 */
package com.prirovio.fundesktopcomponent.homepage

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.login.waitUntil
import com.prirovio.fundesktopcomponent.util.AppVersionUtil
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.util.UpdateVersionHelper
import com.prirovio.fundesktopcomponent.widget.NewVersionDialog
import com.prirovio.fundesktopcomponent.widget.UpdateDialog
import com.prirovio.fundesktopcomponent.widget.UpdateSuccessDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class UpdateFlowTest {
    /**
     * Assigned in startServer before each test and stopped in stopServer after it.
     */
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer(0).start()
        System.setProperty(RetrofitClient.SERVER_PROPERTY, server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(RetrofitClient.SERVER_PROPERTY)
        // Constant.isUpdateLater is process-wide, so it is reset here; otherwise one test's later
        // choice would suppress offers in the tests after it.
        Constant.isUpdateLater = false
    }

    @Test
    fun laterHidesTheOfferForTheRestOfTheRun() {
        // Counts every NewVersionDialog shown so far in the test, so an unchanged count shows the
        // second start added none.
        val offers = { ShadowDialog.getShownDialogs().count { it is NewVersionDialog } }
        Robolectric.buildActivity(HomePageActivity::class.java).setup()
        waitUntil { offers() == 1 }
        val offer = ShadowDialog.getLatestDialog() as NewVersionDialog
        // Choosing later closes the offer.
        offer.binding.cancelTv.performClick()
        assertFalse(offer.isShowing)

        // The next start checks the version again but offers nothing.
        Robolectric.buildActivity(HomePageActivity::class.java).setup()
        // There is nothing to wait for, so it pumps for a fixed 1.5 s, giving the second version
        // check time to run.
        val end = System.currentTimeMillis() + 1500
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1, offers())
    }

    @Test
    fun aFailedDownloadClosesTheProgressAndOffersTheUpdateAgain() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Permissions are granted up front, so confirming goes straight to the download without a
        // permission request.
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // The URL points at a file the server does not have, so the download fails.
        UpdateVersionHelper(activity).toUpdate(server.baseUrl() + "files/missing.apk", 1, "必须更新")
        (ShadowDialog.getLatestDialog() as NewVersionDialog).binding.confirmTv.performClick()
        val progress = ShadowDialog.getLatestDialog() as UpdateDialog
        // The offer reappearing marks the failure path as complete; by then the progress dialog
        // must be closed and the toast shown.
        waitUntil { ShadowDialog.getLatestDialog() is NewVersionDialog }
        assertFalse(progress.isShowing)
        assertEquals("下载失败，请重试", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aNewerVersionIsOfferedDownloadedAfterThePermissionAndOfferedForInstall() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Fetches the version info for this app's name and installed version code from the server,
        // so the offer is built from what the server returns.
        val info = runBlocking {
            RetrofitClient.getInstance().apiService.getVersionInfo(
                activity.getString(R.string.app_name), AppVersionUtil.getAppVersionCode(activity)
            ).result!!
        }
        UpdateVersionHelper(activity).toUpdate(info.appUrl, info.upgradeStrategy!!, info.upgradeCopywriting)

        val offer = ShadowDialog.getLatestDialog() as NewVersionDialog
        assertEquals(info.upgradeCopywriting, offer.binding.content.text.toString())
        // A visible cancel button means the server's upgrade strategy lets the user decline.
        assertEquals(View.VISIBLE, offer.binding.cancelTv.visibility)

        // Storage is not granted yet: confirming asks for it, and the download starts once granted.
        offer.binding.confirmTv.performClick()
        // Running the looper lets the confirm handler issue its permission request, which is then
        // read back.
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        // Grants every requested permission and reports a result with one PERMISSION_GRANTED per
        // permission, matching the array sizes the callback receives.
        shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        // Waits up to 10 s for the success dialog, since the download runs off the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowDialog.getLatestDialog() !is UpdateSuccessDialog && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val done = ShadowDialog.getLatestDialog() as UpdateSuccessDialog
        assertEquals(100, done.binding.progress.progress)
        val apk = File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "bizhiwu.apk")
        // The saved file must match, byte for byte, what the same URL serves when fetched
        // directly.
        assertArrayEquals(URL(info.appUrl).readBytes(), apk.readBytes())

        done.binding.confirmTv.performClick()
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("${activity.packageName}.fileprovider", install.data!!.authority)
        // The install intent must carry the read grant so the installer can open the file
        // provider's URI.
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }
}
