/*
 * Robolectric tests of setting a wallpaper from the detail screen against a StandInServer, with a
 * new user logged in before each test. Each test opens the first free wallpaper of a catalog and
 * taps set, which shows SelectWallpaperTypeDialog. A static image is downloaded into the app's
 * downloads directory and applied through WallpaperManager to the home screen, the lock screen or
 * both. A live wallpaper is downloaded, the live-wallpaper chooser is started for
 * VideoWallpaperService, and that service's engine then plays the saved file. Without media
 * permissions, the test checks which permissions are requested and that nothing is downloaded.
 */
package com.prirovio.fundesktopcomponent.wallpaper

import android.Manifest
import android.app.WallpaperManager
import android.content.ComponentName
import android.media.MediaPlayer
import android.os.Environment
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.wallpaper.service.VideoWallpaperService
import com.prirovio.fundesktopcomponent.widget.SelectWallpaperTypeDialog
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import standin.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SetWallpaperTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = startStandInServer()
        logInNewUser()
    }

    @After
    fun tearDown() = stopStandInServer(server)

    /** Opens the detail screen on the first free wallpaper of [catalogId] and taps "set as wallpaper". */
    private fun openSetDialog(catalogId: String): Pair<WallpaperDetailActivity, SelectWallpaperTypeDialog> {
        // userRange 1 keeps only free entries; WallpaperDetailActivityTest shows that userRange 2
        // entries lead to the VIP page instead.
        val list = wallpapers(catalogId).subList!!.filter { it.userRange == 1 }
        val activity = startDetail(list)
        activity.page(0).llSetWallpaper.performClick()
        return activity to ShadowDialog.getLatestDialog() as SelectWallpaperTypeDialog
    }

    /**
     * The saved file is named after the last path segment of the URL, so ".../x/y.jpg" becomes
     * y.jpg.
     */
    private fun savedFile(activity: WallpaperDetailActivity, url: String) =
        File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), url.substringAfterLast("/"))

    @Test
    fun aStaticWallpaperIsDownloadedThenSetAsDesktopLockOrBoth() {
        grantMediaPermissions()
        val (activity, dialog) = openSetDialog("s1")
        val manager = shadowOf(WallpaperManager.getInstance(activity))

        dialog.binding.tvDeskWallpaper.performClick()
        // The first set needs a download, so the test waits for it. The lock bitmap stays null
        // because only the home screen was chosen.
        waitUntil("the desktop wallpaper") { manager.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        assertTrue(savedFile(activity, wallpapers("s1").subList!![0].coverUrl!!).length() > 0)
        assertNull(manager.getBitmap(WallpaperManager.FLAG_LOCK))

        // the file is there now: set at once, without a download
        dialog.binding.tvLockWallpaper.performClick()
        assertNotNull(manager.getBitmap(WallpaperManager.FLAG_LOCK))
        val home = manager.getBitmap(WallpaperManager.FLAG_SYSTEM)
        val lock = manager.getBitmap(WallpaperManager.FLAG_LOCK)

        dialog.binding.tvAllWallpaper.performClick()
        // Choosing both must replace each bitmap with a new object, so assertNotSame shows that
        // both were set again.
        assertNotSame(home, manager.getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertNotSame(lock, manager.getBitmap(WallpaperManager.FLAG_LOCK))
        assertEquals("设置成功", latestToastText())
    }

    @Test
    fun withoutPermissionsOnlyThoseOfThisSdkLevelAreAskedForAndNothingIsDownloaded() {
        val (activity, dialog) = openSetDialog("s1")
        dialog.binding.tvDeskWallpaper.performClick()

        // Android 15: the media permissions, not WRITE_EXTERNAL_STORAGE
        assertArrayEquals(arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO),
            shadowOf(activity).lastRequestedPermission.requestedPermissions)
        // The file must not exist, which shows that the download does not start before permission
        // is granted.
        assertFalse(savedFile(activity, wallpapers("s1").subList!![0].coverUrl!!).exists())
    }

    @Test
    fun aLiveWallpaperIsDownloadedAndTheVideoServicePlaysIt() {
        grantMediaPermissions()
        val (activity, dialog) = openSetDialog("l1")
        dialog.binding.tvDeskWallpaper.performClick()

        // The chooser intent comes only after the video download finishes, hence the wait.
        waitUntil("the live wallpaper chooser") { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.action)
        assertEquals(ComponentName(activity, VideoWallpaperService::class.java),
            intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName::class.java))
        val video = savedFile(activity, wallpapers("l1").subList!![0].videoUrl!!)
        // The downloaded path is stored in Constant.liveWallpaperVideoPath; the engine below is
        // then expected to play that same file.
        assertEquals(video.absolutePath, Constant.liveWallpaperVideoPath)

        // the system starts the engine on a surface
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.absolutePath), ShadowMediaPlayer.MediaInfo(1000, 0))
        val engine = Robolectric.setupService(VideoWallpaperService::class.java).onCreateEngine()
        engine.onSurfaceCreated(RecordingSurfaceHolder())
        // mMediaPlayer is private to the engine, so it is read by reflection.
        val player = engine.javaClass.getDeclaredField("mMediaPlayer").apply { isAccessible = true }.get(engine) as MediaPlayer
        assertEquals(DataSource.toDataSource(video.absolutePath), shadowOf(player).dataSource)
        assertTrue(player.isPlaying)
    }
}
