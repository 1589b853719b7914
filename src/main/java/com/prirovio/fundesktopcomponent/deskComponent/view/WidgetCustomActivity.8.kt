package com.prirovio.fundesktopcomponent.deskComponent.view

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.util.Log
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.AirConditionVH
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
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetData
import com.prirovio.fundesktopcomponent.util.UCrop
import com.prirovio.fundesktopcomponent.util.UCropHelper
import com.zhihu.matisse.Matisse

/**
 * Hosts the widget editing pages and routes every picker, crop and pin-widget result back to the
 * page that asked for it.
 */
class WidgetCustomActivity : BaseActivity() {

    companion object

    // 当前最新的页面
    private var currentWidgetVH: BaseWidgetVH? = null

    // 各个页面
    private var fortunaWoodenFishVH: FortunaWoodenFishVH? = null
    /**
     * Each page field stays null until that page is in use. A result for a null page is dropped,
     * because the safe call skips the whole call, including its `!!` argument.
     */
    private var woodenFishVH: WoodenFishVH? = null
    private var fanVH: FanVH? = null
    private var lotteryVH: LotteryVH? = null
    private var clockSmallVH: ClockSmallVH? = null
    private var calendarBigVH: CalendarBigVH? = null
    private var electIncenseSmallVH: ElectIncenseSmallVH? = null
    private var workerCalendarSmallVH: WorkerCalendarSmallVH? = null

    private var clockBigVH: ClockBigVH? = null      // 时钟（大）
    private var singlePhotoStyle01FixedVH: SinglePhotoStyle01FixedVH? = null    // 单图组件01-固定图片
    private var singlePhotoStyle02VH: SinglePhotoStyle02VH? = null              // 单图组件02
    private var doublePhotoStyle01VH: DoublePhotoStyle01VH? = null              // 双图组件01
    private var doublePhotoStyle02VH: DoublePhotoStyle02VH? = null              // 双图组件02
    private var threePhotoStyle01VH: ThreePhotoStyle01VH? = null              // 三图组件01
    private var singlePhotoStyle01CarouselVH: SinglePhotoStyle01CarouselVH? = null  // 单图组件01-轮播图
    private var fortuneCharmsVH: FortuneCharmsVH? = null
    private var electIncenseBigVH : ElectIncenseBigVH? = null               // 电子香（大）
    private var workerCalendarBigVH : WorkerCalendarBigVH? = null
    private var threePhotoStyle02VH: ThreePhotoStyle02VH? = null            // 三图组件02
    private var airConditionVH: AirConditionVH? = null
    private var morePhotoStyle02CarouselVH: MorePhotoStyle02CarouselVH? = null  // 多图组件02-轮播图

    /**
     * Overrides a platform member that is deprecated; the annotation carries that deprecation over
     * to this override.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The pin-widget result is handled before the null-data check below. It reads its extras
        // from `data`, so it expects a non-null intent on RESULT_OK.
        if(requestCode == 1001 && resultCode == RESULT_OK) {
            // -1 is the fallback when the extra is absent. Only a real widget id leads to placing
            // the widget.
            val appWidgetId = data!!.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
            if (appWidgetId != -1) {
                // The bean placed on the desktop comes from `currentWidgetVH`, so that field must
                // already point at the page being edited when this result arrives.
                createWidgetToDesktop(mContext, currentWidgetVH!!.widgetCustomBean)
            }

        }

        // A cancelled picker or crop can return null data. Every branch below reads extras from
        // `data`, so such results are ignored here.
        if (data == null) {
            return
        }

        // Logged for every result that carries data, including 1001, which matches none of the
        // branches below.
        Log.e(TAG, "onActivityResult: requestCode = $requestCode  resultCode = $resultCode")

        // Request codes come in pairs. An odd code N is the picker result for one image slot. It
        // sets `UCrop.REQUEST_CROP` to N+1 and starts a crop. The N+1 branch then applies the
        // cropped path to the matching view. For example, 9 picks an image, 10 receives the crop
        // and sets the clockSmallVH background. A new slot needs its own unused odd/even pair;
        // 71/72 is the highest pair in use.
        if (requestCode == 1) {
            val resultImageList = Matisse.obtainPathResult(data)
            // Only the first picked path is cropped; any further picks are ignored. Codes 49 and
            // 71 are the exceptions and crop every pick.
            if (resultImageList.size > 0) {
                // `REQUEST_CROP` is a shared static value, so it is set right before each
                // `startCrop`. That way the crop result comes back under the even code this slot
                // expects.
                UCrop.REQUEST_CROP = 2
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == 2) {
            // The cropped file path is read from this extra. When it is missing, nothing is
            // applied and the view keeps its current image.
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                // This view is updated only if woodenFishVH is non-null.
                woodenFishVH?.setBgImage(resultImagePath, woodenFishVH!!.binding.ivBgImg)
            }

        } else if (requestCode == 3) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 4
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == 4) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                fortunaWoodenFishVH?.setBgImage(resultImagePath, fortunaWoodenFishVH!!.binding.ivBgImg)
            }
        } else if (requestCode == 5) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 6
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == 6) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                fanVH?.setBgImage(resultImagePath, fanVH!!.binding.ivBgImg)
            }
        } else if (requestCode == 7) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 8
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == 8) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                lotteryVH?.setBgImage(resultImagePath, lotteryVH!!.binding.ivBgImg)
            }
        } else if (requestCode == 9) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 10
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == 10) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                clockSmallVH?.setBgImage(resultImagePath, clockSmallVH!!.binding.ivBgImg)
            }
        } else if (requestCode == 11) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 12
                // Some slots pass a third argument to `startCrop` (2 here, 3 elsewhere) and others
                // pass none. The value differs per slot, while the pairing of codes stays the
                // same.
                UCropHelper().startCrop(this, resultImageList[0], 2)
            }
        } else if (requestCode == 12) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                calendarBigVH?.setBgImage(resultImagePath, calendarBigVH!!.binding.ivBgImg)
            }
        } else if (requestCode == 13) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 14
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == 14) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                electIncenseSmallVH?.setBgImage(resultImagePath, electIncenseSmallVH!!.binding.ivBgImg)
            }
        } else if (requestCode == 15) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 16
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == 16) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                // The worker calendar pages name their background view `imageBg` rather than
                // `ivBgImg`.
                workerCalendarSmallVH?.setBgImage(resultImagePath, workerCalendarSmallVH!!.binding.imageBg)
            }
        } else if (requestCode == 17) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 18
                UCropHelper().startCrop(this, resultImageList[0], 2)
            }

        } else if (requestCode == 18) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                clockBigVH?.setBgImage(resultImagePath, clockBigVH!!.binding.ivBgImg)
            }
        } else if (requestCode == 19) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 20
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == 20) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                singlePhotoStyle01FixedVH?.setBgImage(resultImagePath, singlePhotoStyle01FixedVH!!.binding.ivBgImg)
            }
        } else if (requestCode == 21) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 22
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == 22) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                // `setTargetImage` receives the picker code (21), not the crop code (22). The same
                // pattern holds for every target-image branch, e.g. 30 passes 29 and 32 passes 31.
                singlePhotoStyle01FixedVH?.setTargetImage(21, resultImagePath, singlePhotoStyle01FixedVH!!.binding.ivTargetImg)
            }
        } else if (requestCode == 23) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 24
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == 24) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                singlePhotoStyle02VH?.setBgImage(resultImagePath, singlePhotoStyle02VH!!.binding.ivBgImg)
            }
        } else if (requestCode == 25) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 26
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == 26) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                singlePhotoStyle02VH?.setTargetImage(25, resultImagePath, singlePhotoStyle02VH!!.binding.ivTargetImg)
            }
        } else if (requestCode == 27) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 28
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == 28) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                // The photo-style pages use `ivBgDefault` as their background view.
                doublePhotoStyle01VH?.setBgImage(resultImagePath, doublePhotoStyle01VH!!.binding.ivBgDefault)
            }
        } else if (requestCode == 29) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 30
                UCropHelper().startCrop(this, resultImageList[0], 3)
            }
        } else if (requestCode == 30) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                // One page can own several slots. Here 29/30 fill `ivImg01` and 31/32 fill
                // `ivImg02` of the same page.
                doublePhotoStyle01VH?.setTargetImage(29, resultImagePath, doublePhotoStyle01VH!!.binding.ivImg01)
            }
        } else if (requestCode == 31) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 32
                UCropHelper().startCrop(this, resultImageList[0], 3)
            }
        } else if (requestCode == 32) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                doublePhotoStyle01VH?.setTargetImage(31, resultImagePath, doublePhotoStyle01VH!!.binding.ivImg02)
            }
        } else if (requestCode == 33) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 34
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == 34) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                doublePhotoStyle02VH?.setBgImage(resultImagePath, doublePhotoStyle02VH!!.binding.ivBgDefault)
            }
        } else if (requestCode == 35) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 36
                UCropHelper().startCrop(this, resultImageList[0], 3)
            }
        } else if (requestCode == 36) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                doublePhotoStyle02VH?.setTargetImage(35, resultImagePath, doublePhotoStyle02VH!!.binding.ivImg01)
            }
        } else if (requestCode == 37) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 38
                UCropHelper().startCrop(this, resultImageList[0], 3)
            }
        } else if (requestCode == 38) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                doublePhotoStyle02VH?.setTargetImage(37, resultImagePath, doublePhotoStyle02VH!!.binding.ivImg02)
            }
        } else if (requestCode == 39) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 40
                UCropHelper().startCrop(this, resultImageList[0], 2)
            }
        } else if (requestCode == 40) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                threePhotoStyle01VH?.setBgImage(resultImagePath, threePhotoStyle01VH!!.binding.ivBgDefault)
            }
        } else if (requestCode == 41) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 42
                UCropHelper().startCrop(this, resultImageList[0], 3)
            }
        } else if (requestCode == 42) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                threePhotoStyle01VH?.setTargetImage(41, resultImagePath, threePhotoStyle01VH!!.binding.ivImg01)
            }
        } else if (requestCode == 43) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 44
                UCropHelper().startCrop(this, resultImageList[0], 3)
            }
        } else if (requestCode == 44) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                threePhotoStyle01VH?.setTargetImage(43, resultImagePath, threePhotoStyle01VH!!.binding.ivImg02)
            }
        } else if (requestCode == 45) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 46
                UCropHelper().startCrop(this, resultImageList[0], 3)
            }
        } else if (requestCode == 46) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                threePhotoStyle01VH?.setTargetImage(45, resultImagePath, threePhotoStyle01VH!!.binding.ivImg03)
            }
        } else if (requestCode == 47) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 48
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == 48) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                singlePhotoStyle01CarouselVH?.setBgImage(resultImagePath, singlePhotoStyle01CarouselVH!!.binding.ivBgImg)
            }
        } else if (requestCode == 49) {
            // Queue all picked images, then crop them one by one
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                // The pending list on the page is created on first use, so the queue below always
                // has a list to fill.
                if (singlePhotoStyle01CarouselVH?.imageListCropBefore == null) {
                    singlePhotoStyle01CarouselVH?.imageListCropBefore = ArrayList()
                }
                // Clearing first drops leftovers from an earlier run. Cancelling a crop mid-queue
                // returns null data at the top, which leaves unprocessed paths in the list.
                singlePhotoStyle01CarouselVH?.imageListCropBefore?.clear()
                singlePhotoStyle01CarouselVH?.imageListCropBefore?.addAll(resultImageList)
                UCrop.REQUEST_CROP = 50
                // The queue is non-empty here because of the size check above. Cropping starts
                // with its head.
                UCropHelper().startCrop(this, singlePhotoStyle01CarouselVH?.imageListCropBefore?.get(0)!!)
            }
        } else if (requestCode == 50) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                // Cropped paths are added one at a time, in the order they were picked.
                singlePhotoStyle01CarouselVH?.updateImageList(it)
                // The head is removed only after its crop result has been applied. The head is
                // therefore always the image currently being cropped.
                singlePhotoStyle01CarouselVH?.imageListCropBefore?.removeAt(0)
                // The chain continues while paths remain. With three picks [a, b, c]: 49 crops a;
                // 50 adds a' and leaves [b, c], then crops b; the next 50 adds b' and crops c; the
                // last 50 adds c', finds the list empty and stops.
                if(singlePhotoStyle01CarouselVH?.imageListCropBefore?.size != 0) {
                    // Reset before each crop so the next result also comes back as 50, whatever
                    // else last wrote the shared value.
                    UCrop.REQUEST_CROP = 50
                    UCropHelper().startCrop(this, singlePhotoStyle01CarouselVH?.imageListCropBefore?.get(0)!!)
                }
            }
        } else if (requestCode == 51) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 52
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == 52) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                fortuneCharmsVH?.setBgImage(resultImagePath, fortuneCharmsVH!!.binding.ivBgImg)
            }
        } else if (requestCode == 53) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 54
                UCropHelper().startCrop(this, resultImageList[0])
            }
        } else if (requestCode == 54) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                fortuneCharmsVH?.setTargetImage(53, resultImagePath, fortuneCharmsVH!!.binding.ivImage)
            }
        } else if (requestCode == 55) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 56
                UCropHelper().startCrop(this, resultImageList[0], 2)
            }
        } else if (requestCode == 56) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                electIncenseBigVH?.setBgImage(resultImagePath, electIncenseBigVH!!.binding.ivBgImg)
            }
        } else if (requestCode == 57) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 58
                UCropHelper().startCrop(this, resultImageList[0], 2)
            }
        } else if (requestCode == 58) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                workerCalendarBigVH?.setBgImage(resultImagePath, workerCalendarBigVH!!.binding.imageBg)
            }
        } else if (requestCode == 59) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 60
                UCropHelper().startCrop(this, resultImageList[0], 2)
            }
        } else if (requestCode == 60) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                threePhotoStyle02VH?.setBgImage(resultImagePath, threePhotoStyle02VH!!.binding.ivBgDefault)
            }
        } else if (requestCode == 61) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 62
                UCropHelper().startCrop(this, resultImageList[0], 3)
            }
        } else if (requestCode == 62) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                threePhotoStyle02VH?.setTargetImage(61, resultImagePath, threePhotoStyle02VH!!.binding.ivImg01)
            }
        } else if (requestCode == 63) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 64
                UCropHelper().startCrop(this, resultImageList[0], 3)
            }
        } else if (requestCode == 64) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                threePhotoStyle02VH?.setTargetImage(63, resultImagePath, threePhotoStyle02VH!!.binding.ivImg02)
            }
        } else if (requestCode == 65) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 66
                UCropHelper().startCrop(this, resultImageList[0], 3)
            }
        } else if (requestCode == 66) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                threePhotoStyle02VH?.setTargetImage(65, resultImagePath, threePhotoStyle02VH!!.binding.ivImg03)
            }
        } else if (requestCode == 67) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 68
                UCropHelper().startCrop(this, resultImageList[0], 2)
            }
        } else if (requestCode == 68) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                airConditionVH?.setBgImage(resultImagePath, airConditionVH!!.binding.ivBgImg)
            }
        } else if (requestCode == 69) {
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                UCrop.REQUEST_CROP = 70
                UCropHelper().startCrop(this, resultImageList[0], 2)
            }
        } else if (requestCode == 70) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                morePhotoStyle02CarouselVH?.setBgImage(resultImagePath, morePhotoStyle02CarouselVH!!.binding.ivBgImg)
            }
        } else if (requestCode == 71) {
            // Queue all picked images, then crop them one by one
            val resultImageList = Matisse.obtainPathResult(data)
            if (resultImageList.size > 0) {
                // Same queue as code 49, but for the multi-photo carousel page and its own pending
                // list.
                if (morePhotoStyle02CarouselVH?.imageListCropBefore == null) {
                    morePhotoStyle02CarouselVH?.imageListCropBefore = ArrayList()
                }
                morePhotoStyle02CarouselVH?.imageListCropBefore?.clear()
                morePhotoStyle02CarouselVH?.imageListCropBefore?.addAll(resultImageList)
                UCrop.REQUEST_CROP = 72
                // This queue crops with the extra argument 3 for every image, while the 49 queue
                // passes none.
                UCropHelper().startCrop(this, morePhotoStyle02CarouselVH?.imageListCropBefore?.get(0)!!, 3)
            }
        } else if (requestCode == 72) {
            val resultImagePath = data.getStringExtra("com.zhihu.matisse.ImagePath")
            resultImagePath?.let {
                // As with 50, each cropped path is added before the head is removed. The next crop
                // starts only while paths remain.
                morePhotoStyle02CarouselVH?.updateImageList(it)
                morePhotoStyle02CarouselVH?.imageListCropBefore?.removeAt(0)
                if(morePhotoStyle02CarouselVH?.imageListCropBefore?.size != 0) {
                    UCrop.REQUEST_CROP = 72
                    UCropHelper().startCrop(this, morePhotoStyle02CarouselVH?.imageListCropBefore?.get(0)!!, 3)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The editing bean lives in a shared singleton. Clearing it when this screen is destroyed
        // keeps the next editing session from starting with this one's bean.
        WidgetData.getInstance().widgetCustomBean = null
    }
}
