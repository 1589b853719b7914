/*
 * Robolectric tests of WallpaperDetailActivity against a StandInServer. They cover toggling the
 * preview, and loading the next page once scrolling reaches the end. They also cover closing on a
 * bad intent, saving an image and a video into MediaStore, and collecting and uncollecting with
 * the server, the icon and EventBus kept in step. The rest cover the login screen for a logged-out
 * user, sharing through a proxied WeChat API, and the VIP redirect for members-only wallpapers.
 * Tests that need a user call logInNewUser themselves. Teardown clears the injected WeChat API so
 * it cannot leak into later tests.
 */
package com.prirovio.fundesktopcomponent.wallpaper

import android.content.ComponentName
import android.content.Intent
import android.icu.util.Calendar
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.homepage.MyApplication
import com.prirovio.fundesktopcomponent.login.VerifyCodeLoginDialogActivity
import com.prirovio.fundesktopcomponent.mine.UserVipActivity
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.util.EventBusCollectNotifyEvent
import com.prirovio.fundesktopcomponent.util.LunarCalender
import com.prirovio.fundesktopcomponent.widget.LoadingDialog
import com.prirovio.fundesktopcomponent.widget.ShareDialog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class WallpaperDetailActivityTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = startStandInServer()
    }

    @After
    fun tearDown() {
        MyApplication.wxApi = null
        stopStandInServer(server)
    }

    /**
     * Collects each EventBusCollectNotifyEvent in the order it arrives. It must be registered with
     * the default EventBus and unregistered afterwards, or it keeps receiving events.
     */
    class CollectEvents {
        val events = mutableListOf<EventBusCollectNotifyEvent>()
        @Subscribe
        fun onEvent(event: EventBusCollectNotifyEvent) {
            events += event
        }
    }

    /**
     * Identifies the collect icon by the resource id its drawable was created from, as read
     * through the drawable's shadow.
     */
    private fun iconRes(page: com.prirovio.fundesktopcomponent.databinding.ItemWallpaperPreviewViewBinding) =
        shadowOf(page.ivCollection.drawable).createdFromResId

    @Test
    fun browsingPagesOnLoadsTheNextPageAtTheEndAndATapTogglesThePreview() {
        val first = wallpapers("s1")
        // Passing first as page hands the screen the result page that the list came from; the
        // end-of-list check below relies on the next request being page 2.
        val activity = startDetail(first.subList!!, page = first)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)!!
        assertEquals(first.subList!!.size, list.adapter!!.itemCount)

        val page = activity.page(0)
        // One tap hides the buttons and shows the time and lunar date; a second tap restores the
        // buttons and hides the date.
        page.imgView.performClick()
        assertEquals(View.GONE, page.buttonLayout.visibility)
        assertEquals(View.GONE, page.llSetWallpaper.visibility)
        assertEquals(View.VISIBLE, page.timeDate.visibility)
        val today = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence the +1; for 10 Feb 2024 the call is
        // getLunarString(2024, 2, 10).
        assertEquals(LunarCalender().getLunarString(today[Calendar.YEAR], today[Calendar.MONTH] + 1, today[Calendar.DATE]),
            page.tvLunar.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tip_layout)!!.visibility)
        page.imgView.performClick()
        assertEquals(View.VISIBLE, page.buttonLayout.visibility)
        assertEquals(View.GONE, page.timeDate.visibility)

        // swipe on half a page at a time until the last item comes in
        val step = list.height / 2
        while ((list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findLastVisibleItemPosition() < first.subList!!.size - 1) {
            list.scrollBy(0, step)
        }
        // Reaching the last item starts the load of page 2, which arrives asynchronously. The list
        // must then be page 1 followed by page 2, in that order.
        waitUntil("page 2") { list.adapter!!.itemCount > first.subList!!.size }
        assertEquals(first.subList!! + wallpapers("s1", 2).subList!!, activity.currentWallpaperList)
    }

    @Test
    fun withoutAStartPositionTheScreenSaysSoAndCloses() {
        // This intent has the list but no currentPosition, so the activity must finish with a
        // toast. The second intent has the position but no list, and must finish as well.
        val intent = Intent(RuntimeEnvironment.getApplication(), WallpaperDetailActivity::class.java)
            .putParcelableArrayListExtra("currentWallpaperList", ArrayList(wallpapers("s1").subList!!))
        val activity = Robolectric.buildActivity(WallpaperDetailActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals("数据传递失败", latestToastText())

        val noList = Intent(RuntimeEnvironment.getApplication(), WallpaperDetailActivity::class.java).putExtra("currentPosition", 0)
        assertTrue(Robolectric.buildActivity(WallpaperDetailActivity::class.java, noList).setup().get().isFinishing)
    }

    @Test
    fun savingPutsTheImageAndTheVideoIntoTheAlbum() {
        logInNewUser()
        grantMediaPermissions()
        val image = wallpapers("s1").subList!!.first { it.userRange == 1 }
        val video = wallpapers("l1").subList!!.first { it.userRange == 1 }

        for (wallpaper in listOf(image, video)) {
            // Reset on each pass so that the first save's toast cannot satisfy the second wait.
            ShadowToast.reset()
            val activity = startDetail(listOf(wallpaper))
            activity.page(0).llSave.performClick()
            // The save finishes in the background, and this exact toast text, including its \r\n,
            // marks it as done.
            waitUntil("the saved toast") { latestToastText() == "保存成功\r\n可在本地相册查看" }
        }
        // Exactly one insert per save, in order: the image into the images collection and then the
        // video into the video collection, each named after the last segment of its URL.
        val inserts = shadowOf(RuntimeEnvironment.getApplication().contentResolver).insertStatements
        assertEquals(listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI),
            inserts.map { it.uri })
        assertEquals(listOf(image.coverUrl!!.substringAfterLast("/"), video.videoUrl!!.substringAfterLast("/")),
            inserts.map { it.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) })
    }

    @Test
    fun collectingAndUncollectingReachTheServerTheIconAndTheEventBus() {
        logInNewUser()
        val wallpaper = wallpapers("s1").subList!![0]
        val activity = startDetail(listOf(wallpaper))
        val events = CollectEvents().also { EventBus.getDefault().register(it) }
        // Two overlapping requests each show the loading dialog; once both end, none is left up.
        repeat(2) { activity.showLoadingDialog() }
        repeat(2) { activity.dismissLoadingDialog() }
        assertTrue(ShadowDialog.getShownDialogs().none { it is LoadingDialog && it.isShowing })
        try {
            val page = activity.page(0)
            page.llCollection.performClick()
            // The collect finishes asynchronously; the first event is the signal to check the icon
            // and the server.
            waitUntil("the collect") { events.events.isNotEmpty() }
            assertEquals(R.mipmap.collected_success, iconRes(page))
            assertEquals(listOf(wallpaper.id), runBlocking {
                // The server's collection list, queried with the current uid, must now hold
                // exactly this wallpaper's id.
                RetrofitClient.getInstance().apiService.getCollectList(Constant.uid, 3, 1).result.records.map { it.dataId }
            })

            page.llCollection.performClick()
            waitUntil("the uncollect") { events.events.size == 2 }
            assertEquals(R.mipmap.collection, iconRes(page))
            // The two events differ only in their last field, 1 after collecting and 0 after
            // uncollecting; the first two fields stay 3 and 0.
            assertEquals(listOf(EventBusCollectNotifyEvent(3, 0, 1), EventBusCollectNotifyEvent(3, 0, 0)), events.events)
            assertTrue(runBlocking {
                RetrofitClient.getInstance().apiService.getCollectList(Constant.uid, 3, 1).result.records.isEmpty()
            })
        } finally {
            EventBus.getDefault().unregister(events)
        }
    }

    @Test
    fun collectingWithNoLoginStartsTheLogin() {
        val activity = startDetail(wallpapers("s1").subList!!)
        // No user is logged in, so the collect tap must open a login screen instead of reaching
        // the server.
        activity.page(0).llCollection.performClick()
        // the one-key login cannot run on this device, so the verification-code login opens
        waitUntil("the login screen") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals(ComponentName(activity, VerifyCodeLoginDialogActivity::class.java),
            shadowOf(activity).nextStartedActivityForResult.intent.component)
    }

    @Test
    fun sharingHandsTheLinkToWeChatWithEachEntrysSceneAndDouYinToItsStandIn() {
        val sent = mutableListOf<SendMessageToWX.Req>()
        // A dynamic proxy implements IWXAPI. It reports WeChat as installed and records each
        // sendReq. Any other method returns false if it returns a boolean and null otherwise, so
        // no real SDK call is made.
        MyApplication.wxApi = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, method, args ->
            when (method.name) {
                "isWXAppInstalled" -> true
                "sendReq" -> sent.add(args[0] as SendMessageToWX.Req)
                else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            }
        } as IWXAPI
        val wallpaper = wallpapers("s1").subList!![0]
        val activity = startDetail(listOf(wallpaper))

        activity.page(0).shareTv.performClick()
        val dialog = ShadowDialog.getLatestDialog() as ShareDialog
        assertTrue(dialog.isShowing)
        dialog.getBinding().wx.performClick()
        dialog.getBinding().wxFriends.performClick()
        // In the WeChat SDK, scene 1 is WXSceneTimeline and 0 is WXSceneSession, so the wx entry
        // shares to the timeline and wxFriends to a chat.
        assertEquals(listOf(1, 0), sent.map { it.scene })
        val link = "https://share.example/app_embed_wp/pages/share/index?url=bizhiwu://home&type=1&id=${wallpaper.id}&resType=3"
        // Both entries must share the same link, which carries this wallpaper's id.
        assertEquals(listOf(link, link), sent.map { (it.message.mediaObject as WXWebpageObject).webpageUrl })

        dialog.getBinding().doyin.performClick()
        // Here the third share entry only shows its not-installed toast.
        assertEquals("请先安装抖音", latestToastText())
    }

    @Test
    fun aMembersOnlyWallpaperSendsANonMemberToTheVipPageToSetOrSave() {
        logInNewUser()
        // userRange 2 marks a members-only wallpaper, and the newly logged-in user is not a
        // member.
        val membersOnly = wallpapers("s1").subList!!.first { it.userRange == 2 }
        val activity = startDetail(listOf(membersOnly))

        activity.page(0).llSetWallpaper.performClick()
        waitUntil("the VIP page") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ComponentName(activity, UserVipActivity::class.java), shadowOf(activity).nextStartedActivity.component)

        activity.page(0).llSave.performClick()
        waitUntil("the VIP page") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ComponentName(activity, UserVipActivity::class.java), shadowOf(activity).nextStartedActivity.component)
        // Both taps go straight to the VIP page without showing any dialog.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
    }
}
