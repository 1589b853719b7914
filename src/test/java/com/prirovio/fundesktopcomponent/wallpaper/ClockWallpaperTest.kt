/*
 * Robolectric tests of the clock live wallpaper. SetClockLiveWallpaper must start the system
 * live-wallpaper chooser for ClockWallpaperService, and the service's engine draws a background
 * and three hands from PNG files in filesDir. The test reads back from RecordingSurfaceHolder the
 * height, rotation and size of each drawn image, so the four images are told apart by height. A
 * second test checks that missing hand files, or an invalid surface, skip only what cannot be
 * drawn.
 */
package com.prirovio.fundesktopcomponent.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.icu.util.Calendar
import com.prirovio.fundesktopcomponent.wallpaper.service.ClockWallpaperService
import com.prirovio.fundesktopcomponent.wallpaper.service.SetClockLiveWallpaper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ClockWallpaperTest {

    @Test
    fun theClockLiveWallpaperDrawsTheBackgroundAndTheHandsAtTheCurrentTime() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // the four images, told apart by their heights
        listOf(ClockWallpaperService.CLOCK_BG_PATH to 80, ClockWallpaperService.CLOCK_HOUR_PATH to 20,
            ClockWallpaperService.CLOCK_MINUTE_PATH to 30, ClockWallpaperService.CLOCK_SECOND_PATH to 40)
            .forEach { (name, height) -> ImageIO.write(BufferedImage(6, height, BufferedImage.TYPE_INT_RGB), "png", File(activity.filesDir, name)) }

        activity.SetClockLiveWallpaper()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.action)
        assertEquals(ComponentName(activity, ClockWallpaperService::class.java),
            intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName::class.java))

        val engine = Robolectric.setupService(ClockWallpaperService::class.java).onCreateEngine() as ClockWallpaperService.ClockWallpaperEngine
        val holder = RecordingSurfaceHolder()
        engine.onCreate(holder)
        // The time is sampled before and after draw(), and the drawn angles may match either
        // sample, so a second ticking over during the draw does not fail the test.
        val before = Calendar.getInstance()
        engine.draw()
        val after = Calendar.getInstance()

        // Each pair is a height and a rotation in degrees: the background is unrotated, the hour
        // hand turns 30° per hour on the 12-hour HOUR field, and minutes and seconds turn 6° each.
        // For example, 3:15:40 gives 90°, 90° and 240°.
        fun expected(c: Calendar) = listOf(80 to 0f, 20 to c[Calendar.HOUR] * 30f, 30 to c[Calendar.MINUTE] * 6f, 40 to c[Calendar.SECOND] * 6f)
        assertTrue("drawn ${holder.drawn}", holder.drawn == expected(before) || holder.drawn == expected(after))
        // Each hand keeps its own width and height, standing on the centre.
        assertEquals(listOf(6 to 20, 6 to 30, 6 to 40), holder.sizes.drop(1))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a file that is not there decodes to null
    fun aMissingHandImageOrALostSurfaceSkipsWhatCannotBeDrawn() {
        val app = RuntimeEnvironment.getApplication()
        // The hand files are deleted so that none is left over from another test in filesDir.
        listOf(ClockWallpaperService.CLOCK_HOUR_PATH, ClockWallpaperService.CLOCK_MINUTE_PATH, ClockWallpaperService.CLOCK_SECOND_PATH)
            .forEach { File(app.filesDir, it).delete() }
        ImageIO.write(BufferedImage(6, 80, BufferedImage.TYPE_INT_RGB), "png", File(app.filesDir, ClockWallpaperService.CLOCK_BG_PATH))
        val engine = Robolectric.setupService(ClockWallpaperService::class.java).onCreateEngine() as ClockWallpaperService.ClockWallpaperEngine
        val holder = RecordingSurfaceHolder()
        engine.onCreate(holder)
        engine.draw()
        // Only the background is drawn when every hand image decodes to null.
        assertEquals(listOf(80 to 0f), holder.drawn)

        // With the surface marked invalid, draw() records nothing more, so the count stays at the
        // single earlier entry.
        holder.invalid = true
        engine.draw()
        assertEquals(1, holder.drawn.size)
    }
}
