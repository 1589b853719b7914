package com.prirovio.fundesktopcomponent.deskComponent.view

import android.util.Log
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.databinding.ActivityWidgetCustomBinding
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
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.TimeSmallVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.WoodenFishVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.WorkerCalendarBigVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH.WorkerCalendarSmallVH
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetsBean
import com.prirovio.fundesktopcomponent.util.AbScreenUtils
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener

/**
 * Shows the widget view holders in a banner so the user can page through them, with the gallery
 * look chosen by sizeType. It keeps one field per widget kind, so the holder last built for each
 * style code stays reachable after the list is handed to the adapter.
 */
class WidgetCustomActivity : BaseActivity() {
    
    private lateinit var binding: ActivityWidgetCustomBinding

    /**
     * Only "2x2" and "2x4" change the banner layout. Any other value, including null, leaves the
     * banner without a gallery effect.
     */
    private var sizeType: String? = null  //组件尺寸
    
    /**
     * Each of these fields stays null until initWidgetVHList meets its style code. If a code
     * repeats in the input, the field keeps only the last holder, while every holder still goes
     * into the returned list.
     */
    private var fortunaWoodenFishVH: FortunaWoodenFishVH? = null
    private var fortuneCharmsVH: FortuneCharmsVH? = null
    private var lotteryVH: LotteryVH? = null
    private var clockBigVH: ClockBigVH? = null    //2x4
    private var clockSmallVH: ClockSmallVH? = null   //2x2
    private var timeSmallVH: TimeSmallVH? = null    //2x2
    private var woodenFishVH: WoodenFishVH? = null
    private var electIncenseSmallVH: ElectIncenseSmallVH? = null  //2x2
    private var electIncenseBigVH: ElectIncenseBigVH? = null   //2x4
    private var fanVH: FanVH? = null
    private var answerBookVH: AnswerBookVH? = null
    private var airConditionVH: AirConditionVH? = null
    private var calendarBigVH: CalendarBigVH? = null  //2x4
    private var workerCalendarSmallVH: WorkerCalendarSmallVH? = null  //2x2
    private var workerCalendarBigVH: WorkerCalendarBigVH? = null    //2x4
    private var doublePhotoStyle01VH: DoublePhotoStyle01VH? = null
    private var singlePhotoStyle01FixedVH: SinglePhotoStyle01FixedVH? = null
    private var threePhotoStyle01VH: ThreePhotoStyle01VH? = null

    private var singlePhotoStyle02VH: SinglePhotoStyle02VH? = null
    private var singlePhotoStyle01CarouselVH: SinglePhotoStyle01CarouselVH? = null
    private var doublePhotoStyle02VH: DoublePhotoStyle02VH? = null
    private var morePhotoStyle02CarouselVH: MorePhotoStyle02CarouselVH? = null
    private var threePhotoStyle02VH: ThreePhotoStyle02VH? = null
    

    /**
     * 按组件样式编码创建对应的组件VH，并带上用户使用范围
     */
    private fun initWidgetVHList(widgetBeanList: ArrayList<WidgetsBean>): List<BaseWidgetVH> {
        // The result follows the input order, but style codes with no branch below are skipped.
        // For example, three beans with codes "001", "009" and "002" give two holders. So an index
        // into this list does not always match the same index in widgetBeanList.
        val widgetVHList = ArrayList<BaseWidgetVH>()

        for (i in widgetBeanList.indices) {
           // A null or unknown componentStyleCode matches no branch, and that bean adds nothing.
           when (widgetBeanList[i].componentStyleCode) {
               "001" -> {
                   // Each binding is inflated with bannerWidget as the parent, so the layout
                   // params fit the banner. Passing false means the view is not attached here. The
                   // same inflate pattern repeats in every branch below.
                   airConditionVH = AirConditionVH(this,
                       binding = ItemAirConditionWidgetBinding.inflate(
                           mLayoutInflater,
                           binding.bannerWidget,
                           false
                       )
                   )
                   // Only the clickable kinds get a hint text, namely codes 001, 002, 006, 007,
                   // 008, 010, 012 and 015. The other kinds never have setActionInfo called here.
                   airConditionVH?.setActionInfo("点击组件可打开或关闭空调")
                   // The user range is copied through a safe call. If widgetCustomBean is null,
                   // the range is dropped without an error. Every branch below copies it the same
                   // way.
                   airConditionVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   // The field was assigned just above on this thread, so this !! does not throw.
                   // The same holds in every branch.
                   widgetVHList.add(airConditionVH!!)
               }
               "002" -> {
                   answerBookVH = AnswerBookVH(
                       this,
                       binding = ItemAnswerBookWidgetBinding.inflate(
                           mLayoutInflater,
                           binding.bannerWidget,
                           false
                       )
                   )
                   answerBookVH?.setActionInfo("点击组件获得答案")
                   answerBookVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(answerBookVH!!)
               }
               "003" -> {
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
               "004" -> {
                   clockBigVH = ClockBigVH(this,
                       binding = ItemClock2x4WidgetBinding.inflate(mLayoutInflater, binding.bannerWidget, false))
                   clockBigVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(clockBigVH!!)
               }
               "005" -> {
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
               "006" -> {
                   electIncenseBigVH = ElectIncenseBigVH(this,
                       binding = ItemElectIncenseBigWidgetBinding.inflate(
                           mLayoutInflater,
                           binding.bannerWidget,
                           false
                       )
                   )
                   electIncenseBigVH?.setActionInfo("点击组件点燃或熄灭香")
                   electIncenseBigVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(electIncenseBigVH!!)
               }
               "007" -> {
                   electIncenseSmallVH = ElectIncenseSmallVH(this,
                       binding = ItemElectIncenseSmallWidgetBinding.inflate(
                           mLayoutInflater,
                           binding.bannerWidget,
                           false
                       )
                   )
                   electIncenseSmallVH?.setActionInfo("点击组件点燃或熄灭香")
                   electIncenseSmallVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(electIncenseSmallVH!!)
               }
               "008" -> {
                   fanVH = FanVH(this,
                       binding = ItemFanWidgetBinding.inflate(mLayoutInflater, binding.bannerWidget, false))
                   fanVH?.setActionInfo("点击组件停止或开启转动")
                   fanVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(fanVH!!)
               }
               "010" -> {
                   fortunaWoodenFishVH = FortunaWoodenFishVH(this,
                       binding = ItemFortunaWoodenFishWidgetBinding.inflate(
                           mLayoutInflater,
                           binding.bannerWidget,
                           false
                       )
                   )
                   fortunaWoodenFishVH?.setActionInfo("点击组件敲击木鱼")
                   fortunaWoodenFishVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(fortunaWoodenFishVH!!)
               }
               "011" -> {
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
               "012" -> {
                   lotteryVH = LotteryVH(this,
                       binding = ItemLotteryWidgetBinding.inflate(mLayoutInflater, binding.bannerWidget, false)
                   )
                   lotteryVH?.setActionInfo("点击组件开始抽签")
                   lotteryVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(lotteryVH!!)
               }
               "013" -> {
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
               "014" -> {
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
               "015" -> {
                   woodenFishVH = WoodenFishVH(this,
                       binding = ItemWoodenFishWidgetBinding.inflate(mLayoutInflater, binding.bannerWidget, false))
                   woodenFishVH?.setActionInfo("点击组件敲击木鱼")
                   woodenFishVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(woodenFishVH!!)
               }
               "016" -> {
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
               "017" -> {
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
               "018" -> {
                   clockSmallVH = ClockSmallVH(this,
                       binding = ItemClock2x2WidgetBinding.inflate(mLayoutInflater, binding.bannerWidget, false))
                   clockSmallVH?.widgetCustomBean?.userRange = widgetBeanList[i].userRange
                   widgetVHList.add(clockSmallVH!!)
               }
               "019" -> {
                   // This is the only holder built without the activity passed in.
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
               "020" -> {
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
               "021" -> {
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
               "022" -> {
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
               "023" -> {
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
               "024" -> {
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
        return widgetVHList
    }
    
    /**
     * Sets up the banner with the given holders and reacts to page changes. The list passed here
     * is both the adapter data and the lookup table in onPageSelected, so the two must stay the
     * same list.
     */
    private fun loadWidgetVHItem(widgetVHList: List<BaseWidgetVH>) {
        binding.bannerWidget.setIndicator(CircleIndicator(this))
        if (sizeType == "2x2") {
            //画廊效果：左右露出的宽度按屏幕宽度计算
            val onePageParams: Int = (AbScreenUtils.getScreenWidth(this, true) - 177) / 2
            // The exposed width above depends on the screen, while the page margin of 16 and the
            // scale of 0.9 are the same as in the 2x4 case.
            binding.bannerWidget.setBannerGalleryEffect(onePageParams, 16, 0.9f)

        } else if (sizeType == "2x4") {
            // Unlike 2x2, the 2x4 layout uses a fixed exposed width of 40 whatever the screen
            // width.
            binding.bannerWidget.setBannerGalleryEffect(40, 16, 0.9f)
        }

        // The adapter gets the same list that onPageSelected indexes, which keeps each page
        // position tied to its holder.
        binding.bannerWidget.setAdapter(BannerWidgetAdapter(widgetVHList))
        binding.bannerWidget.addOnPageChangeListener(object : OnPageChangeListener {
            // Only page selection matters here, so the scroll callbacks are left empty.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
            override fun onPageSelected(position: Int) {
                // The position is used directly as an index into widgetVHList, so it must be a
                // real page index within that list.
                loadCustomVH(widgetVHList[position])
                Log.e(TAG, "onPageSelected: position = $position")
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

}
