/*
 * Exercises MyWidgetsActivity, which lists the widgets saved in my_widget_list.json, marks those
 * the server treats as invalid, and either pins a new widget or, when opened with
 * EXTRA_APPWIDGET_ID, acts as the configure screen for one placed size. Each test writes the file
 * through CacheConfig, opens the screen and waits for its adapter, lays the RecyclerView out by
 * hand to get ViewHolders, and reads the file back with Gson to check what was persisted.
 * WidgetData.instance is shared, and its sizeType picks the size the configure screen lists.
 */
package com.prirovio.fundesktopcomponent.mine

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetData
import com.prirovio.fundesktopcomponent.deskComponent.component.AppWidget2x2
import com.prirovio.fundesktopcomponent.deskComponent.configure.CacheConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.login.bean.UserInfo
import com.prirovio.fundesktopcomponent.login.bean.UserInfoCache
import com.prirovio.fundesktopcomponent.mine.adapter.MyWidgetsRvAdapter
import com.prirovio.fundesktopcomponent.util.FileCache
import com.prirovio.fundesktopcomponent.util.GsonUtil
import com.prirovio.fundesktopcomponent.widget.TipsDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class MyWidgetsActivityTest {
    private lateinit var server: StandInServer
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = StandInServer(0).start()
        // The user is cached before any screen opens, so every test runs logged in.
        System.setProperty(RetrofitClient.SERVER_PROPERTY, server.baseUrl())
        // A logged-in user who is not a member.
        UserInfoCache.cache(context, UserInfo("u1", "13800000000", 1, null, 0, 0, 0, null))
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(RetrofitClient.SERVER_PROPERTY)
        // WidgetData.instance outlives each test, so the chosen bean and the size set for the
        // configure screen are cleared; otherwise a later test would open in configure mode for
        // 2x2.
        WidgetData.instance.widgetCustomBean = null
        WidgetData.instance.sizeType = null
    }

    private fun save(vararg beans: WidgetCustomBean) =
        CacheConfig.cache(context, "my_widget_list.json", beans.toList())

    /**
     * Reads back exactly what the screen last wrote, as a list of WidgetCustomBean.
     */
    private fun saved(): List<WidgetCustomBean> = GsonUtil.gson.fromJson(
        FileCache.readData(context, "my_widget_list.json"),
        object : TypeToken<ArrayList<WidgetCustomBean>>() {}.type
    )

    /** Starts the screen and waits until the list (after the server's invalid list) is shown. */
    private fun open(intent: Intent = Intent(context, MyWidgetsActivity::class.java)): Pair<MyWidgetsActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(MyWidgetsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The adapter is set only after the server's answer, so a non-null adapter means the list
        // is ready.
        waitFor { list.adapter != null }
        return activity to list
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Lays the list out tall enough for every row and returns the rows by the name they show. */
    private fun rows(list: RecyclerView): Map<String, MyWidgetsRvAdapter.ViewHolder> {
        // 20,000 pixels is tall enough to lay out every saved row at once, so each position has a
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20_000)
        // associate keeps the last holder for a name, so two rows showing the same name would
        // count as one key.
        return (0 until list.adapter!!.itemCount).associate {
            val holder = list.findViewHolderForAdapterPosition(it) as MyWidgetsRvAdapter.ViewHolder
            holder.binding.widgetNameTv.text.toString() to holder
        }
    }

    @Test
    fun savedWidgetsShowWithPreviewNameSizeAndState() {
        save(
            WidgetCustomBean("018", widgetName = "小时钟-1"),
            WidgetCustomBean("004", widgetName = "大时钟"),
            WidgetCustomBean("009", widgetName = "翻页时钟"), // withdrawn on the server
            WidgetCustomBean("003", widgetName = "全息日历", userRange = 2),
            WidgetCustomBean("005", widgetName = "双图"), // no photo chosen yet
        )
        val rows = rows(open().second)
        // The saved name 小时钟-1 is shown without its -1 suffix, and the withdrawn 009 is listed
        // under a placeholder name instead of its own.
        assertEquals(setOf("小时钟", "大时钟", "组件已失效", "全息日历", "双图"), rows.keys)

        val small = rows.getValue("小时钟").binding
        assertEquals("小号", small.tvSizeType.text)
        // A small widget's preview goes into the small layout, while the big one stays invisible.
        assertEquals(1, small.widgetLayoutSmall.childCount)
        assertEquals(View.INVISIBLE, small.widgetLayoutBig.visibility)
        assertEquals(View.VISIBLE, small.addTv.visibility)

        val big = rows.getValue("大时钟").binding
        assertEquals("大号", big.tvSizeType.text)
        assertEquals(1, big.widgetLayoutBig.childCount)

        val invalid = rows.getValue("组件已失效").binding
        assertEquals(View.VISIBLE, invalid.viewInvalid.visibility)
        assertEquals(View.GONE, invalid.addTv.visibility)

        // Members only, and the user is not a member: the overdue view lies over the preview.
        val overDue = rows.getValue("全息日历").binding
        // userRange 2 while the cached user is not a member, so the big layout holds the preview
        // plus one more view.
        assertEquals(2, overDue.widgetLayoutBig.childCount)
    }

    @Test
    fun aDeletedWidgetLeavesTheListAndTheFile() {
        save(WidgetCustomBean("018", widgetName = "小时钟"), WidgetCustomBean("004", widgetName = "大时钟"))
        val (_, list) = open()
        rows(list).getValue("大时钟").binding.deleteIv.performClick()
        val dialog = ShadowDialog.getLatestDialog() as TipsDialog
        dialog.binding.confirmTv.performClick()
        // Deleting happens only after the TipsDialog is confirmed, and the row count then drops to
        // one.
        waitFor { list.adapter!!.itemCount == 1 }

        assertEquals(setOf("小时钟"), rows(list).keys)
        assertEquals(listOf("小时钟"), saved().map { it.widgetName })

        // Deleting from the 2x2 list of the configure screen keeps the other sizes in the file.
        save(WidgetCustomBean("018", widgetName = "小时钟"), WidgetCustomBean("004", widgetName = "大时钟"))
        // With sizeType 2x2 and a widget id in the intent, the screen lists only the 2x2 entries.
        WidgetData.instance.sizeType = "2x2"
        val (_, small) = open(Intent(context, MyWidgetsActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7))
        rows(small).getValue("小时钟").binding.deleteIv.performClick()
        (ShadowDialog.getLatestDialog() as TipsDialog).binding.confirmTv.performClick()
        // The 2x2 list becomes empty, yet the file still holds the big widget, so only the deleted
        // entry is removed from it.
        waitFor { small.adapter!!.itemCount == 0 }
        assertEquals(listOf("大时钟"), saved().map { it.widgetName })
    }

    @Test
    fun addingFromTheListRequestsAPinForItsSize() {
        // The shadow manager refuses pin requests unless told they are supported.
        shadowOf(AppWidgetManager.getInstance(context)).setRequestPinAppWidgetSupported(true)
        save(WidgetCustomBean("018", widgetName = "小时钟"))
        val (_, list) = open()
        rows(list).getValue("小时钟").binding.addTv.performClick()

        // After the click one widget id is bound to AppWidget2x2, and the added bean becomes
        // WidgetData's current bean.
        val pinned = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, AppWidget2x2::class.java))
        assertEquals(1, pinned.size)
        assertEquals("小时钟", WidgetData.instance.widgetCustomBean?.widgetName)
    }

    @Test
    fun asConfigureScreenItListsThatSizeAndUpdatesTheWidget() {
        val manager = AppWidgetManager.getInstance(context)
        // Binding id 7 to AppWidget2x2 makes it look like a widget the host has already placed.
        shadowOf(manager).bindAppWidgetId(7, ComponentName(context, AppWidget2x2::class.java))
        save(WidgetCustomBean("018", widgetName = "小时钟"), WidgetCustomBean("004", widgetName = "大时钟"))
        WidgetData.instance.sizeType = "2x2" // set by AppWidget2x2 when the host places the widget
        val (activity, list) = open(
            Intent(context, MyWidgetsActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        )
        val rows = rows(list)
        assertEquals(setOf("小时钟"), rows.keys)
        rows.getValue("小时钟").binding.addTv.performClick()

        // As a configure screen it answers RESULT_OK with the same widget id and then finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(7, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        assertTrue(activity.isFinishing)
        // The saved widget now belongs to the placed widget.
        assertEquals(7, saved().single { it.widgetName == "小时钟" }.widgetId)
    }

    @Test
    fun aWidgetSavedAndPlacedUnderOneNameShowsOnceAsThePlacedOne() {
        // Both entries share code and name; one has widgetId -1 and the other widgetId 5.
        save(WidgetCustomBean("018", widgetId = -1, widgetName = "小时钟"), WidgetCustomBean("018", widgetId = 5, widgetName = "小时钟"))
        val (activity, list) = open()
        assertEquals(setOf("小时钟"), rows(list).keys)
        // rows() merges equal names, so listNew shows that the entry with widgetId -1 was really
        // dropped and only widgetId 5 kept.
        assertEquals(listOf(5), activity.listNew.map { it.widgetId })
    }

    @Test
    fun withNothingSavedTheEmptyStateShows() {
        val activity = Robolectric.buildActivity(MyWidgetsActivity::class.java).setup().get()
        // With nothing saved there is no list to wait for, so one idle runs the setup work before
        // the empty view is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_null_data)!!.visibility)
        assertFalse(activity.findViewById<View>(R.id.recyclerView)!!.isShown)
    }
}
