package com.prirovio.fundesktopcomponent.deskComponent.view

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.prirovio.fundesktopcomponent.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Hosts a home-screen tab the way HomePageActivity does: added to R.id.frame_layout. */
class FragmentHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_FunDesktopComponent)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.frame_layout })
    }

    companion object {
        fun <T : Fragment> host(fragment: T): FragmentHostActivity {
            val activity = Robolectric.buildActivity(FragmentHostActivity::class.java).setup().get()
            activity.supportFragmentManager.beginTransaction().add(R.id.frame_layout, fragment).commitNow()
            return activity
        }
    }
}

/** Lets the main looper's clock run, so layout passes and smooth scrolls finish. */
fun settle(millis: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
