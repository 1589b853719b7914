/*
 * Robolectric tests that drive HomePageActivity's static and live wallpaper tabs against the
 * server that ServerRule provides. Small helpers find views inside a tab fragment, read its title
 * and content adapters, and tap a category title. The first test pages the static list, changes
 * server state through the API, pulls to refresh and checks the intent that opens the detail page,
 * then posts collect events. The second test points RetrofitClient at an unreachable address to
 * get the error state, then switches it back to the rule's server and retries. It then checks an
 * empty category and the widget banners that jump to a wallpaper tab.
 */
package com.prirovio.fundesktopcomponent.wallpaper

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.api.ApiService
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.deskComponent.view.WidgetsFragment
import com.prirovio.fundesktopcomponent.deskComponent.view.settle
import com.prirovio.fundesktopcomponent.homepage.HomePageActivity
import com.prirovio.fundesktopcomponent.login.ServerRule
import com.prirovio.fundesktopcomponent.login.waitUntil
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.util.EventBusCollectNotifyEvent
import com.prirovio.fundesktopcomponent.wallpaper.adapter.TitleAdapter
import com.prirovio.fundesktopcomponent.wallpaper.bean.WallpaperBean
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 3: the static and live wallpaper tabs of the home screen. */
@RunWith(RobolectricTestRunner::class)
class WallpaperTabsTest {
    /**
     * The second test reads the address through server.server.baseUrl() to switch back to this
     * server after a failure.
     */
    @get:Rule val server = ServerRule()

    /**
     * requireViewById throws instead of returning null, so a missing id fails at the lookup;
     * requireView also needs the fragment's view to exist.
     */
    private fun <T : View> Fragment.find(id: Int): T = requireView().requireViewById<T>(id)
    /**
     * The cast exposes TitleAdapter: itemCount is the number of categories and currentPosition is
     * the selected one.
     */
    private fun titles(tab: Fragment) = tab.find<RecyclerView>(R.id.rv_title).adapter as TitleAdapter
    private fun count(tab: Fragment) = tab.find<RecyclerView>(R.id.rv_content).adapter!!.itemCount
    /**
     * settle runs first so the row is laid out; findViewHolderForAdapterPosition gives null for
     * rows not in the layout, and the !! fails the test then. The click goes to ll_item inside the
     * row, not to the row view.
     */
    private fun tapTitle(tab: Fragment, position: Int) {
        settle()
        tab.find<RecyclerView>(R.id.rv_title).findViewHolderForAdapterPosition(position)!!
            .itemView.requireViewById<View>(R.id.ll_item).performClick()
    }

    @Test
    fun theStaticTabPagesRefreshesAndOpensTheDetail() {
        // setup() takes the activity through create, start and resume; single() asserts that the
        // static tab is the only fragment so far.
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        val tab = home.supportFragmentManager.fragments.single() as StaticWallpapersFragment
        // Waits for a logged-in uid, both static categories and the first page of content.
        waitUntil { Constant.uid.isNotEmpty() && titles(tab).itemCount == 2 && count(tab) > 0 }

        // Scrolling to the end of the first page of 风景 (8 wallpapers, 6 a page) loads the second.
        val content = tab.find<RecyclerView>(R.id.rv_content)
        // With the first page of 6 loaded, this is position 5; reaching it is what asks for page
        // 2, so the count becomes 8.
        content.scrollToPosition(count(tab) - 1)
        settle()
        waitUntil { count(tab) == 8 }

        // Pulling down reloads from the server: a collect made meanwhile shows in what opens.
        val first = wallpapers("s1").subList!![0]
        // first is the first wallpaper of page 1 of category s1. The suspending call runs on the
        // test thread, and its success is asserted before the refresh, so the server holds the
        // collect when the reload happens.
        runBlocking {
            RetrofitClient.getInstance().apiService.addCollect(ApiService.AddCollectBody(Constant.uid, first.id, first.resType, first.name)).success.let(::assertTrue)
        }
        val refresh = tab.find<SwipeRefreshLayout>(R.id.refreshLayout)
        // The listener sits in a private field with no getter, so reflection fetches it and calls
        // it the way a pull would. Setting isRefreshing first lets the wait below see the fragment
        // clear it when the reload ends.
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil { !refresh.isRefreshing }
        settle()
        // The reload replaced the list, so the view scrolls to the top and settles to lay out
        // holder 0 again.
        content.scrollToPosition(0)
        settle()
        content.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.img_view).performClick()
        // Robolectric records the started intent instead of launching it; nextStartedActivity
        // removes it, so the call at 83 sees only the next click's intent.
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(WallpaperDetailActivity::class.java.name, detail.component!!.className)
        val list = detail.getParcelableArrayListExtra("currentWallpaperList", WallpaperBean::class.java)!!
        // currentPosition indexes the list that was passed, and the entry there must be the
        // wallpaper collected above.
        assertEquals(first.id, list[detail.getIntExtra("currentPosition", -1)].id)
        // collectStatus 1 shows that the refresh fetched the collect made after the first load.
        assertEquals(1, list[0].collectStatus)
        assertEquals("s1", detail.getStringExtra("id"))
        assertTrue(detail.getBooleanExtra("isHomePage", false))

        // The detail page's uncollect reaches the list; a live wallpaper's event does not.
        EventBus.getDefault().post(EventBusCollectNotifyEvent(4, 1, 1))
        EventBus.getDefault().post(EventBusCollectNotifyEvent(3, 0, 0))
        // Each click builds a new intent, so this list shows the adapter's state after both
        // events.
        content.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.img_view).performClick()
        val again = shadowOf(home).nextStartedActivity.getParcelableArrayListExtra("currentWallpaperList", WallpaperBean::class.java)!!
        assertEquals(listOf(0, 0), again.take(2).map { it.collectStatus })
    }

    @Test
    fun theLiveTabShowsEmptyAndErrorStatesAndBannersLandOnTheirCategory() {
        // With the server away the tabs show the error state; its button retries.
        System.setProperty(RetrofitClient.SERVER_PROPERTY, "http://127.0.0.1:1/")
        // The activity is built while the address points at port 1 on loopback, where connections
        // are refused, so the first loads fail.
        val home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        home.binding.buttonLiveWallpapers.performClick()
        settle()
        // After the switch both tab fragments exist; filterIsInstance with single() asserts
        // exactly one of each.
        val static = home.supportFragmentManager.fragments.filterIsInstance<StaticWallpapersFragment>().single()
        val live = home.supportFragmentManager.fragments.filterIsInstance<LiveWallpapersFragment>().single()
        waitUntil { live.find<View>(R.id.errorLayout).visibility == View.VISIBLE }
        // The address goes back to the rule's server before the retries, so the reloads can
        // succeed.
        System.setProperty(RetrofitClient.SERVER_PROPERTY, server.server.baseUrl())
        // Both tabs failed, so each tab's retry button is clicked.
        static.find<View>(R.id.errorResultRefreshTv).performClick()
        live.find<View>(R.id.errorResultRefreshTv).performClick()
        waitUntil { titles(static).itemCount == 2 && count(static) > 0 }
        waitUntil { titles(live).itemCount == 3 && count(live) > 0 }
        assertEquals(View.GONE, live.find<View>(R.id.errorLayout).visibility)

        // 星空 has no wallpapers: the empty state shows instead of the list.
        tapTitle(live, 2)
        waitUntil { live.find<View>(R.id.noResultLayout).visibility == View.VISIBLE }
        // While the empty state shows, the list and its refresh layout are hidden.
        assertEquals(View.GONE, live.find<View>(R.id.refreshLayout).visibility)

        // The widgets tab's banners of type 2 and 3 switch to that tab on their category.
        home.binding.buttonWidgets.performClick()
        settle()
        val widgets = home.supportFragmentManager.fragments.filterIsInstance<WidgetsFragment>().single()
        val banners = widgets.find<RecyclerView>(R.id.topRecyclerView)
        // Waits for the four banners, then settles so the rows get laid out.
        waitUntil { banners.adapter!!.itemCount == 4 }
        settle()
        // Position 3 is scrolled into the layout before its holder is looked up.
        banners.scrollToPosition(3)
        settle()
        banners.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // The tab button is checked right after the click; the category's content arrives later,
        // hence the wait.
        assertTrue(home.binding.buttonLiveWallpapers.isChecked)
        waitUntil { titles(live).currentPosition == 1 && count(live) == 2 }

        home.binding.buttonWidgets.performClick()
        settle()
        // Position 2 is looked up without scrolling back; the !! fails the test if it has left the
        // layout.
        banners.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertTrue(home.binding.buttonStaticWallpapers.isChecked)
        waitUntil { titles(static).currentPosition == 1 && count(static) == 3 }
    }
}
