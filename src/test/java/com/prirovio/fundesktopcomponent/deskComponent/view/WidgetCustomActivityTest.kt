/*
 * Robolectric tests of WidgetCustomActivity, the screen that previews, edits, saves and pins
 * desktop widgets. Each test opens the screen through open(), which fetches the catalogue from the
 * server behind ServerRule, keeps the widgets of one size and passes them in the intent as
 * WidgetRvAdapter does. From there, page() swipes the banner to another widget, editor() binds the
 * current widget's editor rows, and tapItem() or direct clicks change the widget's bean and its
 * preview. The save button then writes to my_widget_list.json, pins a provider, or sends the user
 * to login or membership. WidgetData.instance is shared between tests, so it is cleared before
 * each one, and pickAndCrop() must follow the click that starts the photo picker.
 */
package com.prirovio.fundesktopcomponent.deskComponent.view

import android.Manifest
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.api.ApiService
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.deskComponent.adapter.BannerWidgetAdapter
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.*
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.*
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetData
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetsBean
import com.prirovio.fundesktopcomponent.deskComponent.component.AppWidget2x2
import com.prirovio.fundesktopcomponent.deskComponent.component.AppWidget2x4
import com.prirovio.fundesktopcomponent.deskComponent.configure.CacheConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.login.ServerRule
import com.prirovio.fundesktopcomponent.login.VerifyCodeLoginDialogActivity
import com.prirovio.fundesktopcomponent.login.bean.UserInfoCache
import com.prirovio.fundesktopcomponent.login.lastToast
import com.prirovio.fundesktopcomponent.login.waitUntil
import com.prirovio.fundesktopcomponent.mine.UserVipActivity
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.util.UCropActivity
import com.yalantis.ucrop.view.UCropView
import com.prirovio.fundesktopcomponent.widget.ShowAddWidgetToDesktopExplainDialog
import com.zhihu.matisse.ui.MatisseActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import android.app.PendingIntent
import android.os.Bundle
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class WidgetCustomActivityTest {
    /**
     * Its server answers every API call made here; the tutorial test also checks that a video URI
     * points at it.
     */
    @get:Rule
    val rule = ServerRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The cache file that CacheConfig writes saved widgets to; saved() reads it back.
     */
    private val file = "my_widget_list.json"

    @Before
    fun reset() {
        // The pin test asserts this singleton holds the pinned widget's bean, so a value left by
        // an earlier test must not carry over.
        WidgetData.instance.widgetCustomBean = null
        // Granted up front, so any check of these two permissions by the screen or the pickers
        // passes without a permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
    }

    /** The stand-in server's widget catalogue, every list of it. */
    private fun catalogue(): List<WidgetsBean> = runBlocking {
        val api = RetrofitClient.getInstance().apiService
        // Lists the categories for this app key, then fetches each category's widgets and flattens
        // them into one list; a null subList fails the test through the `!!`. The calls run inside
        // runBlocking.
        api.getCatalogList("wallpaperHouse_4").result.subList!!.flatMap { api.getWidgetsList(it.id).result.subList!! }
    }

    /** Opens the screen as WidgetRvAdapter does: the widgets of one size, the tapped one current. */
    private fun open(size: String, code: String): WidgetCustomActivity {
        // distinctBy keeps the first widget of each style code, so a style listed in two
        // categories shows only once in the banner.
        val list = catalogue().filter { WidgetConfig.widgetStyleMap[it.componentStyleCode] == size }
            .distinctBy { it.componentStyleCode }
        // currentPosition is the tapped code's index in the filtered list, or -1 if that code is
        // not of this size.
        val intent = Intent(app, WidgetCustomActivity::class.java)
            .putExtra("titleName", "热门")
            .putExtra("currentPosition", list.indexOfFirst { it.componentStyleCode == code })
            .putParcelableArrayListExtra("widgetList", ArrayList(list))
        // setup() runs create, start and resume; visible() attaches the window so views can be
        // laid out and clicked.
        val activity = Robolectric.buildActivity(WidgetCustomActivity::class.java, intent).setup().visible().get()
        // Runs the work the screen posted during startup before the test reads any views.
        idleMainLooper()
        return activity
    }

    private fun title(activity: Activity) = activity.requireViewById<TextView>(R.id.tv_title).text.toString()

    /**
     * `!!` fails the test if no widget is current or its editor list was never built.
     */
    private fun editors(activity: WidgetCustomActivity) = activity.currentWidgetVH!!.viewHolderList!!

    /** The current widget's editor of this type, after rv_custom has laid out (bound) every row. */
    private inline fun <reified T> editor(activity: WidgetCustomActivity): T {
        // A RecyclerView binds only rows that fit its laid-out height; the 5000-pixel height gives
        // room for all of them. first() throws if no editor of type T exists.
        layOut(activity.binding.rvCustom, 1000, 5000)
        return editors(activity).filterIsInstance<T>().first()
    }

    private fun layOut(view: View, width: Int, height: Int) {
        // EXACTLY specs force the given size whatever the view's layout params, so no real window
        // of that size is needed.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
    }

    /** Shows the banner page of the widget with this style code. */
    private fun page(activity: WidgetCustomActivity, type: String) {
        // realCount counts only the real pages, not the looping copies; first() throws if no page
        // has this widget type.
        val adapter = activity.binding.bannerWidget.adapter as BannerWidgetAdapter
        val index = (0 until adapter.realCount).first { adapter.getData(it).widgetCustomBean.widgetType == type }
        // A swipe: the banner reports a page only when it was scrolled to. Its looping pager holds a
        // copy of the last page first, so real page i is pager item i + 1.
        activity.binding.bannerWidget.setCurrentItem(index + 1, true)
        // Three seconds lets the smooth scroll end and the page-selected callback run, which swaps
        // currentWidgetVH and its editors.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
    }

    private fun logIn(membershipStatus: Int = 0) {
        val uid = runBlocking {
            // Registers a visitor with the server; the response's message field is used as the
            // uid.
            RetrofitClient.getInstance().apiService.userVisitor(ApiService.VisitorBody("wallpaperHouse", "test", "", "default", "1.0")).message
        }
        Constant.uid = uid
        // membershipStatus defaults to 0, which the members-only test uses to reach the membership
        // screen.
        UserInfoCache.cache(app, com.prirovio.fundesktopcomponent.login.bean.UserInfo(uid, "13800000002", 1, "", membershipStatus, 0, 0, null))
    }

    /**
     * The members-only test expects null here when nothing was saved.
     */
    private fun saved() = CacheConfig.read<WidgetCustomBean>(app, file)

    private fun photo(name: String): File {
        val f = File(app.filesDir, "$name.png")
        // Writes a 120 by 80 RGB PNG into the app's files directory.
        ImageIO.write(BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "png", f)
        return f
    }

    /** Answers the Matisse picker with these files, then finishes each crop it asks for. */
    private fun pickAndCrop(activity: WidgetCustomActivity, vararg files: File) {
        // The click made just before this call must have started the picker; it has to be the next
        // activity started for a result.
        val pickerRequest = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MatisseActivity::class.java.name, pickerRequest.intent.component!!.className)
        val picker = Robolectric.buildActivity(MatisseActivity::class.java, pickerRequest.intent).setup().get()
        // The real MatisseActivity is built and it, in turn, asks the system for content.
        val systemPick = shadowOf(picker).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, systemPick.intent.action)
        val answer = Intent()
        // One file goes in data; several go in ClipData, the first as the clip's raw URI and the
        // rest as added items, so b, c, d make a clip of three.
        if (files.size == 1) answer.data = Uri.fromFile(files[0])
        else answer.clipData = android.content.ClipData.newRawUri("", Uri.fromFile(files[0])).apply {
            files.drop(1).forEach { addItem(android.content.ClipData.Item(Uri.fromFile(it))) }
        }
        // The picker handles the system answer and finishes with its own result, which is then
        // forwarded to the widget screen.
        shadowOf(picker).receiveResult(systemPick.intent, Activity.RESULT_OK, answer)
        shadowOf(activity).receiveResult(pickerRequest.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // One crop per picked file: three files mean three crop activities, handled in turn.
        repeat(files.size) {
            val cropRequest = shadowOf(activity).nextStartedActivityForResult
            assertEquals(UCropActivity::class.java.name, cropRequest.intent.component!!.className)
            // visible() lets the crop view lay out, which the waitUntil below depends on.
            val crop = Robolectric.buildActivity(UCropActivity::class.java, cropRequest.intent).setup().visible().get()
            // Finish is tapped once the photo shows and is laid out in the crop view, as a user would.
            waitUntil { crop.requireViewById<UCropView>(R.id.ucrop).cropImageView.viewBitmap != null }
            // Gives the crop view's remaining posted work time to finish before Finish is tapped.
            settle()
            crop.requireViewById<View>(R.id.tv_finish).performClick()
            // Forwards the crop's result to the widget screen, which stores the cropped file for
            // the widget.
            shadowOf(activity).receiveResult(cropRequest.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
            idleMainLooper()
        }
    }

    /** Taps an item of an editor's list (laid out first: the editor rows sit in rv_custom). */
    private fun tapItem(list: androidx.recyclerview.widget.RecyclerView, position: Int, viewId: Int = View.NO_ID) {
        // findViewHolderForAdapterPosition returns null for rows not bound, and the `!!` fails the
        // test then; laying out 3000 by 200 first binds the rows that fit.
        layOut(list, 3000, 200)
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (viewId == View.NO_ID) item else item.requireViewById(viewId)).performClick()
        idleMainLooper()
    }

    /**
     * A drawable that is not a BitmapDrawable counts as width 0; only a bitmap wider than 8 pixels
     * counts as a photo.
     */
    private fun hasPhoto(imageView: ImageView) = ((imageView.drawable as? BitmapDrawable)?.bitmap?.width ?: 0) > 8

    @Test
    fun bannerPreviewsEachWidgetChosenFirstAndPagingLoadsItsEditors() {
        val activity = open("2x2", WidgetConfig.Wooden_Fish)
        val adapter = activity.binding.bannerWidget.adapter as BannerWidgetAdapter
        val codes = catalogue().map { it.componentStyleCode }.filter { WidgetConfig.widgetStyleMap[it] == "2x2" }.toSet()
        // The banner holds exactly the 2x2 style codes in the catalogue, each once.
        assertEquals(codes, (0 until adapter.realCount).map { adapter.getData(it).widgetCustomBean.widgetType }.toSet())
        // The tapped widget is banner page 0, even though open() passes it at its own list index.
        assertTrue(adapter.getData(0) is WoodenFishVH)
        assertEquals("木鱼", title(activity))
        assertEquals(6, activity.binding.rvCustom.adapter!!.itemCount)   // copy, font, bg, timbre, transparent, blank

        // Paging rebuilds the editor list: the fan has only two editor rows.
        page(activity, WidgetConfig.Fan)
        assertTrue(activity.currentWidgetVH is FanVH)
        assertEquals("风扇", title(activity))
        assertEquals("点击组件停止或开启转动", activity.binding.tvTip.text.toString())
        assertEquals(2, activity.binding.rvCustom.adapter!!.itemCount)

        // No tutorial video for this maker: the button says so.
        activity.requireViewById<View>(R.id.ll_right).performClick()
        // Without a manufacturer set, no tutorial video is found and a toast reports it.
        assertEquals("教程链接加载失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tutorialButtonPlaysTheServersVideoForTheMaker() {
        // With this manufacturer the server has a tutorial video to return.
        ShadowBuild.setManufacturer("Xiaomi")
        val activity = open("2x2", WidgetConfig.Fan)
        waitUntil {
            // Clicks again on each try, until the dialog with the player shows.
            activity.requireViewById<View>(R.id.ll_right).performClick()
            ShadowDialog.getLatestDialog() is ShowAddWidgetToDesktopExplainDialog
        }
        val dialog = ShadowDialog.getLatestDialog() as ShowAddWidgetToDesktopExplainDialog
        // The player's current media item was loaded from the server's URL.
        assertTrue(dialog.itemPlayer.currentMediaItem!!.localConfiguration!!.uri.toString().startsWith(rule.server.baseUrl()))
        dialog.binding.tvKnow.performClick()
    }

    @Test
    fun editorsChangeThePreviewAndTheBean() {
        val activity = open("2x2", WidgetConfig.Wooden_Fish)
        val fish = activity.currentWidgetVH as WoodenFishVH
        // Typing updates the bean and the preview text at once, with no save step.
        editor<CopyVH>(activity).binding.edtCopy.setText("平安+1")
        assertEquals("平安+1", fish.widgetCustomBean.copy)
        assertEquals("平安+1", fish.binding.tvCopy.text.toString())
        val fontColors = editor<FontColorVH>(activity).binding.rvFontColor
        // Font colour position 2 is #E28D03, applied to both the bean and the preview text.
        tapItem(fontColors, 2)
        assertEquals(Color.parseColor("#E28D03"), fish.widgetCustomBean.fontColor)
        assertEquals(Color.parseColor("#E28D03"), fish.binding.tvCopy.currentTextColor)
        val bg = editor<BgColorVH>(activity).binding.rvBackground
        tapItem(bg, 2)   // first colour after default and album
        assertEquals(Color.parseColor("#242933"), fish.widgetCustomBean.bgColor)
        val timbres = editor<TimbreVH>(activity).binding.rvTimbre
        // Timbre position 2 selects the crisp wooden-fish sound.
        tapItem(timbres, 2)
        assertEquals(R.raw.woodenfish_crisp, fish.widgetCustomBean.audioResInt)
        // The transparent switch hides the background image view as well as setting the flag.
        editor<TransparentBgVH>(activity).binding.switchTransparentBg.performClick()
        assertTrue(fish.widgetCustomBean.isBgTransparent)
        assertEquals(View.GONE, fish.binding.ivBgImg.visibility)

        page(activity, WidgetConfig.Clock_Small)
        val clock = activity.currentWidgetVH as ClockSmallVH
        editor<TimeFormatVH>(activity).binding.tvFormat24.performClick()
        assertEquals(24, clock.widgetCustomBean.timeFormat)
        // A TextClock uses format12Hour when the system is in 12-hour mode, so setting it to HH:mm
        // as well shows 24-hour time whatever that setting.
        assertEquals("HH:mm", clock.binding.tcTime.format12Hour.toString())

        page(activity, WidgetConfig.Single_Photo_01_Carousel)
        val carousel = activity.currentWidgetVH as SinglePhotoStyle01CarouselVH
        editor<CarouselTimeVH>(activity).binding.tvTime.performClick()
        val picker = ShadowDialog.getLatestDialog()
        picker.requireViewById<android.widget.NumberPicker>(R.id.number_picker).value = 5
        picker.requireViewById<View>(R.id.tv_finish).performClick()
        // The bean stores the carousel interval in milliseconds: 5 minutes gives 300000.
        assertEquals(5 * 60000, carousel.widgetCustomBean.carouseTime)

        // A second screen, opened for 2x4 widgets, alongside the first.
        val air = open("2x4", WidgetConfig.Air_Condition)
        val airVH = air.currentWidgetVH as AirConditionVH
        // Progress 10 gives a temperature of 26, shown with a leading snowflake and a trailing
        // space.
        editor<TemperatureVH>(air).binding.seekBar.progress = 10
        assertEquals("26", airVH.widgetCustomBean.temperature)
        assertEquals("❄26℃ ", airVH.binding.tvTemperature.text.toString())
        // Theme position 3 selects style 03's off image and makes the face view visible.
        tapItem(editor<AirConditionThemeVH>(air).binding.rvStyle, 3)
        assertEquals(R.mipmap.air_style_03_close, airVH.widgetCustomBean.airConditionStyleRes)
        assertEquals(View.VISIBLE, airVH.binding.ivFace.visibility)
        editor<ClickAudioVH>(air).binding.switchClickAudio.performClick()
        assertEquals(R.raw.air_condition_audio, airVH.widgetCustomBean.audioResInt)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun photosArePickedCroppedAndShown() {
        val activity = open("2x2", WidgetConfig.Single_Photo_01_Fixed)
        val fixed = activity.currentWidgetVH as SinglePhotoStyle01FixedVH
        editor<ReplacePhotoVH>(activity).itemView.performClick()
        pickAndCrop(activity, photo("a"))
        // The cropped photo's path is stored in the bean's path map under key 21.
        val path = fixed.widgetCustomBean.resourceImgPathMap!![21]!!
        assertTrue(File(path).exists())
        assertTrue(hasPhoto(fixed.binding.ivTargetImg))

        // Background from the album: picked, cropped, drawn.
        tapItem(editor<BgColorVH>(activity).binding.rvBackground, 1)
        pickAndCrop(activity, photo("bg"))
        assertTrue(File(fixed.widgetCustomBean.bgImagePath!!).exists())

        page(activity, WidgetConfig.Single_Photo_01_Carousel)
        val carousel = activity.currentWidgetVH as SinglePhotoStyle01CarouselVH
        tapItem(editor<SelectPhotoVH>(activity).binding.recyclerView, 0, R.id.item_layout)
        pickAndCrop(activity, photo("b"), photo("c"), photo("d"))
        assertEquals(3, carousel.widgetCustomBean.resourceImgPathMap!!.size)
        // Three photos give three map entries; the selector's list holds one more entry than the
        // photos, 4 for 3.
        assertEquals(4, editor<SelectPhotoVH>(activity).imagePathList.size)
    }

    @Test
    fun savingAppendsTheWidgetAndRefusesAPhotoWidgetWithoutPhotos() {
        // Saving needs a logged-in user; without one the screen opens the login activity instead.
        logIn()
        val activity = open("2x2", WidgetConfig.Wooden_Fish)
        editor<CopyVH>(activity).binding.edtCopy.setText("平安+1")
        // Time passes with no touch: the preview stays on the widget being edited.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3500))
        activity.binding.llSaveWidget.performClick()
        idleMainLooper()
        // A second save appends a second entry rather than replacing the first; names carry the
        // sequence numbers #1 and #2.
        activity.binding.llSaveWidget.performClick()
        idleMainLooper()
        assertEquals(listOf("木鱼-小号#1", "木鱼-小号#2"), saved()!!.map { it.widgetName })
        assertEquals("平安+1", saved()!![0].copy)
        assertEquals("热门", saved()!![0].widgetColumnName)

        page(activity, WidgetConfig.Single_Photo_01_Fixed)
        // The fixed photo widget still has no replaced photo, so saving is refused with a toast
        // and the saved count stays 2.
        activity.binding.llSaveWidget.performClick()
        idleMainLooper()
        assertEquals("请先更换照片", lastToast())
        assertEquals(2, saved()!!.size)
    }

    @Test
    @Config(shadows = [PinRecordingShadow::class])
    fun addingToTheDesktopPinsTheProviderOfItsSizeWhichDrawsTheCustomisation() {
        logIn()
        val awm = AppWidgetManager.getInstance(app)
        // Pinning is reported as supported, so saving goes on to request a pin.
        shadowOf(awm).setRequestPinAppWidgetSupported(true)
        val activity = open("2x4", WidgetConfig.Clock_Big)
        val clock = activity.currentWidgetVH as ClockBigVH
        // Font colour position 4 is #FF5F41, checked later in the drawn widget.
        tapItem(editor<FontColorVH>(activity).binding.rvFontColor, 4)
        activity.binding.llSaveWidget.performClick()
        idleMainLooper()
        assertEquals(listOf(ComponentName(app, AppWidget2x4::class.java)), PinRecordingShadow.pinned)
        assertEquals(clock.widgetCustomBean, WidgetData.instance.widgetCustomBean)

        // The launcher places it: the provider's update draws the saved bean.
        val id = shadowOf(awm).createWidget(AppWidget2x4::class.java, R.layout.app_widget2x4)
        assertEquals(id, saved()!!.single().widgetId)
        assertEquals(Color.parseColor("#FF5F41"), shadowOf(awm).getViewFor(id).requireViewById<TextView>(R.id.tv_lunar).currentTextColor)

        // A 2x2 widget is pinned through AppWidget2x2.
        val small = open("2x2", WidgetConfig.Fan)
        small.binding.llSaveWidget.performClick()
        idleMainLooper()
        // pinned accumulates every request, so the newest is last.
        assertEquals(ComponentName(app, AppWidget2x2::class.java), PinRecordingShadow.pinned.last())
    }

    @Test
    fun membersOnlyWidgetNeedsLoginThenMembership() {
        val loggedOut = open("2x4", WidgetConfig.Elect_Incense_Big)
        loggedOut.binding.llSaveWidget.performClick()
        // The login screen may start after the click returns, so the test waits for it.
        waitUntil { shadowOf(loggedOut).peekNextStartedActivity() != null }
        assertEquals(VerifyCodeLoginDialogActivity::class.java.name, shadowOf(loggedOut).nextStartedActivity.component!!.className)

        logIn()
        val activity = open("2x4", WidgetConfig.Elect_Incense_Big)
        // The VIP badge shows for this members-only widget.
        assertEquals(View.VISIBLE, activity.binding.ivVip.visibility)
        activity.binding.llSaveWidget.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(UserVipActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Neither the logged-out nor the non-member attempt writes the cache file.
        assertNull(saved())
    }
}

/** Records the providers the app asks the launcher to pin. */
@Implements(AppWidgetManager::class)
class PinRecordingShadow : ShadowAppWidgetManager() {
    companion object {
        /**
         * Shared by every shadow instance, so requests from all screens of a test land in one
         * list.
         */
        val pinned = mutableListOf<ComponentName>()
    }

    @Implementation
    override fun requestPinAppWidget(provider: ComponentName, extras: Bundle?, successCallback: PendingIntent?): Boolean {
        pinned.add(provider)
        // Reports the request as accepted with no launcher involved, so the app carries on as if
        // pinning began.
        return true
    }
}
