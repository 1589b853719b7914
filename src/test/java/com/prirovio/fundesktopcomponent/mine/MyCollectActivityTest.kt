/*
 * Exercises MyCollectActivity against a StandInServer. A visitor is registered and collections are
 * added through the API, then the screen's paged list, per-tab loading, cancelling, opening
 * details and its result are checked. Loading runs off the main thread, so waitFor idles the main
 * looper until a condition holds, and RecyclerView rows exist only after the manual measure and
 * layout that layOut and holder provide.
 */
package com.prirovio.fundesktopcomponent.mine

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.api.ApiService
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.mine.adapter.MyCollectRvAdapter
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.wallpaper.WallpaperDetailActivity
import com.prirovio.fundesktopcomponent.wallpaper.bean.WallpaperBean
import com.prirovio.fundesktopcomponent.widget.TipsDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class MyCollectActivityTest {
    private lateinit var server: StandInServer
    /**
     * A getter, so every use asks RetrofitClient again after the server property is set.
     */
    private val api get() = RetrofitClient.getInstance().apiService

    // The stand-in's wallpapers (stubs/server/data/wallpapers.tsv): 11 static, some live.
    private val statics = (1..8).map { "s1w$it" } + (1..3).map { "s2w$it" }
    private val lives = listOf("l1v1", "l1v2")

    @Before
    fun startServer() {
        server = StandInServer(0).start()
        System.setProperty(RetrofitClient.SERVER_PROPERTY, server.baseUrl())
        // Collections belong to a user, so a visitor is registered and its id becomes Constant.uid
        // before anything is collected.
        Constant.uid = runBlocking {
            api.userVisitor(ApiService.VisitorBody("wallpaperHouse", "test device", "", "default", "1.0")).message
        }
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(RetrofitClient.SERVER_PROPERTY)
        // Constant.uid is global, so it is cleared for the next test.
        Constant.uid = ""
    }

    /**
     * Each id is sent as both the data id and the last field of AddCollectBody; these tests pass
     * dataType 3 for the static wallpapers and 4 for the live ones.
     */
    private fun collect(ids: List<String>, dataType: Int) = runBlocking {
        ids.forEach { api.addCollect(ApiService.AddCollectBody(Constant.uid, it, dataType, it)) }
    }

    /**
     * Checks the condition before each idle and fails after 10 seconds; sleeping between idles
     * gives the IO thread time to answer.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Without a window the list is never laid out, so it is measured and laid out at 1080 by 600
     * to create the visible rows.
     */
    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 600)
    }

    /**
     * Scrolling first and laying out again makes sure a holder exists for the position before it
     * is looked up.
     */
    private fun holder(list: RecyclerView, position: Int): MyCollectRvAdapter.ViewHolder {
        list.scrollToPosition(position)
        layOut(list)
        return list.findViewHolderForAdapterPosition(position) as MyCollectRvAdapter.ViewHolder
    }

    @Test
    fun collectionsListPageByPageByTabAndCancelOpenAndReturn() {
        collect(statics, 3)
        collect(lives, 4)
        val controller = Robolectric.buildActivity(MyCollectActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!

        // The first page (10), then the next one when scrolled to the end.
        waitFor { activity.list.size == 10 }
        // A layout is needed before scrollBy can move the list at all.
        layOut(list)
        // Scrolling far past the end reaches the last row, which makes the screen ask for the
        // second page with the one remaining static item.
        list.scrollBy(0, 100_000)
        waitFor { activity.list.size == statics.size }
        assertEquals(statics.toSet(), activity.list.map { it.dataId }.toSet())

        // Cancelling one, after the tips dialog: gone on the server and from the list.
        val cancelled = activity.list[0].dataId
        holder(list, 0).binding.collectIv.performClick()
        (ShadowDialog.getLatestDialog() as TipsDialog).binding.confirmTv.performClick()
        waitFor { activity.list.size == statics.size - 1 }
        // The 10 remaining items span two pages of dataType 3 on the server, so pages 1 and 2 are
        // read and merged.
        val onServer = runBlocking { (1..2).flatMap { api.getCollectList(Constant.uid, 3, it).result.records } }
        assertEquals(activity.list.map { it.dataId }.toSet(), onServer.map { it.dataId }.toSet())
        assertEquals(false, onServer.any { it.dataId == cancelled })

        // Tapping one opens its details over all the loaded ones.
        holder(list, 2).binding.image.performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(WallpaperDetailActivity::class.java.name, details.component?.className)
        // The detail intent carries the tapped index and every loaded item, not only the tapped
        // one.
        assertEquals(2, details.getIntExtra("currentPosition", -1))
        val passed = details.getParcelableArrayListExtra<WallpaperBean>("currentWallpaperList")!!
        assertEquals(activity.list.size, passed.size)

        // The live tab lists the live ones.
        activity.findViewById<View>(R.id.tab2)!!.performClick()
        waitFor { activity.list.map { it.dataId }.toSet() == lives.toSet() }

        // "To wallpapers" answers 1101 with the tab's dataType.
        activity.findViewById<View>(R.id.toWallpapersTv)!!.performClick()
        assertEquals(1101, shadowOf(activity).resultCode)
        // The dataType extra is 4 because the live tab was chosen last.
        assertEquals(4, shadowOf(activity).resultIntent.getIntExtra("dataType", 0))
    }

    @Test
    fun aTabsAnswerThatArrivesAfterAnotherTabWasChosenIsDropped() {
        collect(statics, 3)
        collect(lives, 4)
        // Only create() runs first, so the observer is on the adapter before any list load can
        // notify it.
        val controller = Robolectric.buildActivity(MyCollectActivity::class.java).create()
        val activity = controller.get()
        var tab2 = false
        val shown = mutableListOf<List<String>>()
        activity.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { if (tab2) shown += activity.list.map { it.dataId } }
        })
        controller.start().resume() // asks for the static tab
        Thread.sleep(1000) // its answer is back and waits on the main looper
        // From here on every notified list is recorded; the static answer is still queued and only
        // runs when waitFor idles the looper, after the tab switch.
        tab2 = true
        activity.findViewById<View>(R.id.tab2)!!.performClick()
        waitFor { activity.list.map { it.dataId }.toSet() == lives.toSet() }
        // No list shown after the switch may hold a static id, so the late static answer was
        // dropped rather than drawn.
        assertTrue(shown.none { ids -> ids.any { it in statics } })
    }

    @Test
    fun withNothingCollectedTheEmptyStateShows() {
        val activity = Robolectric.buildActivity(MyCollectActivity::class.java).setup().get()
        val empty = activity.findViewById<View>(R.id.noResultLayout)!!
        // With nothing collected, the empty layout shows and the list stays empty.
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals(0, activity.list.size)
    }
}
