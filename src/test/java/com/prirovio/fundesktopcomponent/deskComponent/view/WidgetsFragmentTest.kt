/*
 * Robolectric tests drive WidgetsFragment against the ServerRule server: banners and categories
 * loading, tab following, pull-to-refresh, cache-first start, the retry page, adapter rebinding,
 * card and banner clicks, and the login gate on the my-widgets icon. openLoaded hosts the fragment
 * and blocks until the top list holds four banners and the file cache holds every category's
 * widgets, so most tests begin on a fully populated screen. To force network failure, some tests
 * point RetrofitClient.SERVER_PROPERTY at an address that does not answer. rv looks views up on
 * whatever fragment is current, so it keeps working after a test swaps in a new fragment.
 */
package com.prirovio.fundesktopcomponent.deskComponent.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.api.ApiService
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.deskComponent.adapter.WidgetListRvAdapter
import com.prirovio.fundesktopcomponent.deskComponent.adapter.WidgetRvAdapter
import com.prirovio.fundesktopcomponent.deskComponent.adapter.WidgetTabRvAdapter
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetsBean
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.login.ServerRule
import com.prirovio.fundesktopcomponent.login.VerifyCodeLoginDialogActivity
import com.prirovio.fundesktopcomponent.login.saveLogin
import com.prirovio.fundesktopcomponent.login.waitUntil
import com.prirovio.fundesktopcomponent.mine.MyWidgetsActivity
import com.prirovio.fundesktopcomponent.mine.WebActivity
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.util.FileCache
import com.prirovio.fundesktopcomponent.wallpaper.bean.TitleItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Runs on the JVM under Robolectric, so started activities are only recorded and must be read back
 * through shadowOf.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetsFragmentTest {
    /**
     * The rule's server supplies the data, and the last tests use its baseUrl and the SMS codes it
     * issued.
     */
    @get:Rule
    val rule = ServerRule()

    /**
     * Only openLoaded assigns this, so tests that skip openLoaded must not read it; a lateinit
     * read before assignment throws.
     */
    private lateinit var activity: FragmentHostActivity
    private lateinit var fragment: WidgetsFragment
    /**
     * Reads the fragment field at call time, so after the field is reassigned it finds views in
     * the new fragment; requireView throws if that fragment has no view yet.
     */
    private fun rv(id: Int) = fragment.requireView().requireViewById<RecyclerView>(id)

    /** Opens the widgets tab and waits until the banners and every category's widgets are in. */
    private fun openLoaded() {
        fragment = WidgetsFragment()
        activity = FragmentHostActivity.host(fragment)
        // Both conditions are needed: the banner count alone can be reached before the
        // per-category widget requests finish and reach FileCache. The == true turns a null cache,
        // meaning nothing written yet, into false instead of a pass.
        waitUntil {
            rv(R.id.topRecyclerView).adapter!!.itemCount == 4 &&
                FileCache.readWidgetsListData(activity)?.all { it.dataList != null } == true
        }
        settle()
    }

    /**
     * Scrolls before looking the holder up because findViewHolderForAdapterPosition gives null for
     * positions not laid out; the !! then fails the test instead of silently clicking nothing.
     */
    private fun clickItem(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        settle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun theTabShowsTheServersBannersAndCategoriesFollowsItsTabsRefreshesAndStartsFromTheCache() {
        openLoaded()
        val names = listOf("实用工具", "趣味互动", "照片相册")
        // The names must come in the server's order, and every category must carry at least one
        // widget.
        assertEquals(names, fragment.tabCategoryList.map { it.name })
        assertTrue(fragment.tabCategoryList.all { !it.dataList.isNullOrEmpty() })
        // Row 0 is the first category: its title and its inner list's item count must both match
        // that category.
        val row = rv(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("实用工具", row.requireViewById<TextView>(R.id.titleTv).text)
        assertEquals(fragment.tabCategoryList[0].dataList!!.size,
            row.requireViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        // Tapping a tab makes it current and brings its category to the top of the list.
        clickItem(rv(R.id.tabRecyclerView), 1)
        // A longer settle, because the list must finish moving to the tapped category before its
        // first visible position is checked.
        settle(2000)
        assertEquals(1, (rv(R.id.tabRecyclerView).adapter as WidgetTabRvAdapter).currentPosition)
        // First visible position 1 means the second category's row is now at the top, matching the
        // tapped tab.
        assertEquals(1, (rv(R.id.recyclerView).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())

        // Pulling refreshes the categories from the server.
        fragment.tabCategoryList.clear()
        // Emptying the list and both adapters first means the later size of 3 can only come from
        // the refresh, not from leftover data.
        rv(R.id.tabRecyclerView).adapter!!.notifyDataSetChanged()
        rv(R.id.recyclerView).adapter!!.notifyDataSetChanged()
        val refresh = fragment.requireView().requireViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Waits for both the three categories and the spinner to stop, so the refresh has fully
        // ended.
        waitUntil { fragment.tabCategoryList.size == 3 && !refresh.isRefreshing }

        // The next start shows the cached categories before (and without) the server.
        System.setProperty(RetrofitClient.SERVER_PROPERTY, "http://127.0.0.1:1/")
        fragment = WidgetsFragment()
        FragmentHostActivity.host(fragment)
        assertEquals(names, fragment.tabCategoryList.map { it.name })
        assertTrue(fragment.tabCategoryList.all { !it.dataList.isNullOrEmpty() })
    }

    @Test
    fun aFailedFirstLoadShowsTheRetryPageWhichLoadsTheCategories() {
        // A first load that cannot reach the server must end on the no-result page.
        System.setProperty(RetrofitClient.SERVER_PROPERTY, "http://127.0.0.1:1/")
        fragment = WidgetsFragment()
        FragmentHostActivity.host(fragment)
        val noResult = fragment.requireView().requireViewById<View>(R.id.noResultLayout)
        waitUntil { noResult.visibility == View.VISIBLE }

        // Points the app back at the rule's server before tapping retry, so the retry request
        // succeeds. The wait checks both that the categories arrived and that the retry page is
        // hidden again.
        System.setProperty(RetrofitClient.SERVER_PROPERTY, rule.server.baseUrl())
        fragment.requireView().requireViewById<View>(R.id.noResultRefreshTv).performClick()
        waitUntil { fragment.tabCategoryList.size == 3 && noResult.visibility == View.GONE }
    }

    @Test
    fun aRecycledCardOrRowShowsOnlyItsOwnCornerAndWidgets() {
        // A bare Fragment is hosted only to obtain an activity context for building adapters and a
        // parent list.
        val activity = FragmentHostActivity.host(androidx.fragment.app.Fragment())
        val parent = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        // The style goes into the third argument and the corner into the last. The id combines
        // both, so the four cards are distinct.
        val card = { style: String, corner: String? -> WidgetsBean("w$style$corner", "组件", style, null, 1, null, corner) }
        // Small and large cards, each with a corner badge and then without one.
        val cards = WidgetRvAdapter(activity, listOf(card("018", "c.png"), card("018", null), card("004", "c.png"), card("004", null)))
        // One holder is rebound at all four positions to mimic recycling. Even positions have a
        // corner and must show exactly one corner view; odd ones must show none. A badge left over
        // from the previous bind would make an odd position count 1.
        val holder = cards.onCreateViewHolder(parent, 0)
        for (i in 0..3) {
            cards.onBindViewHolder(holder, i)
            val shown = listOf(holder.binding.connerIv1, holder.binding.connerIv2).count { it.visibility == View.VISIBLE }
            assertEquals("card $i", if (i % 2 == 0) 1 else 0, shown)
        }

        // The second row has a null widget list. Binding it onto the holder that just showed row 0
        // must drop row 0's inner adapter.
        val rows = WidgetListRvAdapter(activity, listOf(TitleItem("1", "有", null, null, listOf(card("018", null))), TitleItem("2", "无", null, null, null)))
        val row = rows.onCreateViewHolder(parent, 0)
        rows.onBindViewHolder(row, 0)
        rows.onBindViewHolder(row, 1)
        assertNull(row.binding.recyclerView.adapter)
    }

    @Test
    fun aWidgetCardOpensTheCustomScreenWithTheWidgetsOfItsSize() {
        openLoaded()
        val inner = rv(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
            .requireViewById<RecyclerView>(R.id.recyclerView)
        // Taps the third widget of the first category through its own view holder in the row's
        // inner list.
        val tapped = fragment.tabCategoryList[0].dataList!![2]
        inner.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WidgetCustomActivity::class.java.name, intent.component!!.className)
        // The extra must be exactly this category's widgets whose style maps to the tapped
        // widget's size, in their original order. For example, if widgets 0 and 2 share a size and
        // widget 1 does not, the list is [0, 2] and currentPosition is 1.
        val list = intent.getParcelableArrayListExtra("widgetList", WidgetsBean::class.java)!!
        val size = WidgetConfig.widgetStyleMap[tapped.componentStyleCode]
        assertEquals(fragment.tabCategoryList[0].dataList!!.filter { WidgetConfig.widgetStyleMap[it.componentStyleCode] == size },
            list)
        assertEquals(tapped, list[intent.getIntExtra("currentPosition", -1)])
    }

    @Test
    fun topBannersOpenAPageAWidgetOrAskTheListener() {
        openLoaded()
        // Records each listener call as a type and id pair, so the order of the clicks can be
        // checked.
        val asked = ArrayList<Pair<Int, String>>()
        fragment.bannerListener = object : WidgetsFragment.OnBannerClickChangeListener {
            override fun onBannerClick(type: Int, id: String) {
                asked.add(type to id)
            }
        }
        val top = rv(R.id.topRecyclerView)

        // Banner 0 opens WebActivity straight away with its page URL.
        clickItem(top, 0)
        var intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        assertEquals("https://app.example/app_embed_wp/pages/problem/index", intent.getStringExtra("url"))

        clickItem(top, 1)
        // Unlike banner 0, this start happens some time after the click, so the test waits for it
        // before reading it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        intent = shadowOf(activity).nextStartedActivity
        assertEquals(WidgetCustomActivity::class.java.name, intent.component!!.className)
        // The custom screen gets a list holding only that banner's widget, with that widget
        // selected.
        assertEquals(listOf("w008"), intent.getParcelableArrayListExtra("widgetList", WidgetsBean::class.java)!!.map { it.id })
        assertEquals(0, intent.getIntExtra("currentPosition", -1))

        clickItem(top, 2)
        clickItem(top, 3)
        // Banners 2 and 3 are handed to the listener in click order, each with its type and id.
        assertEquals(listOf(2 to "s2", 3 to "l2"), asked)
    }

    @Test
    fun theMyWidgetsIconAsksForLoginFirst() {
        openLoaded()
        val icon = fragment.requireView().requireViewById<View>(R.id.myWidgetIv)
        // Tapped while logged out, so the login dialog activity must be started.
        icon.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(VerifyCodeLoginDialogActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)

        // Logs in through the real API: it sends a code, reads the code the rule issued for the
        // same number and type, then saves the returned token and user.
        runBlocking {
            val api = RetrofitClient.getInstance().apiService
            api.sendVerifyCode(ApiService.VerifyCodeBody("13700000003", Constant.GET_CODE_TYPE_LOGIN))
            val login = api.codeLogin(ApiService.CodeLoginBody("13700000003", rule.smsCode("13700000003", Constant.GET_CODE_TYPE_LOGIN)))
            saveLogin(activity, login.token, login.result)
        }
        // Logged in now, so the tap opens MyWidgetsActivity at once; the assertion needs no wait.
        icon.performClick()
        assertEquals(MyWidgetsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
