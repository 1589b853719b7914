package com.prirovio.fundesktopcomponent.deskComponent.view

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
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
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.WoodenFishVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.WorkerCalendarBigVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.WorkerCalendarSmallVH
import com.prirovio.fundesktopcomponent.deskComponent.configure.CacheConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.util.FileCache
import com.prirovio.fundesktopcomponent.util.GsonUtil
import com.prirovio.fundesktopcomponent.widget.MyToast
import java.lang.reflect.Type
import kotlinx.coroutines.launch

/**
 * Screen for customizing a single desktop widget. It keeps one nullable holder per widget type;
 * the one whose type matches getCurrentWidgetVH() must be assigned before saving.
 */
class WidgetCustomActivity : BaseActivity() {

    /**
     * Each holder stays null until assigned. Saving dereferences only the field that matches the
     * current type.
     */
    private var workerCalendarSmallVH: WorkerCalendarSmallVH? = null
    private var workerCalendarBigVH: WorkerCalendarBigVH? = null
    private var fortunaWoodenFishVH: FortunaWoodenFishVH? = null
    private var airConditionVH: AirConditionVH? = null
    private var clockSmallVH: ClockSmallVH? = null
    private var clockBigVH: ClockBigVH? = null
    private var calendarBigVH: CalendarBigVH? = null
    private var electIncenseBigVH: ElectIncenseBigVH? = null
    private var electIncenseSmallVH: ElectIncenseSmallVH? = null
    private var threePhotoStyle02VH: ThreePhotoStyle02VH? = null
    private var threePhotoStyle01VH: ThreePhotoStyle01VH? = null
    private var lotteryVH: LotteryVH? = null
    private var fortuneCharmsVH: FortuneCharmsVH? = null
    private var singlePhotoStyle01CarouselVH: SinglePhotoStyle01CarouselVH? = null
    private var singlePhotoStyle01FixedVH: SinglePhotoStyle01FixedVH? = null
    private var singlePhotoStyle02VH: SinglePhotoStyle02VH? = null
    private var doublePhotoStyle01VH: DoublePhotoStyle01VH? = null
    private var doublePhotoStyle02VH: DoublePhotoStyle02VH? = null
    private var answerBookVH: AnswerBookVH? = null
    private var woodenFishVH: WoodenFishVH? = null
    private var fanVH: FanVH? = null
    private var morePhotoStyle02CarouselVH: MorePhotoStyle02CarouselVH? = null

    private var currentWidgetVH: BaseWidgetVH? = null


    //保存到我的组件，并添加到桌面
    fun cacheAndSaveToMyWidget() {

        // lifecycleScope dispatches on the main thread and is cancelled with the activity, so the
        // toasts can be shown directly from here.
        lifecycleScope.launch {
            var isCreateSuccess = false
            // Starts empty. When there is no cache file, or the file is empty, every branch below
            // receives an empty list.
            var myList = ArrayList<WidgetCustomBean>()

            //有缓存
            if (CacheConfig.isHaveCache(mContext, "my_widget_list.json")) {
                Log.e(TAG, "cacheAndSaveToMyWidget: 有缓存")
                val listStr = FileCache.readData(mContext, "my_widget_list.json")
                // An empty file is treated as no list rather than handed to Gson.
                val list: ArrayList<WidgetCustomBean>? = if (listStr.isEmpty()) {
                    null
                } else {
                    // The TypeToken keeps the generic element type at runtime, so Gson builds
                    // WidgetCustomBean items instead of untyped maps.
                    val type: Type = object : TypeToken<ArrayList<WidgetCustomBean>>() {}.type
                    GsonUtil.gson.fromJson(listStr, type)
                }
                // Gson can still return null, for example when the file holds the JSON literal
                // null. The cached entries are then skipped and myList stays empty.
                list?.let {
                    list.forEach { bean ->
                        myList.add(bean)
                    }
                }
            }


            //按当前组件类型更新名称和缓存，并添加到桌面
            var getCurrentWidgetVH = getCurrentWidgetVH()
            // Dispatch uses the runtime type of the holder returned by getCurrentWidgetVH(), but
            // each branch then reads its own field with !!. That field must already be assigned
            // while its type is current, or the branch throws. A type with no branch here falls
            // through with isCreateSuccess still false, and nothing is cached or created.
            when (getCurrentWidgetVH) {
                is WoodenFishVH -> {
                    updateWidgetNameAndCache(woodenFishVH!!, "木鱼-小号", myList)
                    // updateWidgetNameAndCache runs before the desktop request, so its work is
                    // kept even when createWidgetToDesktop returns false.
                    isCreateSuccess = createWidgetToDesktop(mContext,
                        woodenFishVH?.widgetCustomBean)
                }

                is FortunaWoodenFishVH -> {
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
                    // A photo widget with no chosen photo stops here before anything is cached or
                    // created. return@launch also skips the closing toast, so the user sees only
                    // this prompt.
                    val resourceImgPathMap = singlePhotoStyle01FixedVH!!.widgetCustomBean.resourceImgPathMap
                    if (resourceImgPathMap == null
                        || resourceImgPathMap.size == 0
                    ) {
                        MyToast(mContext, "请先更换照片").show()
                        return@launch
                    }
                    updateWidgetNameAndCache(singlePhotoStyle01FixedVH!!, "单图照片01-小号", myList)
                    isCreateSuccess = createWidgetToDesktop(mContext,
                        singlePhotoStyle01FixedVH?.widgetCustomBean)
                }

                is SinglePhotoStyle01CarouselVH -> {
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
                    // The double-photo styles need exactly two images. A map with one or three
                    // entries is rejected here; a null or empty map was already rejected above
                    // with the first prompt.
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
                    // The three-photo styles need exactly three images. For example, two chosen
                    // images stop here with the count prompt.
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
                    updateWidgetNameAndCache(airConditionVH!!, "夏日空调-大号", myList)
                    isCreateSuccess = createWidgetToDesktop(mContext,
                        airConditionVH?.widgetCustomBean)

                }

            }


            if (isCreateSuccess) {
                Toast.makeText(mContext, "请到桌面查看或添加小组件", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(mContext, "请到桌面查看或添加小组件", Toast.LENGTH_SHORT).show()
            }
        }


    }




}
