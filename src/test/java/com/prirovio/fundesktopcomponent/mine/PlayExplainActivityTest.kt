/*
 * Robolectric tests that PlayExplainActivity builds a media3 player from the "explainPath" extra,
 * attaches it to its PlayerView and plays the file, and that without the extra the view gets no
 * player. The first test serves a video from a StandInServer. It checks the media item URI,
 * autoplay and repeat mode, then polls until the player is ready or reports an error.
 */
package com.prirovio.fundesktopcomponent.mine

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.prirovio.fundesktopcomponent.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class PlayExplainActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun itPlaysTheExplainPathItIsGiven() {
        // Port 0 lets the server take any free port, so the path has to be built from baseUrl()
        // rather than a fixed address.
        val server = StandInServer(0).start()
        try {
            val path = server.baseUrl() + "files/placeholder.mp4"
            val intent = Intent(context, PlayExplainActivity::class.java).putExtra("explainPath", path)
            val activity = Robolectric.buildActivity(PlayExplainActivity::class.java, intent).setup().get()

            val player = activity.itemPlayer
            assertEquals(player, activity.findViewById<PlayerView>(R.id.player_view)!!.player)
            assertEquals(Uri.parse(path), player.currentMediaItem?.localConfiguration?.uri)
            assertTrue(player.playWhenReady)
            assertEquals(Player.REPEAT_MODE_OFF, player.repeatMode)
            // The video loads from the stand-in server and gets ready to play.
            val end = System.currentTimeMillis() + 10_000
            // The loop stops on STATE_READY, on a player error, or after 10 s. The main looper is
            // idled on each pass because the player's callbacks are posted there and would not run
            // under Robolectric otherwise.
            while (player.playbackState != Player.STATE_READY && player.playerError == null && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertNull(player.playerError)
            assertEquals(Player.STATE_READY, player.playbackState)
            player.release()
        } finally {
            server.stop()
        }
    }

    @Test
    fun withoutAPathNothingIsPlayed() {
        val activity = Robolectric.buildActivity(PlayExplainActivity::class.java).setup().get()
        // Built with no extras at all; the assertion holds only if the activity leaves the view
        // without a player when no path is given.
        assertNull(activity.findViewById<PlayerView>(R.id.player_view)!!.player)
    }
}
