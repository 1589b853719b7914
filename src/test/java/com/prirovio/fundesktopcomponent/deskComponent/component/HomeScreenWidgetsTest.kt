/*
 * Drives the app's home-screen widget providers under Robolectric, with
 * ShadowSystemAppWidgetManager among its shadows. place() appends a WidgetCustomBean to
 * my_widget_list.json, leaves it in WidgetData.instance.widgetCustomBean and pins a widget of the
 * matching size, so the provider's update takes up the bean for the new id; the helpers then read
 * the views the AppWidgetManager shadow holds for that id. A tap is performClick followed by
 * idling the main looper, nightly events are the alarms each widget schedules, and launcher
 * rebuilds use the shadow's reconstruct call. ServerRule serves the backend calls of the
 * membership test, and reset() clears WidgetData's shared fields before each test.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.api.ApiService
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.base.BaseAppWidgetProvider
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetData
import com.prirovio.fundesktopcomponent.deskComponent.configure.CacheConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.homepage.HomePageActivity
import com.prirovio.fundesktopcomponent.login.ServerRule
import com.prirovio.fundesktopcomponent.login.VerifyCodeLoginDialogActivity
import com.prirovio.fundesktopcomponent.login.bean.UserInfo
import com.prirovio.fundesktopcomponent.login.waitUntil
import com.prirovio.fundesktopcomponent.mine.UserVipActivity
import com.prirovio.fundesktopcomponent.login.bean.UserInfoCache
import com.prirovio.fundesktopcomponent.login.logout
import com.prirovio.fundesktopcomponent.util.LunarCalender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSystemAppWidgetManager::class])
class HomeScreenWidgetsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val awm = AppWidgetManager.getInstance(app)
    /**
     * The saved list of widget settings that place() and saved() use and the providers redraw from
     * by widget id.
     */
    private val file = "my_widget_list.json"

    /**
     * Gives each test a backend for the requests the membership test makes.
     */
    @get:Rule
    val server = ServerRule()

    @Before
    fun reset() {
        // WidgetData.instance holds state outside any single test, so a pending bean or pending id
        // left by one test is cleared before it can be picked up by the next.
        WidgetData.instance.widgetCustomBean = null
        WidgetData.instance.overDueWidgetId = null
    }

    /** Saves the bean into my_widget_list.json as the customise screen does, then pins it. */
    private fun place(bean: WidgetCustomBean): Int {
        // A missing file reads as null, so the first placement starts a new list.
        val list = CacheConfig.read<WidgetCustomBean>(app, file) ?: arrayListOf()
        list.add(bean)
        CacheConfig.cache(app, file, list)
        // The provider's update takes this pending bean for the new id, writes the id into the
        // saved entry and clears the bean, as the first test checks.
        WidgetData.instance.widgetCustomBean = bean
        // Only a bean whose style maps to "2x4" goes to AppWidget2x4; any other or unknown style
        // goes to AppWidget2x2.
        val provider = if (WidgetConfig.widgetStyleMap[bean.widgetType] == "2x4") AppWidget2x4::class.java else AppWidget2x2::class.java
        // Both sizes start from app_widget2x2; the views the tests read come from the provider's
        // update for the returned id.
        return shadowOf(awm).createWidget(provider, R.layout.app_widget2x2)
    }

    /**
     * Fails the test through !! if nothing has been saved.
     */
    private fun saved() = CacheConfig.read<WidgetCustomBean>(app, file)!!

    /**
     * Searches the views the shadow holds for this widget; !! fails the test when they lack the
     * view.
     */
    private inline fun <reified T : View> find(id: Int, viewId: Int): T = shadowOf(awm).getViewFor(id).findViewById<T>(viewId)!!

    private fun text(id: Int, viewId: Int) = find<TextView>(id, viewId).text.toString()

    private fun tap(id: Int, viewId: Int) {
        // The click fires the view's pending intent as a broadcast; idling the main looper lets
        // the provider handle it and redraw before the caller asserts.
        find<View>(id, viewId).performClick()
        idleMainLooper()
    }

    private fun photo(name: String): String {
        val f = File(app.filesDir, "$name.png")
        // An all-black 100 × 100 RGB image written as PNG under filesDir; reusing a name
        // overwrites the earlier file.
        ImageIO.write(BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB), "png", f)
        return f.absolutePath
    }

    /** A photo (100 px, scaled by at most 0.2) and not the layout's 8 px placeholder art. */
    private fun hasBitmap(id: Int, viewId: Int) = ((find<ImageView>(id, viewId).drawable as? BitmapDrawable)?.bitmap?.width ?: 0) >= 20

    /** The nightly alarm scheduled for this widget and action. */
    private fun alarm(id: Int, action: String) =
        shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single {
            // Matches on the saved intent inside each alarm's PendingIntent, by its action and its
            // widget id extra, with -1 when the extra is absent. single fails when no alarm or
            // several alarms match, so each widget must hold exactly one alarm per action.
            val saved = shadowOf(it.operation).savedIntent
            saved.action == action && saved.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1) == id
        }

    private fun lunarToday(): String {
        val c = Calendar.getInstance()
        // Calendar months count from 0, so 1 is added before the lunar lookup.
        return LunarCalender().getLunarString(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
    }

    @Test
    fun placingRecordsTheNewIdAndLaterUpdatesDrawFromTheSavedList() {
        val id = place(WidgetCustomBean(widgetType = "015", widgetName = "木鱼-小号#1", fontColor = Color.RED))
        // The provider wrote the id the system assigned into the one saved entry and consumed the
        // pending bean.
        assertEquals(id, saved().single().widgetId)
        assertNull(WidgetData.instance.widgetCustomBean)
        assertEquals(Color.RED, find<TextView>(id, R.id.tv_info).currentTextColor)

        // The user's font colour changes in the saved list; the launcher's next update redraws by id.
        CacheConfig.cache(app, file, saved().onEach { it.fontColor = Color.BLUE })
        // An update broadcast aimed at AppWidget2x2 that carries only this id, as a launcher would
        // send it.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setComponent(ComponentName(app, AppWidget2x2::class.java))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        idleMainLooper()
        assertEquals(Color.BLUE, find<TextView>(id, R.id.tv_info).currentTextColor)
    }

    @Test
    fun clocksAndCalendarsDrawTodayInTheChosenColourAndFormat() {
        val now = Calendar.getInstance()
        val clock = place(WidgetCustomBean(widgetType = "018", widgetName = "时钟#1", fontColor = Color.RED, timeFormat = 24))
        assertEquals(View.VISIBLE, find<View>(clock, R.id.tc_time_24).visibility)
        assertEquals(View.GONE, find<View>(clock, R.id.tc_time_12).visibility)
        assertEquals(lunarToday(), text(clock, R.id.tv_lunar))
        assertEquals(Color.RED, find<TextView>(clock, R.id.week).currentTextColor)

        val bigClock = place(WidgetCustomBean(widgetType = "004", widgetName = "时钟大#1", timeFormat = 12))
        assertEquals(View.VISIBLE, find<View>(bigClock, R.id.tc_time_12).visibility)
        assertEquals(lunarToday(), text(bigClock, R.id.tv_lunar))

        val calendar = place(WidgetCustomBean(widgetType = "003", widgetName = "日历#1", fontColor = Color.BLUE))
        // Unpadded month/day; MONTH counts from 0, hence the + 1.
        assertEquals("${now.get(Calendar.MONTH) + 1}/${now.get(Calendar.DAY_OF_MONTH)}", text(calendar, R.id.tv_date))
        assertEquals(lunarToday(), text(calendar, R.id.tv_lunar))
        assertEquals(Color.BLUE, find<TextView>(calendar, R.id.tv_week).currentTextColor)

        // The grid: seven headers, a blank per weekday before the 1st, then every day, today marked.
        val factory = Robolectric.setupService(CalendarBigWidgetSetService::class.java)
            .onGetViewFactory(Intent().putExtra("fontColor", Color.BLUE))
        factory.onCreate()
        // The weekday of the 1st, with Sunday = 1 as Calendar numbers it.
        val first = (now.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }.get(Calendar.DAY_OF_WEEK)
        // 7 headers + (first − 1) blanks + the month's days: a 31-day month whose 1st is a Tuesday
        // (3) has 7 + 2 + 31 = 40 cells.
        assertEquals(7 + first - 1 + now.getActualMaximum(Calendar.DAY_OF_MONTH), factory.count)
        val cell = { i: Int -> factory.getViewAt(i) }
        // Day d sits at 7 + (first − 1) + (d − 1): with the 1st on a Tuesday, day 1 is cell 9,
        // after headers 0 to 6 and blanks 7 and 8.
        val todayAt = 7 + first - 2 + now.get(Calendar.DAY_OF_MONTH)
        assertEquals(R.layout.calendar_widget_item_now, cell(todayAt).layoutId)
        assertEquals(R.layout.calendar_widget_item, cell(0).layoutId)
        // apply inflates the RemoteViews into real views, so their text and colour can be read.
        val todayCell = cell(todayAt).apply(app, FrameLayout(app)).findViewById<TextView>(R.id.tv_date_item)!!
        assertEquals("${now.get(Calendar.DAY_OF_MONTH)}", todayCell.text.toString())
        assertEquals(Color.BLUE, todayCell.currentTextColor)
        // Cell 0 is the first header, which fits a grid that starts on Sunday, since the blanks
        // number DAY_OF_WEEK − 1.
        assertEquals("日", cell(0).apply(app, FrameLayout(app)).findViewById<TextView>(R.id.tv_date_item)!!.text.toString())

        val worker = place(WidgetCustomBean(widgetType = "017", widgetName = "打工#1", fontColor = Color.RED))
        assertEquals("${now.get(Calendar.MONTH) + 1}月${now.get(Calendar.DAY_OF_MONTH)}日", text(worker, R.id.tv_date))
        val bigWorker = place(WidgetCustomBean(widgetType = "016", widgetName = "打工大#1"))
        // Only that the update filled the state text is checked, not its wording.
        assertTrue(text(bigWorker, R.id.tv_state_info).isNotEmpty())
    }

    @Test
    fun theFirstWidgetIsRecordedWhenNoListIsSavedYet() {
        for ((type, provider) in listOf("018" to AppWidget2x2::class.java, "004" to AppWidget2x4::class.java)) {
            // Deleting the file before each pin covers the case place() never reaches: the
            // provider finds no saved list and must create one that holds just this widget.
            app.deleteFile(file)
            // The pending bean starts with widgetId 0; the assertion shows that the provider
            // replaced it with the real id.
            WidgetData.instance.widgetCustomBean = WidgetCustomBean(widgetType = type, widgetName = "时钟$type#1", widgetId = 0)
            val id = shadowOf(awm).createWidget(provider, R.layout.app_widget2x2)
            assertEquals(id, saved().single().widgetId)
        }
    }

    @Test
    fun theFlipClockPollsOnOneThreadHoweverOftenItIsUpdated() {
        repeat(2) { shadowOf(awm).createWidget(FlipPageClockWidget::class.java, R.layout.flip_page_clock_widget) }
        // Counts live threads that have any frame from FlipPageClockWidget or from classes whose
        // names extend it; two pins must still leave exactly one such thread.
        assertEquals(1, Thread.getAllStackTraces().keys.count { t -> t.stackTrace.any { it.className.startsWith(FlipPageClockWidget::class.java.name) } })
    }

    @Test
    @Config(qualifiers = "de")
    fun theFlipClockListsTheHoursOfTheTimeFormat() {
        val hours = { Robolectric.setupService(FlipPageClockWidgetHourSetService::class.java).onGetViewFactory(Intent()) }
        // No format chosen: a German device counts 24 hours.
        assertEquals(24, hours().count)
        // 12-hour time in the midnight hour starts at 12.
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "12")
        // The default zone is swapped and then restored in finally, so a failure here cannot shift
        // the clock for later tests.
        val zone = TimeZone.getDefault()
        try {
            // An offset of minus the current UTC hour puts local time in hour 0: at 15:xx UTC the
            // zone is −15 h, so the local time reads 00:xx.
            TimeZone.setDefault(SimpleTimeZone(-Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) * 3600000, "midnight"))
            // hours() builds a new factory on each call, so this one sees the new zone and the
            // 12-hour setting.
            val midnight = hours()
            assertEquals(12, midnight.count)
            assertEquals("12", midnight.getViewAt(0).apply(app, FrameLayout(app)).findViewById<TextView>(R.id.tv_flip_text)!!.text.toString())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun photoWidgetsShowTheChosenPhotos() {
        // For each type, every photo view paired with the resourceImgPathMap key its photo is
        // stored under.
        val slots = mapOf(
            "013" to listOf(R.id.iv_target_img to 21), "020" to listOf(R.id.iv_target_img to 25),
            "005" to listOf(R.id.iv_img01 to 29, R.id.iv_img02 to 31), "021" to listOf(R.id.iv_img01 to 35, R.id.iv_img02 to 37),
            "014" to listOf(R.id.iv_img01 to 41, R.id.iv_img02 to 43, R.id.iv_img03 to 45),
            "022" to listOf(R.id.iv_img01 to 61, R.id.iv_img02 to 63, R.id.iv_img03 to 65),
            "011" to listOf(R.id.iv_image to 53),
        )
        for ((type, views) in slots) {
            val id = place(WidgetCustomBean(widgetType = type, widgetName = "照片$type#1",
                resourceImgPathMap = HashMap(views.associate { it.second to photo("p${it.second}") })))
            for ((viewId, _) in views) assertTrue("$type shows its photo", hasBitmap(id, viewId))
        }

        // Three photos, stored under keys 0 to 2 for the carousel.
        val photos = (1..3).map { photo("c$it") }
        val carousel = place(WidgetCustomBean(widgetType = "023", widgetName = "轮播#1", carouseTime = 300000,
            resourceImgPathMap = HashMap(photos.withIndex().associate { it.index to it.value })))
        assertEquals(View.VISIBLE, find<View>(carousel, R.id.adapter_view_flipper_5).visibility)
        assertEquals(View.GONE, find<View>(carousel, R.id.adapter_view_flipper_1).visibility)
        // The carousel's factory is built directly, with the paths under dataList; a count of 3
        // and a view at the last index show that it serves every photo.
        val factory = Robolectric.setupService(SinglePhoto01CarouselWidgetSetService::class.java)
            .onGetViewFactory(Intent().putStringArrayListExtra("dataList", ArrayList(photos)))
        assertEquals(3, factory.count)
        assertNotNull(factory.getViewAt(2))

        // Four photos under keys 1 to 4; the checks cover the first and the tenth image view.
        val more = place(WidgetCustomBean(widgetType = "024", widgetName = "多图#1",
            resourceImgPathMap = HashMap((1..4).associateWith { photo("m$it") })))
        assertTrue(hasBitmap(more, R.id.iv_target_img_01))
        assertTrue(hasBitmap(more, R.id.iv_target_img_10))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aDeletedPhotoLeavesItsSlotToTheLayout() {
        // NATIVE graphics mode decodes files for real, so this path, which is never written,
        // yields no bitmap, whereas the legacy shadow can return a bitmap for unreadable input.
        val gone = File(app.filesDir, "gone.png").absolutePath
        for ((type, views) in mapOf("013" to listOf(R.id.iv_target_img to 21), "020" to listOf(R.id.iv_target_img to 25),
                "005" to listOf(R.id.iv_img01 to 29), "021" to listOf(R.id.iv_img01 to 35), "014" to listOf(R.id.iv_img01 to 41),
                "022" to listOf(R.id.iv_img01 to 61))) {
            val id = place(WidgetCustomBean(widgetType = type, widgetName = "照片$type#2",
                resourceImgPathMap = HashMap(views.associate { it.second to gone })))
            // Each slot must keep the layout's own small art rather than a decoded photo.
            for ((viewId, _) in views) assertFalse("$type without its photo", hasBitmap(id, viewId))
        }
        // The carousel factory must still return a view for an unreadable path instead of failing.
        assertNotNull(Robolectric.setupService(SinglePhoto01CarouselWidgetSetService::class.java)
            .onGetViewFactory(Intent().putStringArrayListExtra("dataList", arrayListOf(gone))).getViewAt(0))
        // One readable photo and one unreadable one: the bad key must not stop the good photo from
        // showing.
        val more = place(WidgetCustomBean(widgetType = "024", widgetName = "多图#2", resourceImgPathMap = hashMapOf(1 to photo("m1"), 2 to gone)))
        assertTrue(hasBitmap(more, R.id.iv_target_img_01))
    }

    /** The intent the collection view's adapter asks its service with; its field is named after the view's class. */
    private fun adapterIntent(id: Int, viewId: Int, field: String): Intent =
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField<Any>(find<View>(id, viewId), field), "getRemoteViewsServiceIntent")

    @Test
    fun eachCarouselAndCalendarAsksForItsOwnPhotosOrColour() {
        val carousels = (1..2).map { n ->
            val id = place(WidgetCustomBean(widgetType = "023", widgetName = "轮播#$n", carouseTime = 300000,
                resourceImgPathMap = hashMapOf(0 to photo("own$n"))))
            adapterIntent(id, R.id.adapter_view_flipper_5, "mRemoteViewsAdapter")
        }
        // filterEquals ignores extras, so the two intents must differ in action, data, type, class
        // or categories. A RemoteViewsService hands out one factory per filter-equal intent, so
        // equal intents would make the second widget share the first widget's photos.
        assertFalse(carousels[0].filterEquals(carousels[1]))
        val calendars = listOf(Color.RED, Color.BLUE).map {
            adapterIntent(place(WidgetCustomBean(widgetType = "003", widgetName = "日历#$it", fontColor = it)), R.id.grid_view, "mRemoteAdapter")
        }
        // The same must hold for two calendars that differ only in font colour.
        assertFalse(calendars[0].filterEquals(calendars[1]))
    }

    /** 1 while the ten photos slide in from the right (the first layout), -1 from the left. */
    private fun slide(id: Int): Float {
        // The layout animation sits on the grandparent of the first photo view, and mFromXValue is
        // read by reflection from the animation's private field.
        val layout = find<View>(id, R.id.iv_target_img_01).parent.parent as ViewGroup
        return ReflectionHelpers.getField(layout.layoutAnimation.animation as Animation, "mFromXValue")
    }

    @Test
    fun theScrollingAlbumSwapsItsLayoutEveryFourteenSecondsForEachWidget() {
        val paths = HashMap((1..2).associateWith { photo("s$it") })
        val a = place(WidgetCustomBean(widgetType = "024", widgetName = "多图#1", resourceImgPathMap = paths))
        val b = place(WidgetCustomBean(widgetType = "024", widgetName = "多图#2", resourceImgPathMap = paths))
        // The launcher updates the first again; it still swaps once per 14 s.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setComponent(ComponentName(app, AppWidget2x4::class.java))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(a)))
        idleMainLooper()
        // Records each widget's slide direction after the extra update and before the 14 s pass.
        val before = listOf(slide(a), slide(b))
        // Advances the main looper's clock by 14 s. Each widget must flip exactly once; a second
        // timer started by the extra update for a would flip it twice and leave it where it began.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14))
        assertEquals(before.map { -it }, listOf(slide(a), slide(b)))
    }

    @Test
    fun everyTypeDrawsItsBackgroundOrHidesItWhenTransparent() {
        // Each layout names its background view with one of these three ids.
        val bgIds = listOf(R.id.iv_bg_img, R.id.iv_bg_default, R.id.image_bg)
        // Keys 1 to 65 cover every photo key used in this class and all point at one file, so any
        // type finds an image at whichever key it reads.
        val paths = HashMap((1..65).associateWith { photo("bg") })
        for (type in WidgetConfig.widgetStyleMap.keys.filter { it != "009" && it != "019" }) {
            for (transparent in listOf(false, true)) {
                val id = place(WidgetCustomBean(widgetType = type, widgetName = "$type#$transparent", bgColor = Color.GREEN,
                    isBgTransparent = transparent, resourceImgPathMap = paths))
                val root = shadowOf(awm).getViewFor(id)
                // single requires exactly one of these ids in each layout.
                val bg = bgIds.mapNotNull { root.findViewById<ImageView>(it) }.single()
                assertEquals("$type transparent=$transparent", if (transparent) View.GONE else View.VISIBLE, bg.visibility)
                // The cast itself fails if an opaque background is not drawn as a bitmap.
                if (!transparent) assertNotNull(type, (bg.drawable as BitmapDrawable).bitmap)
            }
        }
    }

    @Test
    fun woodenFishCountTapsPerWidgetUntilTheNightlyAlarm() {
        val fish = place(WidgetCustomBean(widgetType = "015", widgetName = "木鱼#1"))
        val fortuna = place(WidgetCustomBean(widgetType = "010", widgetName = "财神木鱼#1"))
        tap(fish, R.id.rl_wooden_fish)
        tap(fish, R.id.rl_wooden_fish)
        tap(fortuna, R.id.rl_fortuna)
        assertEquals("今日2次", text(fish, R.id.tv_info))
        // Counts are kept per widget: two taps on one widget and one tap on the other read back
        // separately.
        assertEquals("今日1次", text(fortuna, R.id.tv_info))

        // Only the first widget's clear alarm fires; it resets that count to 0, and the next tap
        // starts again from 1.
        shadowOf(app.getSystemService(AlarmManager::class.java)).fireAlarm(alarm(fish, WoodenFishWidget.CLEAR_COUNT))
        idleMainLooper()
        assertEquals("今日0次", text(fish, R.id.tv_info))
        tap(fish, R.id.rl_wooden_fish)
        assertEquals("今日1次", text(fish, R.id.tv_info))
    }

    /** The launcher builds the widget anew from the views the system keeps for it, as after a restart. */
    private fun redraw(id: Int) = shadowOf(awm).reconstructWidgetViewAsIfPhoneWasRotated(id)

    /**
     * Fires the single alarm for this widget and action, then lets the provider handle the
     * broadcast.
     */
    private fun fire(id: Int, action: String) {
        shadowOf(app.getSystemService(AlarmManager::class.java)).fireAlarm(alarm(id, action))
        idleMainLooper()
    }

    private fun hasBackground(id: Int, viewId: Int = R.id.iv_bg_img) = find<ImageView>(id, viewId).drawable is BitmapDrawable

    @Test
    fun woodenFishKeepTheirTapColourAndBackgroundWhenTheLauncherRedraws() {
        // Each type's own clear action, since the two providers name theirs separately.
        val clear = mapOf("015" to WoodenFishWidget.CLEAR_COUNT, "010" to FortunaWoodenFishWidget.CLEAR_COUNT)
        for ((type, target) in listOf("015" to R.id.rl_wooden_fish, "010" to R.id.rl_fortuna)) {
            val id = place(WidgetCustomBean(widgetType = type, widgetName = "木鱼$type#1", fontColor = Color.RED))
            tap(id, target)
            // A tap after the rebuild must add to the earlier count, so the count cannot live only
            // in the views that were just rebuilt.
            redraw(id)
            tap(id, target)
            assertEquals(type, "今日2次", text(id, R.id.tv_info))
            assertEquals(type, Color.RED, find<TextView>(id, R.id.tv_info).currentTextColor)
            assertTrue(type, hasBackground(id))

            // After the clear alarm and another rebuild, one tap must read 1, and the colour and
            // background must survive both steps.
            fire(id, clear.getValue(type))
            redraw(id)
            tap(id, target)
            assertEquals(type, "今日1次", text(id, R.id.tv_info))
            assertEquals(type, Color.RED, find<TextView>(id, R.id.tv_info).currentTextColor)
            assertTrue(type, hasBackground(id))
        }

        // Each tap floats the copy text up once; earlier ones do not pile up.
        val fish = place(WidgetCustomBean(widgetType = "015", widgetName = "木鱼#2", copy = "功德+1"))
        repeat(3) { tap(fish, R.id.rl_wooden_fish) }
        // Three taps must leave one floating text child, so each tap replaces the text before it.
        assertEquals(1, find<ViewGroup>(fish, R.id.rl_love_text).childCount)
    }

    @Test
    fun tapSoundsAreReleasedOnceTheyHavePlayed() {
        // MediaInfo(100, 0) gives every loaded sound a 100 ms duration with no preparation delay,
        // so playback ends well within the 1 s idled below.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        val players = ArrayList<ShadowMediaPlayer>()
        // Collects each MediaPlayer the app creates, so the count shows one player per tap.
        ShadowMediaPlayer.setCreateListener { _, player -> players.add(player) }
        val fish = place(WidgetCustomBean(widgetType = "015", widgetName = "木鱼#1", audioResInt = R.raw.woodenfish_classic))
        val fortuna = place(WidgetCustomBean(widgetType = "010", widgetName = "财神木鱼#1", audioResInt = R.raw.woodenfish_crisp))
        tap(fish, R.id.rl_wooden_fish)
        tap(fortuna, R.id.rl_fortuna)
        assertEquals(2, players.size)
        assertTrue(players.all { it.state == ShadowMediaPlayer.State.STARTED })

        // Idling for 1 s lets both sounds complete; each player must then be released (END) and
        // removed from WidgetData's list.
        idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(players.all { it.state == ShadowMediaPlayer.State.END })
        assertTrue(WidgetData.instance.mediaPlayerList.isEmpty())
    }

    @Test
    fun switchesToggleOnEachTap() {
        val air = place(WidgetCustomBean(widgetType = "001", widgetName = "空调#1"))
        // Each pair of taps must flip the view and then flip it back.
        tap(air, R.id.ll_air_condition)
        assertEquals(View.INVISIBLE, find<View>(air, R.id.ll_wind).visibility)
        tap(air, R.id.ll_air_condition)
        assertEquals(View.VISIBLE, find<View>(air, R.id.ll_wind).visibility)

        for (type in listOf("006", "007")) {
            val incense = place(WidgetCustomBean(widgetType = type, widgetName = "香炉$type#1"))
            tap(incense, R.id.image)
            assertEquals(View.VISIBLE, find<View>(incense, R.id.iv_fire).visibility)
            tap(incense, R.id.image)
            assertEquals(View.INVISIBLE, find<View>(incense, R.id.iv_fire).visibility)
        }

        val fan = place(WidgetCustomBean(widgetType = "008", widgetName = "风扇#1"))
        tap(fan, R.id.fl_widget)
        assertEquals(View.VISIBLE, find<View>(fan, R.id.rl_fan_stop).visibility)
        assertEquals(View.GONE, find<View>(fan, R.id.rl_fan_running).visibility)
        tap(fan, R.id.fl_widget)
        assertEquals(View.VISIBLE, find<View>(fan, R.id.rl_fan_running).visibility)
    }

    @Test
    fun switchesKeepTheirLookAndTapWhenTheLauncherRedraws() {
        // Shared check. A tap after a rebuild must flip the view again, so the on/off state
        // outlives the rebuilt views. After the type's day alarm and another rebuild, one tap must
        // give the same look as the very first tap, so the alarm resets the state.
        fun check(type: String, target: Int, toggled: Int, newDay: String): Int {
            val id = place(WidgetCustomBean(widgetType = type, widgetName = "$type#1"))
            tap(id, target)
            val once = find<View>(id, toggled).visibility
            redraw(id)
            tap(id, target)
            assertNotEquals(type, once, find<View>(id, toggled).visibility)
            assertTrue(type, hasBackground(id))

            fire(id, newDay)
            redraw(id)
            tap(id, target)
            assertEquals(type, once, find<View>(id, toggled).visibility)
            assertTrue(type, hasBackground(id))
            return id
        }
        val air = check("001", R.id.ll_air_condition, R.id.ll_wind, BaseAppWidgetProvider.NEW_DAY)
        // The exact temperature text, trailing space included.
        assertEquals("❄23℃ ", text(air, R.id.tv_temperature))
        check("006", R.id.image, R.id.iv_fire, ElectIncenseBigWidget.NEW_DAY)
        check("007", R.id.image, R.id.iv_fire, ElectIncenseSmallWidget.NEW_DAY)
        check("008", R.id.fl_widget, R.id.rl_fan_running, FanWidget.NEW_DAY)
    }

    @Test
    fun answersBookNeverGivesTheSameAnswerTwiceInARow() {
        val book = place(WidgetCustomBean(widgetType = "002", widgetName = "答案之书#1"))
        val answers = AnswersBookInfo.loadData()
        // Starts empty, so the first answer only has to be one from the list.
        var last = ""
        repeat(30) {
            tap(book, R.id.rl_answer)
            val answer = text(book, R.id.tv_answer)
            assertTrue(answer, answer in answers)
            assertNotEquals(last, answer)
            last = answer
        }
    }

    @Test
    fun answersBookKeepsItsColourAndTapWhenTheLauncherRedraws() {
        val book = place(WidgetCustomBean(widgetType = "002", widgetName = "答案之书#1", fontColor = Color.RED))
        tap(book, R.id.rl_answer)
        val first = text(book, R.id.tv_answer)
        // After a rebuild, the next tap must still avoid the previous answer, so the last answer
        // is not kept only in the views.
        redraw(book)
        tap(book, R.id.rl_answer)
        assertNotEquals(first, text(book, R.id.tv_answer))
        assertEquals(Color.RED, find<TextView>(book, R.id.tv_answer).currentTextColor)
        assertTrue(hasBackground(book, R.id.iv_bg_default))

        // The nightly alarm shuts the book: the title again, in the chosen colour, and it still opens.
        fire(book, AnswersBookWidget.CLOSE_BOOK_EVENT)
        redraw(book)
        assertEquals("答案之书", text(book, R.id.tv_answer))
        assertEquals(Color.RED, find<TextView>(book, R.id.tv_answer).currentTextColor)
        assertTrue(hasBackground(book, R.id.iv_bg_default))
        tap(book, R.id.rl_answer)
        assertTrue(text(book, R.id.tv_answer) in AnswersBookInfo.loadData())
    }

    @Test
    fun charmsAndLotteryKeepTheirPictureAndTapAfterTheNightlyAlarm() {
        val charms = place(WidgetCustomBean(widgetType = "011", widgetName = "运势#1", resourceImgPathMap = hashMapOf(53 to photo("charm"))))
        // After the day alarm and a rebuild, the saved charm photo and the background must come
        // back.
        fire(charms, FortuneCharmsWidget.NEW_DAY)
        redraw(charms)
        assertTrue(hasBitmap(charms, R.id.iv_image))
        assertTrue(hasBackground(charms))

        // A charm picture that can no longer be read (decoded to null, as on a device) leaves the layout's own.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val lost = place(WidgetCustomBean(widgetType = "011", widgetName = "运势#2", resourceImgPathMap = hashMapOf(53 to File(app.filesDir, "gone.png").path)))
        // Some drawable must remain, meaning the view keeps the layout's image when decoding
        // yields null.
        assertNotNull(find<ImageView>(lost, R.id.iv_image).drawable)
        assertTrue(hasBackground(lost))

        val lottery = place(WidgetCustomBean(widgetType = "012", widgetName = "抽签#1"))
        fire(lottery, LotteryWidget.NEW_DAY)
        redraw(lottery)
        // The tap must still launch LotteryActivity after the day alarm and the rebuild.
        tap(lottery, R.id.lottery_img)
        assertEquals(LotteryActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun lotteryWidgetOpensLotteryActivityWhichDrawsAFortune() {
        val lottery = place(WidgetCustomBean(widgetType = "012", widgetName = "抽签#1"))
        tap(lottery, R.id.lottery_img)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(LotteryActivity::class.java.name, started.component!!.className)

        // The activity is built from the very intent the widget started, so any extras it carries
        // reach the activity.
        val activity = Robolectric.buildActivity(LotteryActivity::class.java, started).setup().get()
        activity.findViewById<View>(R.id.iv_lottery_box)!!.performClick()
        val result = activity.findViewById<TextView>(R.id.tv_signed_result)!!
        assertEquals(View.VISIBLE, result.visibility)
        // Tapping the box must reveal a result drawn from LotteryActivity.FORTUNES.
        assertTrue(result.text.toString() in LotteryActivity.FORTUNES)
    }

    @Test
    fun theNightlyAlarmIsSetForEachWidgetAndRedrawsTheDay() {
        val clock = place(WidgetCustomBean(widgetType = "018", widgetName = "时钟#1", fontColor = Color.RED))
        val calendar = place(WidgetCustomBean(widgetType = "003", widgetName = "日历#1", fontColor = Color.BLUE))
        // Each type schedules its own action; the clock's alarm repeats every
        // AlarmManager.INTERVAL_DAY.
        val clockAlarm = alarm(clock, ClockSmallWidget.NEW_DAY)
        assertEquals(AlarmManager.INTERVAL_DAY, clockAlarm.interval)
        val calendarAlarm = alarm(calendar, CalendarBigWidget.UPDATE_VIEW)

        // Stale text is written into the views first, so the checks below can pass only if the
        // alarms redrew them.
        find<TextView>(clock, R.id.tv_lunar).text = "昨天"
        find<TextView>(calendar, R.id.tv_date).text = "昨天"
        shadowOf(app.getSystemService(AlarmManager::class.java)).fireAlarm(clockAlarm)
        shadowOf(app.getSystemService(AlarmManager::class.java)).fireAlarm(calendarAlarm)
        idleMainLooper()
        val now = Calendar.getInstance()
        assertEquals(lunarToday(), text(clock, R.id.tv_lunar))
        assertEquals("${now.get(Calendar.MONTH) + 1}/${now.get(Calendar.DAY_OF_MONTH)}", text(calendar, R.id.tv_date))

        // A launcher that rebuilds each widget from the day's update still shows the chosen colours and photos.
        val worker = place(WidgetCustomBean(widgetType = "017", widgetName = "打工#1", fontColor = Color.RED))
        val bigWorker = place(WidgetCustomBean(widgetType = "016", widgetName = "打工大#1", fontColor = Color.RED))
        val single = place(WidgetCustomBean(widgetType = "020", widgetName = "照片#1", resourceImgPathMap = hashMapOf(25 to photo("day"))))
        // With views recreated on every update, a partial update would drop the colours and photos
        // set earlier; the flag is reset in finally so later tests get normal updates.
        shadowOf(awm).setAlwaysRecreateViewsDuringUpdate(true)
        try {
            for ((id, action) in listOf(clock to ClockSmallWidget.NEW_DAY, calendar to CalendarBigWidget.UPDATE_VIEW,
                    worker to WorkerCalendarSmallWidget.NEW_DAY, bigWorker to WorkerCalendarBigWidget.NEW_DAY, single to SinglePhoto02Widget.NEW_DAY)) {
                shadowOf(app.getSystemService(AlarmManager::class.java)).fireAlarm(alarm(id, action))
            }
            idleMainLooper()
        } finally {
            shadowOf(awm).setAlwaysRecreateViewsDuringUpdate(false)
        }
        assertEquals(Color.RED, find<TextView>(clock, R.id.week).currentTextColor)
        assertEquals(Color.BLUE, find<TextView>(calendar, R.id.tv_date).currentTextColor)
        assertEquals(Color.RED, find<TextView>(worker, R.id.tv_date).currentTextColor)
        assertEquals(Color.RED, find<TextView>(bigWorker, R.id.tv_state_info).currentTextColor)
        assertTrue(hasBitmap(single, R.id.iv_target_img))
    }

    @Test
    fun membersOnlyWidgetOfANonMemberLeadsToLoginThenToTheVipPage() {
        // Caches a signed-in user whom this test treats as a non-member for the widget below.
        UserInfoCache.cache(app, UserInfo("u1", "13800000000", 1, null, 0, 2, 0, null))
        val fish = place(WidgetCustomBean(widgetType = "015", widgetName = "木鱼#1", userRange = 2, fontColor = Color.RED))
        // Firing the clear alarm makes the provider redraw and show the overdue overlay on this
        // members-only widget.
        shadowOf(app.getSystemService(AlarmManager::class.java)).fireAlarm(alarm(fish, WoodenFishWidget.CLEAR_COUNT))
        idleMainLooper()
        assertEquals(View.VISIBLE, find<View>(fish, R.id.fl_overdue).visibility)

        tap(fish, R.id.rl_item)
        assertEquals(fish, WidgetData.instance.overDueWidgetId)
        val home = shadowOf(app).nextStartedActivity
        assertEquals(HomePageActivity::class.java.name, home.component!!.className)
        assertEquals(fish, home.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))

        // The home screen opens the page for that widget id once: its preview, then login or the VIP page.
        Robolectric.buildActivity(HomePageActivity::class.java, home).setup()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(OpenVIPWidgetActivity::class.java.name, open.component!!.className)
        // The home page clears the pending id it consumed, so it opens the widget's page only
        // once.
        assertNull(WidgetData.instance.overDueWidgetId)
        // Logged out before the page opens, so its open-VIP button must lead to login first.
        logout(app)
        val page = Robolectric.buildActivity(OpenVIPWidgetActivity::class.java, open).setup().get()
        val small = page.findViewById<FrameLayout>(R.id.fl_widget_small)!!
        // The preview arrives after setup, so the test waits for the one child before reading its
        // colour.
        waitUntil { small.childCount == 1 }
        assertEquals(Color.RED, small.getChildAt(0).findViewById<TextView>(R.id.tv_info)!!.currentTextColor)
        val openVip = page.findViewById<View>(R.id.tv_open_vip)!!
        openVip.performClick()
        waitUntil { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(VerifyCodeLoginDialogActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        // Registers a real visitor on the test server, so the uid cached next exists there.
        val uid = runBlocking {
            RetrofitClient.getInstance().apiService.userVisitor(ApiService.VisitorBody("wallpaperHouse", "test", "", "default", "1.0")).message
        }
        UserInfoCache.cache(app, UserInfo(uid, "13800000002", 1, null, 0, 2, 0, null))
        // The same button, now pressed with a user the server knows, must lead to UserVipActivity.
        openVip.performClick()
        waitUntil { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(UserVipActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }
}
