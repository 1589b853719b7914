package com.prirovio.fundesktopcomponent.deskComponent.view

import android.view.View
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.databinding.ActivityWidgetCustomBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.BaseAdapter
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.BlankVH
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
import org.json.JSONObject

/**
 * Screen for customizing one desktop widget. A preview widget VH supplies a list of editor VHs,
 * which is shown in rvCustom together with the widget's tip and VIP flag.
 */
class WidgetCustomActivity : BaseActivity(){
    lateinit var binding:ActivityWidgetCustomBinding

    /**
     * The widget whose editors, tip and VIP icon are shown. It is null until a branch in
     * loadCustomVH assigns it.
     */
    private var currentWidgetVH: BaseWidgetVH? = null
    /**
     * Sent as widgetColumnName in the view event. It starts empty rather than null, so the key is
     * present unless the value is later set to null.
     */
    private var titleName:String? = ""

    private var woodenFishVH:WoodenFishVH?=null
    private var fortunaWoodenFishVH:FortunaWoodenFishVH?=null
    private var fanVH:FanVH?=null
    private var lotteryVH:LotteryVH?=null
    private var answerBookVH:AnswerBookVH?=null
    private var clockSmallVH:ClockSmallVH?=null
    private var clockBigVH:ClockBigVH?=null
    private var calendarBigVH:CalendarBigVH?=null
    private var electIncenseSmallVH:ElectIncenseSmallVH?=null
    private var electIncenseBigVH:ElectIncenseBigVH?=null
    private var workerCalendarSmallVH:WorkerCalendarSmallVH?=null
    private var workerCalendarBigVH:WorkerCalendarBigVH?=null
    private var fortuneCharmsVH:FortuneCharmsVH?=null
    private var singlePhotoStyle01FixedVH:SinglePhotoStyle01FixedVH?=null
    private var singlePhotoStyle01CarouselVH:SinglePhotoStyle01CarouselVH?=null
    private var morePhotoStyle02CarouselVH:MorePhotoStyle02CarouselVH?=null
    private var singlePhotoStyle02VH:SinglePhotoStyle02VH?=null
    private var doublePhotoStyle01VH:DoublePhotoStyle01VH?=null
    private var doublePhotoStyle02VH:DoublePhotoStyle02VH?=null
    private var threePhotoStyle01VH:ThreePhotoStyle01VH?=null
    private var threePhotoStyle02VH:ThreePhotoStyle02VH?=null
    private var airConditionVH:AirConditionVH?=null

    /**
     * Placeholder row appended to the editor lists of the wooden fish widgets only.
     */
    private lateinit var blankVH:BlankVH




    /**
     * 用于添加各种自定义组件VH
     * */
    private fun loadCustomVH(widgetVH:BaseWidgetVH){
        // Branches are tried top to bottom, so a type that extends another listed type must be
        // placed before it. Each branch stores the matching field, not the widgetVH argument, so
        // that field must already hold the instance. If it is null, currentWidgetVH becomes null
        // and the list, tip and event below are skipped. A type with no branch leaves
        // currentWidgetVH unchanged, and the block below then runs for the previously loaded
        // widget.
        when(widgetVH){
            is WoodenFishVH->{
                binding.toolbar.setTitleText("木鱼")
                currentWidgetVH = woodenFishVH
                woodenFishVH?.bindCustomVH(copyVH,fontColorVH,bgColorVH,timbreVH,transparentBgVH)
                // blankVH is lateinit, so reaching this line before it is assigned throws
                // UninitializedPropertyAccessException. Only the two wooden fish widgets append
                // it, after their editors are bound.
                woodenFishVH?.viewHolderList?.add(blankVH)
            }

            is FortunaWoodenFishVH->{
                binding.toolbar.setTitleText("财神木鱼")
                currentWidgetVH = fortunaWoodenFishVH
                fortunaWoodenFishVH?.bindCustomVH(copyVH,fontColorVH,bgColorVH,timbreVH,transparentBgVH)
                fortunaWoodenFishVH?.viewHolderList?.add(blankVH)
            }
            is FanVH->{
                binding.toolbar.setTitleText("风扇")
                currentWidgetVH = fanVH

                fanVH?.bindCustomVH(bgColorVH,transparentBgVH)
            }

            is LotteryVH->{
                binding.toolbar.setTitleText("抽签")
                currentWidgetVH = lotteryVH

                lotteryVH?.bindCustomVH(bgColorVH,transparentBgVH)
            }
            is AnswerBookVH->{
                binding.toolbar.setTitleText("答案之书")
                currentWidgetVH = answerBookVH

                answerBookVH?.bindCustomVH(fontColorVH,transparentBgVH)
            }

            is ClockSmallVH->{
                binding.toolbar.setTitleText("时钟-小号")
                currentWidgetVH = clockSmallVH

                clockSmallVH?.bindCustomVH(timeFormatVH,fontColorVH,bgColorVH,transparentBgVH)
            }
            is ClockBigVH->{
                binding.toolbar.setTitleText("时钟-大号")
                currentWidgetVH = clockBigVH

                clockBigVH?.bindCustomVH(timeFormatVH,fontColorVH,bgColorVH,transparentBgVH)
            }
            is CalendarBigVH->{
                binding.toolbar.setTitleText("日历-大号")
                currentWidgetVH = calendarBigVH

                calendarBigVH?.bindCustomVH(fontColorVH,bgColorVH,transparentBgVH)
            }

            is ElectIncenseSmallVH->{
                binding.toolbar.setTitleText("电子上香-小号")
                currentWidgetVH = electIncenseSmallVH

                electIncenseSmallVH?.bindCustomVH(bgColorVH,transparentBgVH)
            }
            is ElectIncenseBigVH->{
                binding.toolbar.setTitleText("电子上香-大号")
                currentWidgetVH = electIncenseBigVH

                electIncenseBigVH?.bindCustomVH(bgColorVH,transparentBgVH)
            }
            is WorkerCalendarSmallVH->{
                binding.toolbar.setTitleText("打工人日历-小号")
                currentWidgetVH = workerCalendarSmallVH

                workerCalendarSmallVH?.bindCustomVH(fontColorVH,bgColorVH,transparentBgVH)
            }
            is WorkerCalendarBigVH->{
                binding.toolbar.setTitleText("打工人日历-大号")
                currentWidgetVH = workerCalendarBigVH

                workerCalendarBigVH?.bindCustomVH(fontColorVH,bgColorVH,transparentBgVH)
            }

            is FortuneCharmsVH->{
                binding.toolbar.setTitleText("财富符")
                currentWidgetVH = fortuneCharmsVH
                fortuneCharmsVH?.bindCustomVH(replacePhoto01VH,bgColorVH,transparentBgVH)
            }

            is SinglePhotoStyle01FixedVH->{
                binding.toolbar.setTitleText("照片")
                currentWidgetVH = singlePhotoStyle01FixedVH
                singlePhotoStyle01FixedVH?.bindCustomVH(replacePhoto01VH,bgColorVH,transparentBgVH)
            }

            is SinglePhotoStyle01CarouselVH->{
                binding.toolbar.setTitleText("照片轮播")
                currentWidgetVH = singlePhotoStyle01CarouselVH
                singlePhotoStyle01CarouselVH?.bindCustomVH(selectPhotoVH,carouselTimeVH,bgColorVH,transparentBgVH)
            }

            is MorePhotoStyle02CarouselVH->{
                binding.toolbar.setTitleText("滚动相册")
                currentWidgetVH = morePhotoStyle02CarouselVH
                morePhotoStyle02CarouselVH?.bindCustomVH(selectPhotoVH,bgColorVH,transparentBgVH)
            }

            is SinglePhotoStyle02VH->{
                binding.toolbar.setTitleText("照片")
                currentWidgetVH = singlePhotoStyle02VH
                singlePhotoStyle02VH?.bindCustomVH(replacePhoto01VH,bgColorVH,transparentBgVH)
            }

            is DoublePhotoStyle01VH->{
                binding.toolbar.setTitleText("照片墙")
                currentWidgetVH = doublePhotoStyle01VH
                doublePhotoStyle01VH?.bindCustomVH(replacePhoto01VH,replacePhoto02VH,bgColorVH,transparentBgVH)
            }

            is DoublePhotoStyle02VH->{
                binding.toolbar.setTitleText("照片墙")
                currentWidgetVH = doublePhotoStyle02VH
                doublePhotoStyle02VH?.bindCustomVH(replacePhoto01VH,replacePhoto02VH,bgColorVH,transparentBgVH)
            }

            is ThreePhotoStyle01VH->{
                binding.toolbar.setTitleText("照片")
                currentWidgetVH = threePhotoStyle01VH
                threePhotoStyle01VH?.bindCustomVH(replacePhoto01VH,replacePhoto02VH,replacePhoto03VH,bgColorVH,transparentBgVH)
            }

            is ThreePhotoStyle02VH->{
                binding.toolbar.setTitleText("照片")
                currentWidgetVH = threePhotoStyle02VH
                threePhotoStyle02VH?.bindCustomVH(replacePhoto01VH,replacePhoto02VH,replacePhoto03VH,bgColorVH,transparentBgVH)
            }

            is AirConditionVH->{
                binding.toolbar.setTitleText("夏日空调")
                currentWidgetVH = airConditionVH

                airConditionVH?.bindCustomVH(airConditionThemeVH,temperatureVH,bgColorVH,clickAudioVH,transparentBgVH)
            }

        }
        //更新底部对应的VH列表
        if (currentWidgetVH != null){

            // If viewHolderList is null, the let yields null and the RecyclerView loses its
            // adapter, so the bottom list shows nothing.
            binding.rvCustom.adapter = currentWidgetVH?.viewHolderList?.let { BaseAdapter(it) }

            // A userRange of 2 marks a VIP widget. The same test feeds isVipWidget in the event
            // below. Both branches set the visibility, so loading a non-VIP widget hides the icon
            // a VIP widget showed earlier.
            if(currentWidgetVH?.widgetCustomBean?.userRange == 2){
                binding.ivVip.visibility = View.VISIBLE
            }else{
                binding.ivVip.visibility = View.GONE
            }
            binding.tvTip.text = currentWidgetVH?.actionInfo
            // The event reads widgetCustomBean from the widgetVH argument, while the icon and tip
            // above read from currentWidgetVH. They describe the same widget only when the
            // matching field holds this same instance. With org.json, putting a null titleName
            // removes the key, so the event then has no widgetColumnName.
            insertCodeClickEvent(WidgetCustomActivity::class.java, "bzwapp_view_widget",
                JSONObject()
                    .put("widgetColumnName", titleName)
                    .put("isVipWidget", widgetVH.widgetCustomBean.userRange == 2)
                    .put("widgetName", widgetVH.widgetCustomBean.widgetName)
                    .put("widgetId", widgetVH.widgetCustomBean.widgetType)
                    .toString(), "成功加载组件详情界面", "HomePageActivity", "")

        }

    }

}
