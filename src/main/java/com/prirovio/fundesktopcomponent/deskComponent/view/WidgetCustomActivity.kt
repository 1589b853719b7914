package com.prirovio.fundesktopcomponent.deskComponent.view

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.databinding.ActivityWidgetCustomBinding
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
import com.prirovio.fundesktopcomponent.login.bean.UserInfoCache

/**
 * This screen holds one nullable field per widget and edit-option holder. The result launcher is
 * registered in a property initializer so registration happens before the activity is started,
 * which registerForActivityResult requires. Moving it into a later callback would throw.
 */
class WidgetCustomActivity : BaseActivity() {
    /**
     * This must be assigned before the first access, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityWidgetCustomBinding

    private var sizeType: String? = null
    private var explainPath: String? = null
    var titleName: String? = null
    /**
     * The result callback reads this field when the launched screen returns, not when it was
     * launched. It must still point at the widget being edited at that time, or the membership
     * check uses the wrong bean or is skipped.
     */
    var currentWidgetVH: BaseWidgetVH? = null

    //编辑数据holder
    private var lotteryVH:LotteryVH?=null
    private var transparentBgVH: TransparentBgVH? = null
    private var bgColorVH: BgColorVH? = null
    private var blankVH: BlankVH? = null
    /**
     * Three separate instances of the same ReplacePhotoVH type, one per numbered slot. Each keeps
     * its own state, so they are not interchangeable.
     */
    private var replacePhoto01VH: ReplacePhotoVH? = null
    private var replacePhoto02VH: ReplacePhotoVH? = null
    private var replacePhoto03VH: ReplacePhotoVH? = null
    private var selectPhotoVH: SelectPhotoVH? = null
    private var fontColorVH: FontColorVH? = null
    private var timeFormatVH: TimeFormatVH? = null
    private var carouselTimeVH: CarouselTimeVH? = null
    private var temperatureVH: TemperatureVH? = null
    private var fanVH: FanVH? = null
    private var airConditionVH: AirConditionVH? = null
    private var airConditionThemeVH: AirConditionThemeVH? = null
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

    // 通用
    private var copyVH: CopyVH? = null
    private var timbreVH: TimbreVH? = null
    private var clickAudioVH: ClickAudioVH? = null
    companion object {
        private const val REQUEST_BIND_APPWIDGET = 1001
    }

    // On result code 1100, members-only widgets send non-members to the VIP page
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == 1100) {
                // If currentWidgetVH or its widgetCustomBean is null, the safe-call chain gives
                // null, which never equals 2. So nothing is redirected unless a holder with a
                // loaded bean is set.
                if (currentWidgetVH?.widgetCustomBean?.userRange == 2){
                    val userInfo = UserInfoCache.getCache(this)
                    // A missing user cache also yields null here, and null is not 0. Only a cached
                    // user whose membershipStatus is exactly 0 is sent to the VIP page. An absent
                    // cache never redirects.
                    if (userInfo?.membershipStatus == 0){
                        jumpToVipOpenActivity()
                    }
                }
            }
        }
}
