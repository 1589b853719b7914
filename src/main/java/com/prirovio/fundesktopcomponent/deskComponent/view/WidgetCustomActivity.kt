/*
 * Runs a widget editor: a banner pages through preview holders built from the intent's widget
 * list, and the list below shows option rows for the selected preview. initWidgetVHList maps style
 * codes to holders kept in per-type fields, loadWidgetVHItem gives them to the banner, and each
 * page change calls loadCustomVH, which sets currentWidgetVH and binds lazily built option
 * holders. Image options go out to the album picker and return through onActivityResult in two
 * hops, pick then crop. Saving passes login and membership checks, appends the named bean to the
 * cached list and asks the launcher to pin it, passing the bean through the WidgetData singleton
 * until onDestroy clears it.
 */
package com.prirovio.fundesktopcomponent.deskComponent.view

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.databinding.ActivityWidgetCustomBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemAirConditionThemeBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemBgColorBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemBlankBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemCarouselTimeBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemClickAudioBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemCopyBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemFontColorBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemReplacePhotoBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemSelectPhotoBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemTemperatureBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemTimbreBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemTimeFormatBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemTransparentBgBinding
import com.prirovio.fundesktopcomponent.databinding.ItemAirConditionWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemAnswerBookWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemCalendar2x4WidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemClock2x2WidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemClock2x4WidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemDoublePhoto01WidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemDoublePhoto02WidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemElectIncenseBigWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemElectIncenseSmallWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemFanWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemFortunaCharmsWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemFortunaWoodenFishWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemLotteryWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemMorePhoto02CarouselWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemSinglePhoto01CarouselWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemSinglePhoto01FixedWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemSinglePhoto02WidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemThreePhoto01WidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemThreePhoto02WidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemTime2x2WidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemWoodenFishWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemWorkerCalendarBigWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemWorkerCalendarSmallWidgetBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.BannerWidgetAdapter
import com.prirovio.fundesktopcomponent.deskComponent.adapter.BaseAdapter
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.AirConditionThemeVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.BgColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.BlankVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.CarouselTimeVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.ClickAudioVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.CopyVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.FontColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.ReplacePhotoVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.SelectPhotoVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TemperatureVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TimbreVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TimeFormatVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TransparentBgVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.AirConditionVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.AnswerBookVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.CalendarBigVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.ClockBigVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.ClockSmallVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.DoublePhotoStyle01VH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.DoublePhotoStyle02VH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.ElectIncenseBigVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.ElectIncenseSmallVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.FanVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.FortunaWoodenFishVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.FortuneCharmsVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.LotteryVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.MorePhotoStyle02CarouselVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.SinglePhotoStyle01CarouselVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.SinglePhotoStyle01FixedVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.SinglePhotoStyle02VH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.ThreePhotoStyle01VH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.ThreePhotoStyle02VH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.TimeSmallVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.WoodenFishVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.WorkerCalendarBigVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.WorkerCalendarSmallVH
import com.prirovio.fundesktopcomponent.deskComponent.bean.ExplainBean
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetData
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetsBean
import com.prirovio.fundesktopcomponent.deskComponent.bean.checkShortcutPremission
import com.prirovio.fundesktopcomponent.deskComponent.bean.deviceManufacturer
import com.prirovio.fundesktopcomponent.deskComponent.component.AppWidget2x2
import com.prirovio.fundesktopcomponent.deskComponent.component.AppWidget2x4
import com.prirovio.fundesktopcomponent.deskComponent.component.WidgetPinResultReceiver
import com.prirovio.fundesktopcomponent.deskComponent.configure.CacheConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.RequestCode
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.login.LoginHelper
import com.prirovio.fundesktopcomponent.login.UserInfoMemberShipHelper
import com.prirovio.fundesktopcomponent.login.bean.UserInfoCache
import com.prirovio.fundesktopcomponent.mine.H5OpenVIPActivity
import com.prirovio.fundesktopcomponent.mine.UserVipActivity
import com.prirovio.fundesktopcomponent.util.AbScreenUtils
import com.prirovio.fundesktopcomponent.util.FileCache
import com.prirovio.fundesktopcomponent.util.GsonUtil
import com.prirovio.fundesktopcomponent.util.SharedPreferencesHelper
import com.prirovio.fundesktopcomponent.util.UCrop
import com.prirovio.fundesktopcomponent.util.UCropHelper
import com.prirovio.fundesktopcomponent.widget.MyToast
import com.prirovio.fundesktopcomponent.widget.ShowAddWidgetToDesktopExplainDialog
import com.prirovio.fundesktopcomponent.widget.TipsDialog
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.lang.reflect.Type
import kotlinx.coroutines.launch
import org.json.JSONObject

class WidgetCustomActivity : BaseActivity() {
    /**
     * Inflated in onCreate. Every view access below depends on it, including the option-holder
     * getters that inflate against rvCustom and initWidgetVHList, which inflates against
     * bannerWidget, so onCreate must have run first or the lateinit read throws.
     */
    lateinit var binding: ActivityWidgetCustomBinding

    /**
     * Read only by loadWidgetVHItem to pick the banner's gallery spacing. "2x2" and "2x4" are the
     * only values it handles; any other value, null included, leaves the banner without a gallery
     * effect.
     */
    var sizeType: String? = null
    /**
     * Stays null until the video-list request in onCreate returns a non-empty result. While it is
     * null, the toolbar's right button and the permission branch in createWidgetToDesktop show a
     * load-failure toast instead of the tutorial dialog.
     */
    private var explainPath: String? = null
    /**
     * Taken from the intent extra "titleName". It is written into each saved bean as
     * widgetColumnName and sent as widgetColumnName in both analytics events, so it is null in all
     * three places when the extra is missing.
     */
    var titleName: String? = null
    /**
     * Holds the holder whose options are on screen. Only loadCustomVH assigns it, and always from
     * one of the per-type fields below. The save button, the VIP result handler and the
     * bind-permission retry in onActivityResult all read it, so it is null until a recognised page
     * has been selected.
     */
    var currentWidgetVH: BaseWidgetVH? = null

    //编辑数据holder
    private var lotteryVH:LotteryVH?=null
    /**
     * Each per-type field holds the holder most recently created for its style code by
     * initWidgetVHList. loadCustomVH, cacheAndSaveToMyWidget and onActivityResult all go through
     * these fields rather than through the holder a page passes in. If the intent list carried the
     * same style code twice, both pages would therefore work on the second holder.
     */
    private var fanVH: FanVH? = null
    private var airConditionVH: AirConditionVH? = null
    private var answerBookVH: AnswerBookVH? = null
    private var electIncenseBigVH: ElectIncenseBigVH? = null
    private var electIncenseSmallVH: ElectIncenseSmallVH? = null
    private var woodenFishVH: WoodenFishVH? = null
    private var fortuneCharmsVH: FortuneCharmsVH? = null
    private var calendarBigVH: CalendarBigVH? = null
    private var workerCalendarSmallVH: WorkerCalendarSmallVH? = null
    private var workerCalendarBigVH: WorkerCalendarBigVH? = null
    private var timeSmallVH: TimeSmallVH? = null
    private var clockSmallVH: ClockSmallVH? = null
    private var clockBigVH: ClockBigVH? = null


    // 单图展示
    private var singlePhotoStyle01CarouselVH: SinglePhotoStyle01CarouselVH? = null
    private var singlePhotoStyle01FixedVH: SinglePhotoStyle01FixedVH? = null
    private var singlePhotoStyle02VH: SinglePhotoStyle02VH? = null
    // 双图展示
    private var doublePhotoStyle01VH: DoublePhotoStyle01VH? = null
    private var doublePhotoStyle02VH: DoublePhotoStyle02VH? = null
    // 三图展示
    private var threePhotoStyle01VH: ThreePhotoStyle01VH? = null
    private var threePhotoStyle02VH: ThreePhotoStyle02VH? = null
    // 多图展示
    private var morePhotoStyle02CarouselVH: MorePhotoStyle02CarouselVH? = null
    // 经文木鱼
    private var fortunaWoodenFishVH: FortunaWoodenFishVH? = null

    companion object {
        /**
         * Request code used both by createWidgetToDesktop and by requestWidgetPermission when they
         * open the system bind-permission screen. onActivityResult matches on it to retry the pin
         * once the user grants access.
         */
        private const val REQUEST_BIND_APPWIDGET = 1001
    }

    // On result code 1100, members-only widgets send non-members to the VIP page
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == 1100) {
                // The check reads currentWidgetVH when the result arrives, so it applies to
                // whichever widget is selected at that moment. Only holders whose userRange is 2
                // lead anywhere from here.
                if (currentWidgetVH?.widgetCustomBean?.userRange == 2){
                    // A missing cache makes membershipStatus null, which is not 0. A logged-out
                    // user is therefore not sent to the VIP page from this handler.
                    val userInfo = UserInfoCache.getCache(this)
                    if (userInfo?.membershipStatus == 0){
                        jumpToVipOpenActivity()
                    }
                }
            }
        }

    /**
     * Order matters here. The binding must exist before the layout manager, blankVH and the click
     * listeners are set up, and both coroutines are started only after the views exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        customColorMode(this, "#F3F5F7", true)

        binding = ActivityWidgetCustomBinding.inflate(mLayoutInflater).also {
            setContentView(it.root)
        }

        // The manager is set once here. loadCustomVH later swaps only the adapter, so this layout
        // manager stays in place across every page change.
        binding.rvCustom.layoutManager = LinearLayoutManager(mContext)

        // blankVH is built once against rvCustom and shared. loadCustomVH appends it to the
        // wooden-fish option lists, so it must be assigned before the first page is selected or
        // the lateinit read throws.
        val blankViewBind = CustomItemBlankBinding.inflate(mLayoutInflater, binding.rvCustom, false)
        blankVH = BlankVH(blankViewBind)

        binding.toolbar.onLeftClick = {
            finish()
        }

        // The explain dialog can only open once explainPath has loaded. release is wired to
        // dismiss, so each dialog instance runs it when it closes.
        binding.toolbar.onRightClick = {
            if (explainPath != null) {
                // The path is passed as a string when the dialog is built, so a later change to
                // explainPath does not affect a dialog that is already showing.
                val dialog = ShowAddWidgetToDesktopExplainDialog(mContext, explainPath!!)
                dialog.setOnDismissListener {
                    dialog.release()
                }
                dialog.show()
            } else {
                Toast.makeText(mContext, "教程链接加载失败", Toast.LENGTH_SHORT).show()
            }
        }

        // There are three outcomes. With no cached user, one-key login starts and its callback
        // takes over. For a widget whose userRange is 2, the membership lookup runs and its
        // callback takes over. Otherwise the widget is saved straight away.
        binding.llSaveWidget.setOnClickListener {
            if (UserInfoCache.getCache(this) == null) {
                // A new LoginHelper is built on each tap and bound to lifecycleScope, so its work
                // ends with the activity.
                val loginHelper = LoginHelper(lifecycleScope)
                loginHelper.startOneKeyLogin(this, WidgetCustomActivityLoginCallback(this))
            } else {
                if (this.currentWidgetVH?.widgetCustomBean?.userRange == 2) {
                    val membershipHelper = UserInfoMemberShipHelper(lifecycleScope)
                    membershipHelper.getMemberShip(this, WidgetCustomActivityMemberShipCallback(this))
                    // The early return keeps cacheAndSaveToMyWidget from running here. For widgets
                    // with userRange 2, saving happens only through the membership callback.
                    return@setOnClickListener
                }

                // Free widgets reach this only for a logged-in user. The save itself is launched
                // in a coroutine, so this call returns at once.
                cacheAndSaveToMyWidget()
            }

        }

        // currentPosition falls back to 0 when the extra is absent. Both values are handed
        // unchanged to loadWidgetList.
        val currentPosition = intent.getIntExtra("currentPosition", 0)
        // IntentCompat reads the typed parcelable list the same way on every API level. A missing
        // extra gives null.
        val widgetList = IntentCompat.getParcelableArrayListExtra(intent, "widgetList", WidgetsBean::class.java)
        titleName = intent.getStringExtra("titleName")
        // Runs on lifecycleScope, so list loading is cancelled together with the activity and
        // finishes after onCreate has returned, not inside it.
        lifecycleScope.launch {
            loadWidgetList(widgetList, currentPosition)
        }

        // 按设备厂商获取添加桌面组件的教程视频地址
        lifecycleScope.launch {
            // Stays null in three cases: no manufacturer branch matches, the request throws, or
            // the response carries no result list.
            var resultList: List<ExplainBean>? = null

            try {
                // The device manufacturer string is matched case-insensitively against four names,
                // in order, and the first match picks the query value. Any other device gets null
                // and makes no network request.
                val baseResultBean = when {
                    deviceManufacturer.contains("xiaomi", true) -> {
                        RetrofitClient.getInstance().getApiService().getVideoList("xiaomi")
                    }
                    deviceManufacturer.contains("vivo", true) -> {
                        RetrofitClient.getInstance().getApiService().getVideoList("vivo")
                    }
                    deviceManufacturer.contains("huawei", true) -> {
                        RetrofitClient.getInstance().getApiService().getVideoList("huawei")
                    }
                    deviceManufacturer.contains("oppo", true) -> {
                        RetrofitClient.getInstance().getApiService().getVideoList("oppo")
                    }
                    else -> {
                        null
                    }
                }
                // Any exception from the request, network failures included, is swallowed by the
                // catch below. That leaves resultList null and explainPath unchanged.
                resultList = baseResultBean?.result
            } catch (ignored: Exception) {
            }

            // Only the first entry's videoUrl is used. An empty list leaves explainPath null, so
            // the tutorial paths keep showing the failure toast.
            if (resultList?.isNotEmpty() == true) {
                // This URL becomes the tutorial path used by both the toolbar dialog and
                // createWidgetToDesktop.
                explainPath = resultList[0].videoUrl
            }
        }

    }

    /**
     * 按会员类型跳转到对应的开通会员页面
     */
    fun jumpToVipOpenActivity() {
        // The cached membership type picks the destination. One specific type string opens the H5
        // page; every other value, null included, opens UserVipActivity.
        if (UserInfoCache.getMembershipType(this) == "CMCC_USER") {
            // The extras carry the cached mobile number, which is null when no user is cached, and
            // TAG as the previous page.
            startActivity(
                Intent(this, H5OpenVIPActivity::class.java).putExtra("mobile", UserInfoCache.getCache(this)?.mobile)
                    .putExtra("prevPage", TAG)
            )
        } else {
            startActivity(
                Intent(this, UserVipActivity::class.java).putExtra("prevPage", TAG)
            )
        }
    }

    //保存到我的组件，并添加到桌面
    fun cacheAndSaveToMyWidget() {

        // All of the work runs in one coroutine on lifecycleScope. It reads the saved list, picks
        // the branch for the current holder, validates photos where needed, names and caches the
        // bean, then requests the pin and shows a toast. A return from a validation branch ends
        // the coroutine with nothing cached.
        lifecycleScope.launch {
            // Only the createWidgetToDesktop return value sets this. It stays false on every
            // validation exit and whenever the current holder's type has no branch.
            var isCreateSuccess = false
            // Starts empty, so a missing or empty cache still gives a valid list for the new bean
            // to be appended to.
            var myList = ArrayList<WidgetCustomBean>()

            //有缓存
            if (CacheConfig.isHaveCache(mContext, CacheConfig.MY_WIDGET_LIST)) {
                Log.e(TAG, "cacheAndSaveToMyWidget: 有缓存")
                // An empty file string is treated like no cache and yields null rather than being
                // handed to Gson.
                val listStr = FileCache.readData(mContext, CacheConfig.MY_WIDGET_LIST)
                val list: ArrayList<WidgetCustomBean>? = if (listStr.isEmpty()) {
                    null
                } else {
                    // The TypeToken subclass keeps the generic element type, so Gson builds
                    // WidgetCustomBean objects instead of untyped maps.
                    val type: Type = object : TypeToken<ArrayList<WidgetCustomBean>>() {}.type
                    GsonUtil.gson.fromJson(listStr, type)
                }
                // Entries are copied into myList one by one, in stored order, so the list that is
                // written back starts as everything previously saved.
                list?.let {
                    list.forEach { bean ->
                        myList.add(bean)
                    }
                }
            }


            //按当前组件类型更新名称和缓存，并添加到桌面
            // Dispatch uses the runtime type of currentWidgetVH, but
            // each branch then reads its own field with !!. That field must already be assigned
            // while its type is current, or the branch throws. A type with no branch here falls
            // through with isCreateSuccess still false, and nothing is cached or created.
            when (currentWidgetVH) {
                is WoodenFishVH -> {
                    // updateWidgetNameAndCache must come before createWidgetToDesktop. It stamps
                    // the name and column onto the same bean that is then handed to the launcher
                    // request, and it writes the cache even if the pin later fails.
                    updateWidgetNameAndCache(woodenFishVH!!, "木鱼-小号", myList)
                    isCreateSuccess = createWidgetToDesktop(mContext,
                        woodenFishVH?.widgetCustomBean)
                }

                is FortunaWoodenFishVH -> {
                    // The money wooden fish follows the same name, cache and pin sequence, with
                    // its own name prefix and its own widgetType count.
                    updateWidgetNameAndCache(fortunaWoodenFishVH!!, "财神木鱼-小号", myList)
                    isCreateSuccess = createWidgetToDesktop(mContext,
                        fortunaWoodenFishVH?.widgetCustomBean)
                }

                is AnswerBookVH -> {
                    updateWidgetNameAndCache(answerBookVH!!, "答案之书-小号", myList)
                    isCreateSuccess = createWidgetToDesktop(mContext,
                        answerBookVH?.widgetCustomBean)
                }

                is FanVH -> {
                    updateWidgetNameAndCache(fanVH!!, "风扇-小号", myList)
                    isCreateSuccess = createWidgetToDesktop(mContext,
                        fanVH?.widgetCustomBean)
                }

                is LotteryVH -> {
                    updateWidgetNameAndCache(lotteryVH!!, "抽奖-小号", myList)
                    isCreateSuccess = createWidgetToDesktop(mContext,
                        lotteryVH?.widgetCustomBean)
                }

                is WorkerCalendarSmallVH -> {
                    updateWidgetNameAndCache(workerCalendarSmallVH!!, "打工人日历-小号", myList)
                    isCreateSuccess = createWidgetToDesktop(mContext,
                        workerCalendarSmallVH?.widgetCustomBean)
                }

                is WorkerCalendarBigVH -> {
                    updateWidgetNameAndCache(workerCalendarBigVH!!, "打工人日历-大号", myList)
                    isCreateSuccess = createWidgetToDesktop(mContext,
                        workerCalendarBigVH?.widgetCustomBean)
                }

                is FortuneCharmsVH -> {
                    updateWidgetNameAndCache(fortuneCharmsVH!!, "财富符-小号", myList)
                    isCreateSuccess = createWidgetToDesktop(mContext,
                        fortuneCharmsVH?.widgetCustomBean)
                }

                is SinglePhotoStyle01FixedVH -> {
                    // Photo widgets are checked before anything is written. A null or empty
                    // resourceImgPathMap shows a toast and returns from the launch block, so
                    // neither the cache nor the launcher sees a photo widget without photos.
                    val resourceImgPathMap = singlePhotoStyle01FixedVH!!.widgetCustomBean.resourceImgPathMap
                    if (resourceImgPathMap == null
                        || resourceImgPathMap.size == 0
                    ) {
                        MyToast(mContext, "请先更换照片").show()
                        return@launch
                    }
                    // After validation, the photo branches name, cache and pin exactly like the
                    // simple branches.
                    updateWidgetNameAndCache(singlePhotoStyle01FixedVH!!, "单图照片01-小号", myList)
                    isCreateSuccess = createWidgetToDesktop(mContext,
                        singlePhotoStyle01FixedVH?.widgetCustomBean)
                }

                is SinglePhotoStyle01CarouselVH -> {
                    // The carousel only needs at least one entry in resourceImgPathMap. Unlike the
                    // double and three-photo styles, no exact count is required.
                    val resourceImgPathMap = singlePhotoStyle01CarouselVH!!.widgetCustomBean.resourceImgPathMap
                    if (resourceImgPathMap == null
                        || resourceImgPathMap.size == 0
                    ) {
                        MyToast(mContext, "请先选择照片").show()
                        return@launch
                    }
                    updateWidgetNameAndCache(singlePhotoStyle01CarouselVH!!, "单图轮播-小号", myList)
                    isCreateSuccess = createWidgetToDesktop(mContext,
                        singlePhotoStyle01CarouselVH?.widgetCustomBean)
                }

                is MorePhotoStyle02CarouselVH -> {
                    val resourceImgPathMap = morePhotoStyle02CarouselVH!!.widgetCustomBean.resourceImgPathMap
                    if (resourceImgPathMap == null
                        || resourceImgPathMap.size == 0
                    ) {
                        MyToast(mContext, "请先选择照片").show()
                        return@launch
                    }
                    updateWidgetNameAndCache(morePhotoStyle02CarouselVH!!, "滚动相册-大号", myList)
                    isCreateSuccess = createWidgetToDesktop(mContext,
                        morePhotoStyle02CarouselVH?.widgetCustomBean)
                }

                is SinglePhotoStyle02VH -> {
                    val resourceImgPathMap = singlePhotoStyle02VH!!.widgetCustomBean.resourceImgPathMap
                    if (resourceImgPathMap == null
                        || resourceImgPathMap.size == 0
                    ) {
                        MyToast(mContext, "请先更换照片").show()
                        return@launch
                    }
                    updateWidgetNameAndCache(singlePhotoStyle02VH!!, "单图照片02-小号", myList)
                    isCreateSuccess = createWidgetToDesktop(mContext,
                        singlePhotoStyle02VH?.widgetCustomBean)
                }

                is DoublePhotoStyle01VH -> {
                    val resourceImgPathMap = doublePhotoStyle01VH!!.widgetCustomBean.resourceImgPathMap
                    if (resourceImgPathMap == null
                        || resourceImgPathMap.size == 0
                    ) {
                        MyToast(mContext, "请先更换照片").show()
                        return@launch
                    }
                    // After the non-empty check, the map must hold exactly two entries. With only
                    // one photo replaced, size is 1, the toast asks for two photos and the save
                    // stops.
                    if (resourceImgPathMap.size != 2) {
                        MyToast(mContext, "请更换2张照片").show()
                        return@launch
                    }
                    updateWidgetNameAndCache(doublePhotoStyle01VH!!, "双图照片01-小号", myList)
                    isCreateSuccess = createWidgetToDesktop(mContext,
                        doublePhotoStyle01VH?.widgetCustomBean)
                }

                is DoublePhotoStyle02VH -> {
                    val resourceImgPathMap = doublePhotoStyle02VH!!.widgetCustomBean.resourceImgPathMap
                    if (resourceImgPathMap == null
                        || resourceImgPathMap.size == 0
                    ) {
                        MyToast(mContext, "请先更换照片").show()
                        return@launch
                    }
                    if (resourceImgPathMap.size != 2) {
                        MyToast(mContext, "请更换2张照片").show()
                        return@launch
                    }
                    updateWidgetNameAndCache(doublePhotoStyle02VH!!, "双图照片02-小号", myList)
                    isCreateSuccess = createWidgetToDesktop(mContext,
                        doublePhotoStyle02VH?.widgetCustomBean)
                }

                is ThreePhotoStyle01VH -> {
                    val resourceImgPathMap = threePhotoStyle01VH!!.widgetCustomBean.resourceImgPathMap
                    if (resourceImgPathMap == null
                        || resourceImgPathMap.size == 0
                    ) {
                        MyToast(mContext, "请先更换照片").show()
                        return@launch
                    }
                    // The same rule applies with three. A map of size 2 fails here, and only a
                    // size of exactly 3 reaches the naming and pin steps.
                    if (resourceImgPathMap.size != 3) {
                        MyToast(mContext, "请更换3张照片").show()
                        return@launch
                    }
                    updateWidgetNameAndCache(threePhotoStyle01VH!!, "多图照片01-大号", myList)
                    isCreateSuccess = createWidgetToDesktop(mContext,
                        threePhotoStyle01VH?.widgetCustomBean)
                }

                is ThreePhotoStyle02VH -> {
                    val resourceImgPathMap = threePhotoStyle02VH!!.widgetCustomBean.resourceImgPathMap
                    if (resourceImgPathMap == null
                        || resourceImgPathMap.size == 0
                    ) {
                        MyToast(mContext, "请先更换照片").show()
                        return@launch
                    }
                    if (resourceImgPathMap.size != 3) {
                        MyToast(mContext, "请更换3张照片").show()
                        return@launch
                    }
                    updateWidgetNameAndCache(threePhotoStyle02VH!!, "多图照片02-大号", myList)
                    isCreateSuccess = createWidgetToDesktop(mContext,
                        threePhotoStyle02VH?.widgetCustomBean)
                }

                is ElectIncenseSmallVH -> {
                    // The remaining non-photo widgets need no validation and follow the same name,
                    // cache and pin sequence as the first branches.
                    updateWidgetNameAndCache(electIncenseSmallVH!!, "电子上香-小号", myList)
                    isCreateSuccess = createWidgetToDesktop(mContext,
                        electIncenseSmallVH?.widgetCustomBean)

                }

                is ElectIncenseBigVH -> {
                    updateWidgetNameAndCache(electIncenseBigVH!!, "电子上香-大号", myList)
                    isCreateSuccess = createWidgetToDesktop(mContext,
                        electIncenseBigVH?.widgetCustomBean)

                }

                is CalendarBigVH -> {
                    updateWidgetNameAndCache(calendarBigVH!!, "日历-大号", myList)
                    isCreateSuccess = createWidgetToDesktop(mContext,
                        calendarBigVH?.widgetCustomBean)

                }

                is ClockBigVH -> {
                    updateWidgetNameAndCache(clockBigVH!!, "时钟-大号", myList)
                    isCreateSuccess = createWidgetToDesktop(mContext,
                        clockBigVH?.widgetCustomBean)

                }

                is ClockSmallVH -> {
                    updateWidgetNameAndCache(clockSmallVH!!, "时钟-小号", myList)
                    isCreateSuccess = createWidgetToDesktop(mContext,
                        clockSmallVH?.widgetCustomBean)

                }

                is AirConditionVH -> {
                    // The air-condition widget is saved like the simple widgets, with no image
                    // check.
                    updateWidgetNameAndCache(airConditionVH!!, "夏日空调-大号", myList)
                    isCreateSuccess = createWidgetToDesktop(mContext,
                        airConditionVH?.widgetCustomBean)

                }

            }


            // Both outcomes end with the same toast text, which points the user to the home screen
            // whether or not the pin request went out.
            if (isCreateSuccess) {
                Toast.makeText(mContext, "请到桌面查看或添加小组件", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(mContext, "请到桌面查看或添加小组件", Toast.LENGTH_SHORT).show()
            }
        }


    }



    /**
     * Shown from createWidgetToDesktop when the shortcut permission check fails on the first
     * manufacturer branch. The confirm button is relabelled and rewired to open this app's details
     * page in system settings, and the dialog is dismissed after launching it.
     */
    fun showPermissionGuide(){
        val tipsDialog = TipsDialog(mContext, "需要快捷方式权限","请允许应用创建桌面快捷方式")
        // The label and click listener are set after construction, so they replace whatever
        // TipsDialog put on confirmTv.
        tipsDialog.binding.confirmTv.text = "去设置"
        tipsDialog.binding.confirmTv.setOnClickListener {
            val openSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // Uri.fromParts builds a "package:" URI with this app's own package name, the form
            // ACTION_APPLICATION_DETAILS_SETTINGS reads to pick which app to show.
            openSettings.data = Uri.fromParts("package", packageName, null)
            startActivity(openSettings)
            tipsDialog.dismiss()
        }
        tipsDialog.show()
    }

    /**
     * Changes the holder's bean in place, appends that same object to the list passed in, writes
     * the whole list to the cache, then logs a save event. The caller's list therefore grows by
     * one on every call.
     */
    private fun updateWidgetNameAndCache(widgetVH: BaseWidgetVH, customName: String, widgetOriginList: ArrayList<WidgetCustomBean>){
        // 组件编号为同类型已有组件数量加一
        val widgetName = "$customName#${getWidgetCountByType(widgetVH.widgetCustomBean.widgetType, widgetOriginList)+1}"
        // The count is taken before the bean is appended. With two Wooden_Fish beans already
        // cached, the new name is "木鱼-小号#3" and the list then holds three beans of that type.
        widgetVH.widgetCustomBean.widgetName =widgetName
        // widgetColumnName comes from titleName and is null when the intent carried no title.
        widgetVH.widgetCustomBean.widgetColumnName = titleName
        // isHaveCustom compares the bean with fixed default values. It must run after the user's
        // edits and before the bean is cached, because the cached copy keeps this flag.
        widgetVH.widgetCustomBean.isHaveCustom = isHaveCustom(widgetVH.widgetCustomBean)
        widgetOriginList.add(widgetVH.widgetCustomBean)

        // 修改item本地缓存
        CacheConfig.cache(mContext, CacheConfig.MY_WIDGET_LIST ,widgetOriginList)

        // The event parameters are read from the bean after it was renamed and flagged above, so
        // widgetName carries the numbered name and isHaveCustom the fresh result.
        val codeParams = JSONObject()
            .put("widgetColumnName", titleName)
            .put("isVipWidget", widgetVH.widgetCustomBean.userRange == 2)
            .put("widgetName", widgetVH.widgetCustomBean.widgetName)
            .put("widgetId", widgetVH.widgetCustomBean.widgetType)
            .put("isHaveCustom", widgetVH.widgetCustomBean.isHaveCustom)
            .toString()
       // Logged after the cache write, so the event is recorded whether or not the later pin
       // request succeeds.
       insertCodeClickEvent(WidgetCustomActivity::class.java, "bzwapp_click_save_widgets", codeParams, "点击按钮“保存到我的组件”", "HomePageActivity", "")
    }

    /**
     * 判断当前组件是否进行过定制
     */
    fun isHaveCustom(widgetCustomBean: WidgetCustomBean) : Boolean{
        // The checks are joined with short-circuit OR, so the first one that finds a difference
        // ends the evaluation. A bean equal to every default returns false. Each check below
        // either ties a default to particular widget types or compares one field against a single
        // value for every type.
        return isHaveCustom_copy(widgetCustomBean)
                || isHaveCustom_fontColor(widgetCustomBean)
                || isHaveCustom_bgColor(widgetCustomBean)
                || isHaveCustom_bgImagePath(widgetCustomBean)
                || isHaveCustom_audioResInt(widgetCustomBean)
                || isHaveCustom_isBgTransparent(widgetCustomBean)
                || isHaveCustom_timeFormat(widgetCustomBean)
                || isHaveCustom_carouseTime(widgetCustomBean)
                || isHaveCustom_temperature(widgetCustomBean)
                || isHaveCustom_airConditionStyleRes(widgetCustomBean)
    }

    fun isHaveCustom_copy(widgetCustomBean: WidgetCustomBean) : Boolean{
        // Copy text counts as customised only for the two wooden-fish types. A Wooden_Fish bean
        // whose copy still equals that type's default string returns false, and beans of any other
        // type never count copy here.
        return (widgetCustomBean.widgetType == WidgetConfig.Wooden_Fish && widgetCustomBean.copy != "功德+1")
            ||(widgetCustomBean.widgetType == WidgetConfig.Fortuna_Wooden_Fish && widgetCustomBean.copy != "财富+999")
    }
    fun isHaveCustom_fontColor(widgetCustomBean: WidgetCustomBean) : Boolean{
        // Font colour has a default only for the eight listed types. For example, a Clock_Big bean
        // whose fontColor equals parseColor("#E28D03") is unchanged, while any other colour
        // returns true. Types not listed never count font colour.
        return (widgetCustomBean.widgetType == WidgetConfig.Answers_Book && widgetCustomBean.fontColor != Color.parseColor("#242933"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Calendar_Big && widgetCustomBean.fontColor != Color.parseColor("#8C7153"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Clock_Big && widgetCustomBean.fontColor != Color.parseColor("#E28D03"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Clock_Small && widgetCustomBean.fontColor != Color.parseColor("#E28D03"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Fortuna_Wooden_Fish && widgetCustomBean.fontColor != Color.parseColor("#242933"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Wooden_Fish && widgetCustomBean.fontColor != Color.parseColor("#FFFFFF"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Worker_Calendar_Big && widgetCustomBean.fontColor != Color.parseColor("#242933"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Worker_Calendar_Small && widgetCustomBean.fontColor != Color.parseColor("#242933"))
    }

    fun isHaveCustom_bgColor(widgetCustomBean: WidgetCustomBean) : Boolean{
        // Background colour uses one default per listed type. A Fan bean with
        // parseColor("#E6F3EB") returns false here, and any other colour int for Fan returns true.
        // Types missing from the list, such as Time_Small, never count background colour.
        return (widgetCustomBean.widgetType == WidgetConfig.Air_Condition && widgetCustomBean.bgColor != Color.parseColor("#D2DAF7"))
                || (widgetCustomBean.widgetType == WidgetConfig.Answers_Book && widgetCustomBean.bgColor != Color.parseColor("#242933"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Calendar_Big && widgetCustomBean.bgColor != Color.parseColor("#F4E9CC"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Clock_Big && widgetCustomBean.bgColor != Color.parseColor("#FFF4C8"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Clock_Small && widgetCustomBean.bgColor != Color.parseColor("#FFF4C8"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Double_Photo_01 && widgetCustomBean.bgColor != Color.parseColor("#EDE6D6"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Double_Photo_02 && widgetCustomBean.bgColor != Color.parseColor("#EDE6D6"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Elect_Incense_Big && widgetCustomBean.bgColor != Color.parseColor("#5B707D"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Elect_Incense_Small && widgetCustomBean.bgColor != Color.parseColor("#5B707D"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Fan && widgetCustomBean.bgColor != Color.parseColor("#E6F3EB"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Fortuna_Wooden_Fish && widgetCustomBean.bgColor != Color.parseColor("#FFD78E"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Fortune_Charms && widgetCustomBean.bgColor != Color.parseColor("#89210D"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Lottery && widgetCustomBean.bgColor != Color.parseColor("#FFE4B0"))
                ||(widgetCustomBean.widgetType == WidgetConfig.More_Photo_02_Carousel && widgetCustomBean.bgColor != Color.parseColor("#000000"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Single_Photo_01_Carousel && widgetCustomBean.bgColor != Color.parseColor("#F4EEDE"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Single_Photo_01_Fixed && widgetCustomBean.bgColor != Color.parseColor("#F4EEDE"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Single_Photo_02 && widgetCustomBean.bgColor != Color.parseColor("#000000"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Three_Photo_01 && widgetCustomBean.bgColor != Color.parseColor("#EDE6D6"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Three_Photo_02 && widgetCustomBean.bgColor != Color.parseColor("#EDE6D6"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Wooden_Fish && widgetCustomBean.bgColor != Color.parseColor("#242933"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Worker_Calendar_Big && widgetCustomBean.bgColor != Color.parseColor("#DDF5CE"))
                ||(widgetCustomBean.widgetType == WidgetConfig.Worker_Calendar_Small && widgetCustomBean.bgColor != Color.parseColor("#DDF5CE"))

    }

    fun isHaveCustom_bgImagePath(widgetCustomBean: WidgetCustomBean) : Boolean{
        // Any non-null background image path counts, whatever the widget type.
        return widgetCustomBean.bgImagePath != null
    }

    fun isHaveCustom_audioResInt(widgetCustomBean: WidgetCustomBean) : Boolean{
        // Here -1 is the unset value; any other resource int counts as a custom sound.
        return widgetCustomBean.audioResInt != -1
    }

    fun isHaveCustom_isBgTransparent(widgetCustomBean: WidgetCustomBean) : Boolean{
        // The transparency flag counts as customised whenever it is true.
        return widgetCustomBean.isBgTransparent
    }

    fun isHaveCustom_timeFormat(widgetCustomBean: WidgetCustomBean) : Boolean{
        // Compared against 12 for every widget type, not only clocks. A bean of any type whose
        // timeFormat is not 12 returns true.
        return widgetCustomBean.timeFormat != 12
    }

    fun isHaveCustom_carouseTime(widgetCustomBean: WidgetCustomBean) : Boolean{
        // Any carouseTime other than 60000 counts, for every widget type.
        return widgetCustomBean.carouseTime != 60000
    }

    fun isHaveCustom_temperature(widgetCustomBean: WidgetCustomBean) : Boolean{
        // The temperature is compared as a string, so "23" is the only default. Values like "23.0"
        // or " 23" would count as custom.
        return widgetCustomBean.temperature != "23"
    }

    fun isHaveCustom_airConditionStyleRes(widgetCustomBean: WidgetCustomBean) : Boolean{
        // -1 marks no chosen style; any other value counts, for every type.
        return widgetCustomBean.airConditionStyleRes != -1
    }

    /**
     * Counts beans whose widgetType equals typeName exactly. An empty list gives 0, so the first
     * saved widget of a type is numbered 1.
     */
    private fun getWidgetCountByType(typeName: String, widgetOriginList:List<WidgetCustomBean>): Int {
        var i = 0
        // A linear pass over the whole cached list on every save.
        widgetOriginList.forEach {
            if (typeName == it.widgetType) i++
        }
        return i
    }


    /**
     * 按组件样式编码创建对应的组件VH，并带上用户使用范围
     */
    internal fun initWidgetVHList(widgetBeanList: ArrayList<WidgetsBean>): List<BaseWidgetVH> {
        // Built in input order. Codes with no branch below are skipped silently, so the returned
        // list can be shorter than the input, and later positions shift down by one for each
        // skipped entry.
        val widgetVHList = ArrayList<BaseWidgetVH>()

        for (i in widgetBeanList.indices) {
           // componentStyleCode picks the holder class. Each branch inflates a fresh layout
           // against bannerWidget without attaching it, so the banner adapter can attach it later
           // with the banner's layout params.
           when (widgetBeanList[i].componentStyleCode) {
               WidgetConfig.Air_Condition -> {
                   airConditionVH = AirConditionVH(this,
                       binding = ItemAirConditionWidgetBinding.inflate(
                           mLayoutInflater,
                           binding.bannerWidget,
                           false
                       )
                   )
                   // actionInfo is the hint that loadCustomVH puts into tvTip. Types that never
                   // set it here, such as the calendars, clocks and photo styles, keep whatever
                   // value their holder class starts with.
                   airConditionVH?.actionInfo = "点击组件可打开或关闭空调"
                   // userRange comes from the intent's bean. It drives the VIP badge, the
                   // save-time membership check and the isVipWidget analytics flag, and 2 is the
                   // value all of these test.
                   airConditionVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(airConditionVH!!)
               }
               WidgetConfig.Answers_Book -> {
                   answerBookVH = AnswerBookVH(
                       this,
                       binding = ItemAnswerBookWidgetBinding.inflate(
                           mLayoutInflater,
                           binding.bannerWidget,
                           false
                       )
                   )
                   answerBookVH?.actionInfo = "点击组件获得答案"
                   answerBookVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(answerBookVH!!)
               }
               WidgetConfig.Calendar_Big -> {
                   calendarBigVH = CalendarBigVH(this,
                       binding = ItemCalendar2x4WidgetBinding.inflate(
                           mLayoutInflater,
                           binding.bannerWidget,
                           false
                       )
                   )
                   calendarBigVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(calendarBigVH!!)
               }
               WidgetConfig.Clock_Big -> {
                   clockBigVH = ClockBigVH(this,
                       binding = ItemClock2x4WidgetBinding.inflate(mLayoutInflater, binding.bannerWidget, false))
                   clockBigVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(clockBigVH!!)
               }
               WidgetConfig.Double_Photo_01 -> {
                   doublePhotoStyle01VH = DoublePhotoStyle01VH(this,
                       binding = ItemDoublePhoto01WidgetBinding.inflate(
                           mLayoutInflater,
                           binding.bannerWidget,
                           false
                       )
                   )
                   doublePhotoStyle01VH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(doublePhotoStyle01VH!!)
               }
               WidgetConfig.Elect_Incense_Big -> {
                   electIncenseBigVH = ElectIncenseBigVH(this,
                       binding = ItemElectIncenseBigWidgetBinding.inflate(
                           mLayoutInflater,
                           binding.bannerWidget,
                           false
                       )
                   )
                   electIncenseBigVH?.actionInfo = "点击组件点燃或熄灭香"
                   electIncenseBigVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(electIncenseBigVH!!)
               }
               WidgetConfig.Elect_Incense_Small -> {
                   electIncenseSmallVH = ElectIncenseSmallVH(this,
                       binding = ItemElectIncenseSmallWidgetBinding.inflate(
                           mLayoutInflater,
                           binding.bannerWidget,
                           false
                       )
                   )
                   electIncenseSmallVH?.actionInfo = "点击组件点燃或熄灭香"
                   electIncenseSmallVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(electIncenseSmallVH!!)
               }
               WidgetConfig.Fan -> {
                   fanVH = FanVH(this,
                       binding = ItemFanWidgetBinding.inflate(mLayoutInflater, binding.bannerWidget, false))
                   fanVH?.actionInfo = "点击组件停止或开启转动"
                   fanVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(fanVH!!)
               }
               WidgetConfig.Fortuna_Wooden_Fish -> {
                   fortunaWoodenFishVH = FortunaWoodenFishVH(this,
                       binding = ItemFortunaWoodenFishWidgetBinding.inflate(
                           mLayoutInflater,
                           binding.bannerWidget,
                           false
                       )
                   )
                   fortunaWoodenFishVH?.actionInfo = "点击组件敲击木鱼"
                   fortunaWoodenFishVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(fortunaWoodenFishVH!!)
               }
               WidgetConfig.Fortune_Charms -> {
                   fortuneCharmsVH = FortuneCharmsVH(this,
                       binding = ItemFortunaCharmsWidgetBinding.inflate(
                           mLayoutInflater,
                           binding.bannerWidget,
                           false
                       )
                   )
                   fortuneCharmsVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(fortuneCharmsVH!!)
               }
               WidgetConfig.Lottery -> {
                   lotteryVH = LotteryVH(this,
                       binding = ItemLotteryWidgetBinding.inflate(mLayoutInflater, binding.bannerWidget, false)
                   )
                   lotteryVH?.actionInfo = "点击组件开始抽签"
                   lotteryVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(lotteryVH!!)
               }
               WidgetConfig.Single_Photo_01_Fixed -> {
                   singlePhotoStyle01FixedVH = SinglePhotoStyle01FixedVH(this,
                       binding = ItemSinglePhoto01FixedWidgetBinding.inflate(
                           mLayoutInflater,
                           binding.bannerWidget,
                           false
                       )
                   )
                   singlePhotoStyle01FixedVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(singlePhotoStyle01FixedVH!!)
               }
               WidgetConfig.Three_Photo_01 -> {
                   threePhotoStyle01VH = ThreePhotoStyle01VH(this,
                       binding = ItemThreePhoto01WidgetBinding.inflate(
                           mLayoutInflater,
                           binding.bannerWidget,
                           false
                       )
                   )
                   threePhotoStyle01VH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(threePhotoStyle01VH!!)
               }
               WidgetConfig.Wooden_Fish -> {
                   woodenFishVH = WoodenFishVH(this,
                       binding = ItemWoodenFishWidgetBinding.inflate(mLayoutInflater, binding.bannerWidget, false))
                   woodenFishVH?.actionInfo = "点击组件敲击木鱼"
                   woodenFishVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(woodenFishVH!!)
               }
               WidgetConfig.Worker_Calendar_Big -> {
                   workerCalendarBigVH = WorkerCalendarBigVH(this,
                       binding = ItemWorkerCalendarBigWidgetBinding.inflate(
                           mLayoutInflater,
                           binding.bannerWidget,
                           false
                       )
                   )
                   workerCalendarBigVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(workerCalendarBigVH!!)
               }
               WidgetConfig.Worker_Calendar_Small -> {
                   workerCalendarSmallVH = WorkerCalendarSmallVH(this,
                       binding = ItemWorkerCalendarSmallWidgetBinding.inflate(
                           mLayoutInflater,
                           binding.bannerWidget,
                           false
                       )
                   )
                   workerCalendarSmallVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(workerCalendarSmallVH!!)
               }
               WidgetConfig.Clock_Small -> {
                   clockSmallVH = ClockSmallVH(this,
                       binding = ItemClock2x2WidgetBinding.inflate(mLayoutInflater, binding.bannerWidget, false))
                   clockSmallVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(clockSmallVH!!)
               }
               // Unlike the other holders, TimeSmallVH is built from its binding alone, without
               // the activity.
               WidgetConfig.Time_Small -> {
                   timeSmallVH = TimeSmallVH(
                       binding = ItemTime2x2WidgetBinding.inflate(
                           mLayoutInflater,
                           binding.bannerWidget,
                           false
                       )
                   )
                   timeSmallVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(timeSmallVH!!)
               }
               WidgetConfig.Single_Photo_02 -> {
                   singlePhotoStyle02VH = SinglePhotoStyle02VH(this,
                       binding = ItemSinglePhoto02WidgetBinding.inflate(
                           mLayoutInflater,
                           binding.bannerWidget,
                           false
                       )
                   )
                   singlePhotoStyle02VH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(singlePhotoStyle02VH!!)
               }
               WidgetConfig.Double_Photo_02 -> {
                   doublePhotoStyle02VH = DoublePhotoStyle02VH(this,
                       binding = ItemDoublePhoto02WidgetBinding.inflate(
                           mLayoutInflater,
                           binding.bannerWidget,
                           false
                       )
                   )
                   doublePhotoStyle02VH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(doublePhotoStyle02VH!!)
               }
               WidgetConfig.Three_Photo_02 -> {
                   threePhotoStyle02VH = ThreePhotoStyle02VH(this,
                       binding = ItemThreePhoto02WidgetBinding.inflate(
                           mLayoutInflater,
                           binding.bannerWidget,
                           false
                       )
                   )
                   threePhotoStyle02VH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(threePhotoStyle02VH!!)
               }
               WidgetConfig.Single_Photo_01_Carousel -> {
                   singlePhotoStyle01CarouselVH = SinglePhotoStyle01CarouselVH(this,
                       binding = ItemSinglePhoto01CarouselWidgetBinding.inflate(
                           mLayoutInflater,
                           binding.bannerWidget,
                           false
                       )
                   )
                   singlePhotoStyle01CarouselVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(singlePhotoStyle01CarouselVH!!)
               }
               WidgetConfig.More_Photo_02_Carousel -> {
                   morePhotoStyle02CarouselVH = MorePhotoStyle02CarouselVH(this,
                       binding = ItemMorePhoto02CarouselWidgetBinding.inflate(
                           mLayoutInflater,
                           binding.bannerWidget,
                           false
                       )
                   )
                   morePhotoStyle02CarouselVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(morePhotoStyle02CarouselVH!!)
               }
           }
        }
        // The positions in this list are the ones the banner adapter and onPageSelected use.
        return widgetVHList
    }
    
    /**
     * Must run after initWidgetVHList. widgetVHList is captured by the page listener, so the list
     * must not change afterwards or onPageSelected may index past its end.
     */
    internal fun loadWidgetVHItem(widgetVHList: List<BaseWidgetVH>) {
        binding.bannerWidget.setIndicator(CircleIndicator(this))
        if (sizeType == "2x2") {
            //画廊效果：左右露出的宽度按屏幕宽度计算
            val onePageParams: Int = (AbScreenUtils.getScreenWidth(this, true) - 177) / 2
            // The second and third arguments, 16 and 0.9f, are the same for both sizes; only the
            // first one changes.
            binding.bannerWidget.setBannerGalleryEffect(onePageParams, 16, 0.9f)

        } else if (sizeType == "2x4") {
            // 2x4 previews use a fixed 40 for the same argument, so their spacing does not follow
            // screen width.
            binding.bannerWidget.setBannerGalleryEffect(40, 16, 0.9f)
        }

        // The adapter receives the same holder objects the per-type fields point to, so banner
        // pages and option rows work on the same holder instances.
        binding.bannerWidget.setAdapter(BannerWidgetAdapter(widgetVHList))
        binding.bannerWidget.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
            // Every page change rebinds the options for the holder at that position. This is the
            // only path that sets currentWidgetVH.
            override fun onPageSelected(position: Int) {
                loadCustomVH(widgetVHList[position])
                // Each selection is logged with its position at error level.
                Log.e(TAG, "onPageSelected: position = $position")
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }


    /**
     * Assigned in onCreate before any page can be selected, and shared by every holder that
     * appends it.
     */
    private lateinit var blankVH:BlankVH




    /**
     * 用于添加各种自定义组件VH
     * */
    internal fun loadCustomVH(widgetVH:BaseWidgetVH){
        // Each branch sets the toolbar title, points currentWidgetVH at the per-type field and
        // calls that holder's bindCustomVH with the option rows it supports. The same option
        // holder instances are handed to every widget type, so paging to another widget reuses the
        // rows the previous one had.
        when(widgetVH){
            is WoodenFishVH->{
                binding.toolbar.setTitleText("木鱼")
                currentWidgetVH = woodenFishVH
                woodenFishVH?.bindCustomVH(getCopyVH(),getFontColorVH(),getBgColorVH(),getTimbreVH(),getTransparentBgVH())
                // blankVH is added after bindCustomVH, so it lands after whatever bindCustomVH
                // left in viewHolderList. Only the two wooden-fish types get it.
                woodenFishVH?.viewHolderList?.add(blankVH)
            }

            is FortunaWoodenFishVH->{
                binding.toolbar.setTitleText("财神木鱼")
                currentWidgetVH = fortunaWoodenFishVH
                fortunaWoodenFishVH?.bindCustomVH(getCopyVH(),getFontColorVH(),getBgColorVH(),getTimbreVH(),getTransparentBgVH())
                fortunaWoodenFishVH?.viewHolderList?.add(blankVH)
            }
            is FanVH->{
                binding.toolbar.setTitleText("风扇")
                currentWidgetVH = fanVH

                // The fan, the lottery and both incense sizes get only the background colour and
                // transparency rows.
                fanVH?.bindCustomVH(getBgColorVH(),getTransparentBgVH())
            }

            is LotteryVH->{
                binding.toolbar.setTitleText("抽签")
                currentWidgetVH = lotteryVH

                lotteryVH?.bindCustomVH(getBgColorVH(),getTransparentBgVH())
            }
            is AnswerBookVH->{
                binding.toolbar.setTitleText("答案之书")
                currentWidgetVH = answerBookVH

                answerBookVH?.bindCustomVH(getFontColorVH(),getTransparentBgVH())
            }

            is ClockSmallVH->{
                binding.toolbar.setTitleText("时钟-小号")
                currentWidgetVH = clockSmallVH

                clockSmallVH?.bindCustomVH(getTimeFormatVH(),getFontColorVH(),getBgColorVH(),getTransparentBgVH())
            }
            is ClockBigVH->{
                binding.toolbar.setTitleText("时钟-大号")
                currentWidgetVH = clockBigVH

                clockBigVH?.bindCustomVH(getTimeFormatVH(),getFontColorVH(),getBgColorVH(),getTransparentBgVH())
            }
            is CalendarBigVH->{
                binding.toolbar.setTitleText("日历-大号")
                currentWidgetVH = calendarBigVH

                calendarBigVH?.bindCustomVH(getFontColorVH(),getBgColorVH(),getTransparentBgVH())
            }

            is ElectIncenseSmallVH->{
                binding.toolbar.setTitleText("电子上香-小号")
                currentWidgetVH = electIncenseSmallVH

                electIncenseSmallVH?.bindCustomVH(getBgColorVH(),getTransparentBgVH())
            }
            is ElectIncenseBigVH->{
                binding.toolbar.setTitleText("电子上香-大号")
                currentWidgetVH = electIncenseBigVH

                electIncenseBigVH?.bindCustomVH(getBgColorVH(),getTransparentBgVH())
            }
            is WorkerCalendarSmallVH->{
                binding.toolbar.setTitleText("打工人日历-小号")
                currentWidgetVH = workerCalendarSmallVH

                workerCalendarSmallVH?.bindCustomVH(getFontColorVH(),getBgColorVH(),getTransparentBgVH())
            }
            is WorkerCalendarBigVH->{
                binding.toolbar.setTitleText("打工人日历-大号")
                currentWidgetVH = workerCalendarBigVH

                workerCalendarBigVH?.bindCustomVH(getFontColorVH(),getBgColorVH(),getTransparentBgVH())
            }

            is FortuneCharmsVH->{
                binding.toolbar.setTitleText("财富符")
                currentWidgetVH = fortuneCharmsVH
                // Fortune charms and every fixed-photo style receive the same replace-photo row 1
                // holder, so that one holder is passed to whichever of these widgets is selected.
                fortuneCharmsVH?.bindCustomVH(getReplacePhoto01VH(),getBgColorVH(),getTransparentBgVH())
            }

            is SinglePhotoStyle01FixedVH->{
                binding.toolbar.setTitleText("照片")
                currentWidgetVH = singlePhotoStyle01FixedVH
                singlePhotoStyle01FixedVH?.bindCustomVH(getReplacePhoto01VH(),getBgColorVH(),getTransparentBgVH())
            }

            is SinglePhotoStyle01CarouselVH->{
                binding.toolbar.setTitleText("照片轮播")
                currentWidgetVH = singlePhotoStyle01CarouselVH
                singlePhotoStyle01CarouselVH?.bindCustomVH(getSelectPhotoVH(),getCarouselTimeVH(),getBgColorVH(),getTransparentBgVH())
            }

            is MorePhotoStyle02CarouselVH->{
                binding.toolbar.setTitleText("滚动相册")
                currentWidgetVH = morePhotoStyle02CarouselVH
                morePhotoStyle02CarouselVH?.bindCustomVH(getSelectPhotoVH(),getBgColorVH(),getTransparentBgVH())
            }

            is SinglePhotoStyle02VH->{
                binding.toolbar.setTitleText("照片")
                currentWidgetVH = singlePhotoStyle02VH
                singlePhotoStyle02VH?.bindCustomVH(getReplacePhoto01VH(),getBgColorVH(),getTransparentBgVH())
            }

            is DoublePhotoStyle01VH->{
                binding.toolbar.setTitleText("照片墙")
                currentWidgetVH = doublePhotoStyle01VH
                doublePhotoStyle01VH?.bindCustomVH(getReplacePhoto01VH(),getReplacePhoto02VH(),getBgColorVH(),getTransparentBgVH())
            }

            is DoublePhotoStyle02VH->{
                binding.toolbar.setTitleText("照片墙")
                currentWidgetVH = doublePhotoStyle02VH
                doublePhotoStyle02VH?.bindCustomVH(getReplacePhoto01VH(),getReplacePhoto02VH(),getBgColorVH(),getTransparentBgVH())
            }

            is ThreePhotoStyle01VH->{
                binding.toolbar.setTitleText("照片")
                currentWidgetVH = threePhotoStyle01VH
                threePhotoStyle01VH?.bindCustomVH(getReplacePhoto01VH(),getReplacePhoto02VH(),getReplacePhoto03VH(),getBgColorVH(),getTransparentBgVH())
            }

            is ThreePhotoStyle02VH->{
                binding.toolbar.setTitleText("照片")
                currentWidgetVH = threePhotoStyle02VH
                threePhotoStyle02VH?.bindCustomVH(getReplacePhoto01VH(),getReplacePhoto02VH(),getReplacePhoto03VH(),getBgColorVH(),getTransparentBgVH())
            }

            is AirConditionVH->{
                binding.toolbar.setTitleText("夏日空调")
                currentWidgetVH = airConditionVH

                // The air conditioner gets five rows. Three of them, theme, temperature and click
                // audio, are passed to no other widget.
                airConditionVH?.bindCustomVH(getAirConditionThemeVH(),getTemperatureVH(),getBgColorVH(),getClickAudioVH(),getTransparentBgVH())
            }

        }
        //更新底部对应的VH列表
        if (currentWidgetVH != null){

            // A new BaseAdapter is built on each page change from the holder's viewHolderList. A
            // null list leaves rvCustom with a null adapter.
            binding.rvCustom.adapter = currentWidgetVH?.viewHolderList?.let { BaseAdapter(it) }

            // The VIP badge follows userRange 2 on every page change, so it is hidden again when
            // paging to a free widget.
            if(currentWidgetVH?.widgetCustomBean?.userRange == 2){
                binding.ivVip.visibility = View.VISIBLE
            }else{
                binding.ivVip.visibility = View.GONE
            }
            // A null actionInfo clears the tip text.
            binding.tvTip.text = currentWidgetVH?.actionInfo
            // These parameters come from the widgetVH argument rather than from currentWidgetVH,
            // and they are sent every time a page is selected, revisits included.
            insertCodeClickEvent(WidgetCustomActivity::class.java, "bzwapp_view_widget",
                JSONObject()
                    .put("widgetColumnName", titleName)
                    .put("isVipWidget", widgetVH.widgetCustomBean.userRange == 2)
                    .put("widgetName", widgetVH.widgetCustomBean.widgetName)
                    .put("widgetId", widgetVH.widgetCustomBean.widgetType)
                    .toString(), "成功加载组件详情界面", "HomePageActivity", "")

        }

    }



    /**
     * Each option holder is created at most once and shared across all widget types. It is
     * inflated against rvCustom but not attached.
     */
    private var copyVH: CopyVH? = null

    /**
     * The copy row is requested only by the two wooden-fish branches of loadCustomVH.
     */
    private fun getCopyVH(): CopyVH {
        // Copying the nullable field into a local lets Kotlin smart-cast it to non-null in the
        // else branch. Every getter below follows this pattern: it creates and stores the holder
        // on the first call and returns the stored one afterwards.
        var temp = copyVH
        if (temp == null) {
            val itemViewBinding = CustomItemCopyBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = CopyVH(itemViewBinding)
            copyVH = vh
            return vh
        } else return temp
    }


    private var fontColorVH: FontColorVH? = null

    private fun getFontColorVH(): FontColorVH {
        var temp = fontColorVH
        if (temp == null) {
            val itemViewBinding =
                CustomItemFontColorBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            // FontColorVH needs the context as well as its binding, while CopyVH takes only the
            // binding.
            val vh = FontColorVH(mContext, itemViewBinding)
            fontColorVH = vh
            return vh
        } else return temp
    }

    private var bgColorVH: BgColorVH? = null

    /**
     * The background colour row is passed to every type handled in loadCustomVH except the answer
     * book.
     */
    private fun getBgColorVH(): BgColorVH {
        var temp = bgColorVH
        if (temp == null) {
            val itemViewBinding =
                CustomItemBgColorBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = BgColorVH(mContext, itemViewBinding)
            bgColorVH = vh
            return vh
        } else return temp
    }

    private var timbreVH: TimbreVH? = null

    /**
     * The timbre row is used only by the two wooden-fish widgets.
     */
    private fun getTimbreVH(): TimbreVH {
        var temp = timbreVH
        if (temp == null) {
            val itemViewBinding =
                CustomItemTimbreBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = TimbreVH(mContext, itemViewBinding)
            timbreVH = vh
            return vh
        } else return temp
    }

    private var transparentBgVH: TransparentBgVH? = null

    /**
     * The transparency row is passed to every widget type handled in loadCustomVH.
     */
    private fun getTransparentBgVH(): TransparentBgVH {
        var temp = transparentBgVH
        if (temp == null) {
            val itemViewBinding =
                CustomItemTransparentBgBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = TransparentBgVH(itemViewBinding)
            transparentBgVH = vh
            return vh
        } else return temp
    }

    private var timeFormatVH: TimeFormatVH? = null

    /**
     * The time-format row goes to both clock sizes and no other widget.
     */
    private fun getTimeFormatVH(): TimeFormatVH {
        var temp = timeFormatVH
        if (temp == null) {
            val itemViewBinding =
                CustomItemTimeFormatBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = TimeFormatVH(itemViewBinding)
            timeFormatVH = vh
            return vh
        } else return temp
    }

    /**
     * There are three separate replace-photo holders so a three-photo widget can show three rows
     * at once. They share one layout and differ only in their label text, from "更换照片1" to "更换照片3".
     */
    private var replacePhoto01VH: ReplacePhotoVH? = null

    private fun getReplacePhoto01VH(): ReplacePhotoVH {
        var temp = replacePhoto01VH
        if (temp == null) {
            val itemViewBinding =
                CustomItemReplacePhotoBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = ReplacePhotoVH(itemViewBinding, "更换照片1")
            replacePhoto01VH = vh
            return vh
        } else return temp
    }


    private var replacePhoto02VH: ReplacePhotoVH? = null

    private fun getReplacePhoto02VH(): ReplacePhotoVH {
        var temp = replacePhoto02VH
        if (temp == null) {
            val itemViewBinding =
                CustomItemReplacePhotoBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = ReplacePhotoVH(itemViewBinding, "更换照片2")
            replacePhoto02VH = vh
            return vh
        } else return temp
    }

    private var replacePhoto03VH: ReplacePhotoVH? = null

    private fun getReplacePhoto03VH(): ReplacePhotoVH {
        var temp = replacePhoto03VH
        if (temp == null) {
            val itemViewBinding =
                CustomItemReplacePhotoBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = ReplacePhotoVH(itemViewBinding, "更换照片3")
            replacePhoto03VH = vh
            return vh
        } else return temp
    }

    /**
     * The select-photo row is shared by both carousel widgets.
     */
    private var selectPhotoVH: SelectPhotoVH? = null

    private fun getSelectPhotoVH(): SelectPhotoVH {
        var temp = selectPhotoVH
        if (temp == null) {
            val itemViewBinding =
                CustomItemSelectPhotoBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = SelectPhotoVH(mContext, itemViewBinding)
            selectPhotoVH = vh
            return vh
        } else return temp
    }

    /**
     * Only the single-photo carousel gets a carousel-time row.
     */
    private var carouselTimeVH: CarouselTimeVH? = null

    private fun getCarouselTimeVH(): CarouselTimeVH {
        var temp = carouselTimeVH
        if (temp == null) {
            val itemViewBinding =
                CustomItemCarouselTimeBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = CarouselTimeVH(mContext, itemViewBinding)
            carouselTimeVH = vh
            return vh
        } else return temp
    }

    /**
     * The air-condition theme, temperature and click-audio rows are used only by AirConditionVH.
     */
    private var airConditionThemeVH: AirConditionThemeVH? = null

    private fun getAirConditionThemeVH(): AirConditionThemeVH {
        var temp = airConditionThemeVH
        if (temp == null) {
            val itemViewBinding =
                CustomItemAirConditionThemeBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = AirConditionThemeVH(mContext, itemViewBinding)
            airConditionThemeVH = vh
            return vh
        } else return temp
    }

    private var clickAudioVH: ClickAudioVH? = null

    private fun getClickAudioVH(): ClickAudioVH {
        var temp = clickAudioVH
        if (temp == null) {
            val itemViewBinding =
                CustomItemClickAudioBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = ClickAudioVH(itemViewBinding)
            clickAudioVH = vh
            return vh
        } else return temp
    }

    private var temperatureVH: TemperatureVH? = null

    private fun getTemperatureVH(): TemperatureVH {
        var temp = temperatureVH
        if (temp == null) {
            val itemViewBinding =
                CustomItemTemperatureBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = TemperatureVH(itemViewBinding)
            temperatureVH = vh
            return vh
        } else return temp
    }

    /**
     * Returns true only when the API 26+ pin request was issued without an IllegalStateException.
     * Every other path returns false, including the manufacturer exit, the bind-permission detour
     * and the legacy broadcast. cacheAndSaveToMyWidget stores the result, and onActivityResult
     * ignores it.
     */
    fun createWidgetToDesktop(context: Context, widgetCustomBean: WidgetCustomBean?): Boolean {
        Log.e("TAG", "createWidgetToDesktop: ${widgetCustomBean?.widgetName}")
        // 检查是否有桌面内添加组件权限
        if (!checkShortcutPremission(mContext)) {
            // When the shortcut check fails, the manufacturer decides what happens. The first
            // listed name shows the settings guide and still goes on to the pin request. The
            // second may show the tutorial and always returns false. Every other device goes on
            // with no prompt.
            if (deviceManufacturer.contains("xiaomi", true)) {
                showPermissionGuide()
            } else if (deviceManufacturer.contains("vivo", true)) {
                val shared = SharedPreferencesHelper(mContext)
                // Defaults to true when the key was never stored. Nothing in this class writes the
                // key.
                var isShow = shared.getBoolean("isShowExplainDialog", true)
                if (isShow) {
                    val path = explainPath
                    // The path is copied into a local, so the null check and the dialog use the
                    // same value.
                    if (path != null) {
                        val vivoExplainDialog = ShowAddWidgetToDesktopExplainDialog(
                            mContext,
                            path
                        )
                        // release runs on every dismiss, the same as with the toolbar dialog.
                        vivoExplainDialog.setOnDismissListener { vivoExplainDialog.release() }
                        vivoExplainDialog.show()
                    } else {
                        Toast.makeText(mContext, "教程链接加载失败", Toast.LENGTH_SHORT).show()
                    }
                }
                // This return happens even when the tutorial was skipped or failed to load, so
                // these devices never reach the pin request while the check fails.
                return false
            } else if (deviceManufacturer.contains("huawei", true)) {
            } else if (deviceManufacturer.contains("oppo", true)) {
            }
        }
        // componentKey is null when the bean or its type is null or the type is not in the map.
        val componentKey = WidgetConfig.widgetStyleMap[widgetCustomBean?.widgetType]
        val appWidgetManager = AppWidgetManager.getInstance(context)

        // Only the size strings "2x2" and "2x4" map to a provider. For example, a type mapped to
        // "2x4" pins AppWidget2x4, and any other value ends at the "参数错误" toast below.
        val componentName = if (componentKey == "2x2") {
            ComponentName(context, AppWidget2x2::class.java)
        } else if (componentKey == "2x4") {
            ComponentName(context, AppWidget2x4::class.java)
        } else null

        if (componentName == null) {
            // No provider matched, so no pin is requested. The caller has already cached the bean.
            MyToast(context, "参数错误").show()
            return false
        }

        // requestPinAppWidget exists from API 26; older versions take the legacy broadcast path
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 设备支持直接请求固定 Widget
            WidgetData.instance.widgetCustomBean = widgetCustomBean
            // The bean is published to the WidgetData singleton just before this check, so it is
            // set even when the method then leaves for the bind screen; onDestroy clears it.
            // Access counts as allowed when the launcher supports pin requests or the app already
            // holds BIND_APPWIDGET.
            val isAllowed = appWidgetManager.isRequestPinAppWidgetSupported
                    || context.checkSelfPermission("android.permission.BIND_APPWIDGET") == PackageManager.PERMISSION_GRANTED

            if (!isAllowed) {
                // The bind screen is opened with the 2x2 provider. A RESULT_OK carrying a valid
                // widget id makes onActivityResult call this method again for currentWidgetVH's
                // bean.
                val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_BIND).apply {
                    putExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_PROVIDER,
                        ComponentName(context, AppWidget2x2::class.java.name)
                    )
                }
                // This uses startActivityForResult rather than activityResultLauncher, so the
                // answer arrives in onActivityResult under REQUEST_BIND_APPWIDGET.
                startActivityForResult(intent, REQUEST_BIND_APPWIDGET)
                return false
            }


            // The explicit component routes the callback to WidgetPinResultReceiver, and the
            // intent carries the action "add_widget_action".
            val callbackIntent = Intent().apply {
                component = ComponentName(context, WidgetPinResultReceiver::class.java)
                action = "add_widget_action"
            }

            // Request code 0 with FLAG_UPDATE_CURRENT means every save reuses one PendingIntent
            // slot, updated in place. FLAG_IMMUTABLE gives the explicit mutability that API 31+
            // requires.
            val successCallback = PendingIntent.getBroadcast(
                context,
                0,
                callbackIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            try {
                // successInfo only reports whether the request was accepted. It is logged but does
                // not affect the return value.
                val successInfo = appWidgetManager.requestPinAppWidget(
                    componentName,
                    Bundle(),
                    successCallback
                )
                Log.e("TAG", "createWidgetToDesktop: $successInfo")

                // true means the request went out, not that the user placed the widget.
                return true
            } catch (e: IllegalStateException) {
            }
        } else {
            // 低于 Android 8.0，使用传统广播方式（无法获知添加结果）
            val launchIntent = Intent("android.appwidget.action.APPWIDGET_CONFIGURE").apply {
                // On this path no widget id exists yet, so INVALID_APPWIDGET_ID is passed
                // throughout and the outcome cannot be observed.
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                putExtra("custom_data", "your_data")
            }

            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val shortcutIntent = Intent().apply {
                // The shortcut intent carries the activity PendingIntent built above, again with
                // no valid widget id.
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                putExtra("pending_intent", pendingIntent)
            }

            // The install request is a broadcast carrying the provider component and the shortcut
            // intent. Whether anything happens depends on a launcher handling that action.
            val installIntent = Intent("com.android.launcher.action.INSTALL_WIDGET").apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                putExtra("appWidgetProvider", componentName)
                putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent)
            }

            // Sent without waiting for any reply; the log marks that the legacy path was taken.
            context.sendBroadcast(installIntent)
            Log.e("TAG", "sendBroadcast: 传统方式通过发送广播")
        }
        // Reached after the legacy broadcast and after a swallowed IllegalStateException, so both
        // report false.
        return false
    }


    /**
     * 请求用户授予桌面小组件权限
     */
    private fun requestWidgetPermission() {
        // Opens the same bind screen as createWidgetToDesktop, with the 2x2 provider, and does
        // nothing below API 26. The answer comes back through onActivityResult under
        // REQUEST_BIND_APPWIDGET.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER,
                ComponentName(this, AppWidget2x2::class.java.name)
            )
            startActivityForResult(intent, REQUEST_BIND_APPWIDGET) // 处理用户授权结果
        }
    }


    /**
     * Opens the Matisse picker for images only, with camera capture enabled. The chosen paths come
     * back to onActivityResult under requestCode, which decides the holder and slot. maxSelectable
     * defaults to 1, and only the carousel codes treat the result as a list of several images.
     */
    fun openAlbum(requestCode: Int, maxSelectable: Int = 1) {
        // The capture authority is this package name plus ".fileProvider". It must match a
        // FileProvider declared for the app, or camera capture cannot hand over its file.
        val authority = "$packageName.fileProvider"
        Matisse.from(this)
            .choose(MimeType.ofImage()) // 选择类型
            .countable(true) // 计数
            .showSingleMediaType(true)
            .maxSelectable(maxSelectable) // 最大选择数量
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 设置方向
            .thumbnailScale(0.85f) // 缩放
            .showPreview(false) // 是否展示预览
            .capture(true)
            .captureStrategy(CaptureStrategy(true, authority))
            .theme(R.style.Matisse_Dracula) // 主题
            .imageEngine(GlideEngine())
            .forResult(requestCode) // 请求码
    }



    /**
     * Handles the bind-permission result first, then a two-hop image flow keyed by requestCode. A
     * pick code starts a crop of the first picked path, and the matching crop code delivers the
     * cropped path to one holder's setBgImage or setTargetImage.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A granted bind screen triggers one more pin attempt for the currently selected widget's
        // bean.
        if(requestCode == REQUEST_BIND_APPWIDGET && resultCode == RESULT_OK) {
            val appWidgetId = data!!.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
            if (appWidgetId != -1) {
                // currentWidgetVH is read with !!, so a widget must already have been selected
                // when the bind screen returns. The save flow that opens that screen only runs for
                // a selected widget.
                createWidgetToDesktop(mContext, currentWidgetVH!!.widgetCustomBean)
            }

        }

        // A cancelled picker or crop returns no data and ends here, leaving every holder
        // untouched.
        if (data == null) {
            return
        }

        Log.e(TAG, "onActivityResult: requestCode = $requestCode  resultCode = $resultCode")

        // Every pick branch sets the static UCrop.REQUEST_CROP to its paired crop code just before
        // starting the crop, and the cropped result then arrives under that code. A crop started
        // without setting it would return under whichever code was set last.
        if (requestCode == RequestCode.Wooden_Fish) {
            // Single-image branches crop only the first picked path.
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Wooden_Fish_Crop
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == RequestCode.Wooden_Fish_Crop) {
            // The cropped path arrives under the "com.zhihu.matisse.ImagePath" extra. A missing
            // extra skips the update.
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                woodenFishVH?.setBgImage(resultImagePath, woodenFishVH!!.binding.ivBgImg)
            }

        } else if (requestCode == RequestCode.Fortuna_Wooden_Fish) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Fortuna_Wooden_Fish_Crop
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == RequestCode.Fortuna_Wooden_Fish_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                fortunaWoodenFishVH?.setBgImage(resultImagePath, fortunaWoodenFishVH!!.binding.ivBgImg)
            }
        } else if (requestCode == RequestCode.Fan) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Fan_Crop
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == RequestCode.Fan_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                fanVH?.setBgImage(resultImagePath, fanVH!!.binding.ivBgImg)
            }
        } else if (requestCode == RequestCode.Lottery) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Lottery_Crop
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == RequestCode.Lottery_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                lotteryVH?.setBgImage(resultImagePath, lotteryVH!!.binding.ivBgImg)
            }
        } else if (requestCode == RequestCode.Clock_Small) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Clock_Small_Crop
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == RequestCode.Clock_Small_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                clockSmallVH?.setBgImage(resultImagePath, clockSmallVH!!.binding.ivBgImg)
            }
        } else if (requestCode == RequestCode.Calendar_Big) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Calendar_Big_Crop
                // Some targets pass a third argument to startCrop and others omit it: 2 for these
                // backgrounds, 3 for photo slots. Keep each value paired with the same target when
                // adding branches.
                UCropHelper().startCrop(this, resultImageList[0], 2)
            }
        } else if (requestCode == RequestCode.Calendar_Big_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                calendarBigVH?.setBgImage(resultImagePath, calendarBigVH!!.binding.ivBgImg)
            }
        } else if (requestCode == RequestCode.Elect_Incense_Small) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Elect_Incense_Small_Crop
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == RequestCode.Elect_Incense_Small_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                electIncenseSmallVH?.setBgImage(resultImagePath, electIncenseSmallVH!!.binding.ivBgImg)
            }
        } else if (requestCode == RequestCode.Worker_Calendar_Small) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Worker_Calendar_Small_Crop
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == RequestCode.Worker_Calendar_Small_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                // Worker-calendar holders take their background into imageBg, not ivBgImg as the
                // others do.
                workerCalendarSmallVH?.setBgImage(resultImagePath, workerCalendarSmallVH!!.binding.imageBg)
            }
        } else if (requestCode == RequestCode.Clock_Big) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Clock_Big_Crop
                UCropHelper().startCrop(this, resultImageList[0], 2)
            }

        } else if (requestCode == RequestCode.Clock_Big_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                clockBigVH?.setBgImage(resultImagePath, clockBigVH!!.binding.ivBgImg)
            }
        } else if (requestCode == RequestCode.Single_Photo_Style_01_Fixed) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Single_Photo_Style_01_Fixed_Crop
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == RequestCode.Single_Photo_Style_01_Fixed_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                singlePhotoStyle01FixedVH?.setBgImage(resultImagePath, singlePhotoStyle01FixedVH!!.binding.ivBgImg)
            }
        } else if (requestCode == RequestCode.Single_Photo_Style_01_Fixed_Image) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Single_Photo_Style_01_Fixed_Image_Crop
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == RequestCode.Single_Photo_Style_01_Fixed_Image_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                // setTargetImage receives the pick code, not the crop code, as its slot key, so
                // each photo slot is identified by the code that opened the picker for it.
                singlePhotoStyle01FixedVH?.setTargetImage(RequestCode.Single_Photo_Style_01_Fixed_Image, resultImagePath, singlePhotoStyle01FixedVH!!.binding.ivTargetImg)
            }
        } else if (requestCode == RequestCode.Single_Photo_Style_02) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Single_Photo_Style_02_Crop
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == RequestCode.Single_Photo_Style_02_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                singlePhotoStyle02VH?.setBgImage(resultImagePath, singlePhotoStyle02VH!!.binding.ivBgImg)
            }
        } else if (requestCode == RequestCode.Single_Photo_Style_02_Image) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Single_Photo_Style_02_Image_Crop
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == RequestCode.Single_Photo_Style_02_Image_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                singlePhotoStyle02VH?.setTargetImage(RequestCode.Single_Photo_Style_02_Image, resultImagePath, singlePhotoStyle02VH!!.binding.ivTargetImg)
            }
        } else if (requestCode == RequestCode.Double_Photo_Style_01) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Double_Photo_Style_01_Crop
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == RequestCode.Double_Photo_Style_01_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                // The double and three-photo styles write their background into ivBgDefault.
                doublePhotoStyle01VH?.setBgImage(resultImagePath, doublePhotoStyle01VH!!.binding.ivBgDefault)
            }
        } else if (requestCode == RequestCode.Double_Photo_Style_01_Image_01) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Double_Photo_Style_01_Image_01_Crop
                UCropHelper().startCrop(this, resultImageList[0], 3)
            }
        } else if (requestCode == RequestCode.Double_Photo_Style_01_Image_01_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                doublePhotoStyle01VH?.setTargetImage(RequestCode.Double_Photo_Style_01_Image_01, resultImagePath, doublePhotoStyle01VH!!.binding.ivImg01)
            }
        } else if (requestCode == RequestCode.Double_Photo_Style_01_Image_02) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Double_Photo_Style_01_Image_02_Crop
                UCropHelper().startCrop(this, resultImageList[0], 3)
            }
        } else if (requestCode == RequestCode.Double_Photo_Style_01_Image_02_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                doublePhotoStyle01VH?.setTargetImage(RequestCode.Double_Photo_Style_01_Image_02, resultImagePath, doublePhotoStyle01VH!!.binding.ivImg02)
            }
        } else if (requestCode == RequestCode.Double_Photo_Style_02) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Double_Photo_Style_02_Crop
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == RequestCode.Double_Photo_Style_02_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                doublePhotoStyle02VH?.setBgImage(resultImagePath, doublePhotoStyle02VH!!.binding.ivBgDefault)
            }
        } else if (requestCode == RequestCode.Double_Photo_Style_02_Image_01) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Double_Photo_Style_02_Image_01_Crop
                UCropHelper().startCrop(this, resultImageList[0], 3)
            }
        } else if (requestCode == RequestCode.Double_Photo_Style_02_Image_01_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                doublePhotoStyle02VH?.setTargetImage(RequestCode.Double_Photo_Style_02_Image_01, resultImagePath, doublePhotoStyle02VH!!.binding.ivImg01)
            }
        } else if (requestCode == RequestCode.Double_Photo_Style_02_Image_02) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Double_Photo_Style_02_Image_02_Crop
                UCropHelper().startCrop(this, resultImageList[0], 3)
            }
        } else if (requestCode == RequestCode.Double_Photo_Style_02_Image_02_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                doublePhotoStyle02VH?.setTargetImage(RequestCode.Double_Photo_Style_02_Image_02, resultImagePath, doublePhotoStyle02VH!!.binding.ivImg02)
            }
        } else if (requestCode == RequestCode.Three_Photo_Style_01) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Three_Photo_Style_01_Crop
                UCropHelper().startCrop(this, resultImageList[0], 2)
            }
        } else if (requestCode == RequestCode.Three_Photo_Style_01_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                threePhotoStyle01VH?.setBgImage(resultImagePath, threePhotoStyle01VH!!.binding.ivBgDefault)
            }
        } else if (requestCode == RequestCode.Three_Photo_Style_01_Image_01) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Three_Photo_Style_01_Image_01_Crop
                UCropHelper().startCrop(this, resultImageList[0], 3)
            }
        } else if (requestCode == RequestCode.Three_Photo_Style_01_Image_01_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                threePhotoStyle01VH?.setTargetImage(RequestCode.Three_Photo_Style_01_Image_01, resultImagePath, threePhotoStyle01VH!!.binding.ivImg01)
            }
        } else if (requestCode == RequestCode.Three_Photo_Style_01_Image_02) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Three_Photo_Style_01_Image_02_Crop
                UCropHelper().startCrop(this, resultImageList[0], 3)
            }
        } else if (requestCode == RequestCode.Three_Photo_Style_01_Image_02_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                threePhotoStyle01VH?.setTargetImage(RequestCode.Three_Photo_Style_01_Image_02, resultImagePath, threePhotoStyle01VH!!.binding.ivImg02)
            }
        } else if (requestCode == RequestCode.Three_Photo_Style_01_Image_03) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Three_Photo_Style_01_Image_03_Crop
                UCropHelper().startCrop(this, resultImageList[0], 3)
            }
        } else if (requestCode == RequestCode.Three_Photo_Style_01_Image_03_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                threePhotoStyle01VH?.setTargetImage(RequestCode.Three_Photo_Style_01_Image_03, resultImagePath, threePhotoStyle01VH!!.binding.ivImg03)
            }
        } else if (requestCode == RequestCode.Single_Photo_Style_01_Carousel) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Single_Photo_Style_01_Carousel_Crop
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == RequestCode.Single_Photo_Style_01_Carousel_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                singlePhotoStyle01CarouselVH?.setBgImage(resultImagePath, singlePhotoStyle01CarouselVH!!.binding.ivBgImg)
            }
        } else if (requestCode == RequestCode.Single_Photo_Style_01_Carousel_Image) {
            // Queue all picked images, then crop them one by one
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                // The queue lives on the holder. It is created on first use and cleared, so
                // leftovers from an earlier cancelled run are dropped before the new picks are
                // added.
                if (singlePhotoStyle01CarouselVH?.imageListCropBefore == null) {
                    singlePhotoStyle01CarouselVH?.imageListCropBefore = ArrayList()
                }
                singlePhotoStyle01CarouselVH?.imageListCropBefore?.clear()
                singlePhotoStyle01CarouselVH?.imageListCropBefore?.addAll(resultImageList)
                UCrop.REQUEST_CROP = RequestCode.Single_Photo_Style_01_Carousel_Image_Crop
                // Only the first queued path is cropped now; the rest wait for the crop branch
                // below.
                UCropHelper().startCrop(this, singlePhotoStyle01CarouselVH?.imageListCropBefore?.get(0)!!)
            }
        } else if (requestCode == RequestCode.Single_Photo_Style_01_Carousel_Image_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                // Trace for three picks a, b and c: the cropped a is added through updateImageList
                // and a is removed, leaving [b, c], so b is cropped next. After c is removed the
                // size is 0 and the chain stops. A cancelled crop returns early above and leaves
                // the rest queued until the next pick clears it.
                singlePhotoStyle01CarouselVH?.updateImageList(it)
                singlePhotoStyle01CarouselVH?.imageListCropBefore?.removeAt(0)
                // REQUEST_CROP is set again before each crop, so every result in the chain comes
                // back to this same branch.
                if(singlePhotoStyle01CarouselVH?.imageListCropBefore?.size != 0) {
                    UCrop.REQUEST_CROP = RequestCode.Single_Photo_Style_01_Carousel_Image_Crop
                    UCropHelper().startCrop(this, singlePhotoStyle01CarouselVH?.imageListCropBefore?.get(0)!!)
                }
            }
        } else if (requestCode == RequestCode.Fortune_Charms) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Fortune_Charms_Crop
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == RequestCode.Fortune_Charms_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                fortuneCharmsVH?.setBgImage(resultImagePath, fortuneCharmsVH!!.binding.ivBgImg)
            }
        } else if (requestCode == RequestCode.Fortune_Charms_Image) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Fortune_Charms_Image_Crop
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == RequestCode.Fortune_Charms_Image_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                fortuneCharmsVH?.setTargetImage(RequestCode.Fortune_Charms_Image, resultImagePath, fortuneCharmsVH!!.binding.ivImage)
            }
        } else if (requestCode == RequestCode.Elect_Incense_Big) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Elect_Incense_Big_Crop
                UCropHelper().startCrop(this, resultImageList[0], 2)
            }
        } else if (requestCode == RequestCode.Elect_Incense_Big_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                electIncenseBigVH?.setBgImage(resultImagePath, electIncenseBigVH!!.binding.ivBgImg)
            }
        } else if (requestCode == RequestCode.Worker_Calendar_Big) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Worker_Calendar_Big_Crop
                UCropHelper().startCrop(this, resultImageList[0], 2)
            }
        } else if (requestCode == RequestCode.Worker_Calendar_Big_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                workerCalendarBigVH?.setBgImage(resultImagePath, workerCalendarBigVH!!.binding.imageBg)
            }
        } else if (requestCode == RequestCode.Three_Photo_Style_02) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Three_Photo_Style_02_Crop
                UCropHelper().startCrop(this, resultImageList[0], 2)
            }
        } else if (requestCode == RequestCode.Three_Photo_Style_02_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                threePhotoStyle02VH?.setBgImage(resultImagePath, threePhotoStyle02VH!!.binding.ivBgDefault)
            }
        } else if (requestCode == RequestCode.Three_Photo_Style_02_Image_01) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Three_Photo_Style_02_Image_01_Crop
                UCropHelper().startCrop(this, resultImageList[0], 3)
            }
        } else if (requestCode == RequestCode.Three_Photo_Style_02_Image_01_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                threePhotoStyle02VH?.setTargetImage(RequestCode.Three_Photo_Style_02_Image_01, resultImagePath, threePhotoStyle02VH!!.binding.ivImg01)
            }
        } else if (requestCode == RequestCode.Three_Photo_Style_02_Image_02) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Three_Photo_Style_02_Image_02_Crop
                UCropHelper().startCrop(this, resultImageList[0], 3)
            }
        } else if (requestCode == RequestCode.Three_Photo_Style_02_Image_02_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                threePhotoStyle02VH?.setTargetImage(RequestCode.Three_Photo_Style_02_Image_02, resultImagePath, threePhotoStyle02VH!!.binding.ivImg02)
            }
        } else if (requestCode == RequestCode.Three_Photo_Style_02_Image_03) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Three_Photo_Style_02_Image_03_Crop
                UCropHelper().startCrop(this, resultImageList[0], 3)
            }
        } else if (requestCode == RequestCode.Three_Photo_Style_02_Image_03_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                threePhotoStyle02VH?.setTargetImage(RequestCode.Three_Photo_Style_02_Image_03, resultImagePath, threePhotoStyle02VH!!.binding.ivImg03)
            }
        } else if (requestCode == RequestCode.Air_Condition) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.Air_Condition_Crop
                UCropHelper().startCrop(this, resultImageList[0], 2)
            }
        } else if (requestCode == RequestCode.Air_Condition_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                airConditionVH?.setBgImage(resultImagePath, airConditionVH!!.binding.ivBgImg)
            }
        } else if (requestCode == RequestCode.More_Photo_Style_02_Carousel) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = RequestCode.More_Photo_Style_02_Carousel_Crop
                UCropHelper().startCrop(this, resultImageList[0], 2)
            }
        } else if (requestCode == RequestCode.More_Photo_Style_02_Carousel_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                morePhotoStyle02CarouselVH?.setBgImage(resultImagePath, morePhotoStyle02CarouselVH!!.binding.ivBgImg)
            }
        } else if (requestCode == RequestCode.More_Photo_Style_02_Carousel_Image) {
            // Queue all picked images, then crop them one by one
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                if (morePhotoStyle02CarouselVH?.imageListCropBefore == null) {
                    morePhotoStyle02CarouselVH?.imageListCropBefore = ArrayList()
                }
                morePhotoStyle02CarouselVH?.imageListCropBefore?.clear()
                morePhotoStyle02CarouselVH?.imageListCropBefore?.addAll(resultImageList)
                UCrop.REQUEST_CROP = RequestCode.More_Photo_Style_02_Carousel_Image_Crop
                // The multi-image carousel crops every image with third argument 3, while the
                // single carousel omits it.
                UCropHelper().startCrop(this, morePhotoStyle02CarouselVH?.imageListCropBefore?.get(0)!!, 3)
            }
        } else if (requestCode == RequestCode.More_Photo_Style_02_Carousel_Image_Crop) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                morePhotoStyle02CarouselVH?.updateImageList(it)
                morePhotoStyle02CarouselVH?.imageListCropBefore?.removeAt(0)
                // Same queue logic as the single-photo carousel, with third argument 3 on every
                // crop.
                if(morePhotoStyle02CarouselVH?.imageListCropBefore?.size != 0) {
                    UCrop.REQUEST_CROP = RequestCode.More_Photo_Style_02_Carousel_Image_Crop
                    UCropHelper().startCrop(this, morePhotoStyle02CarouselVH?.imageListCropBefore?.get(0)!!, 3)
                }
            }
        }
    }

    /**
     * Clears the bean that createWidgetToDesktop published, so it does not outlive this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        WidgetData.getInstance().widgetCustomBean = null
    }
}
