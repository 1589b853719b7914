/*
 * Shows a preview of one home-screen widget and steers the user toward login and the VIP purchase.
 * On each resume, the activity reads the widget id from the launch intent and loads the cached
 * widget list JSON. It finds the entry with that id, inflates the layout binding for the entry's
 * widgetType, and fills it from the entry's font color, images, time format and carousel settings.
 * It then places the result in the small (2x2) or big (2x4) container. Tapping the open-VIP button
 * starts one-key login through OneKeyLoginCallback when no user is cached; otherwise it checks
 * membership through VipMembershipCallback, which calls jumpToVipOpenActivity for non-members.
 * Tapping the space view closes the page.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.databinding.ActivityOpenVipWidgetBinding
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
import com.prirovio.fundesktopcomponent.databinding.ItemSinglePhoto01CarouselWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemSinglePhoto01FixedWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemSinglePhoto02WidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemThreePhoto01WidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemThreePhoto02WidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemWoodenFishWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemWorkerCalendarBigWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemWorkerCalendarSmallWidgetBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.CalendarBigAdapter
import com.prirovio.fundesktopcomponent.deskComponent.adapter.SingleImageFlipperAdapter
import com.prirovio.fundesktopcomponent.deskComponent.bean.bgSmallBitmapOrTransparent
import com.prirovio.fundesktopcomponent.deskComponent.bean.getDateArrayOfWeek
import com.prirovio.fundesktopcomponent.deskComponent.configure.CacheConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.RequestCode
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.login.LoginHelper
import com.prirovio.fundesktopcomponent.login.UserInfoMemberShipHelper
import com.prirovio.fundesktopcomponent.login.bean.UserInfoCache
import com.prirovio.fundesktopcomponent.mine.H5OpenVIPActivity
import com.prirovio.fundesktopcomponent.mine.UserVipActivity
import com.prirovio.fundesktopcomponent.util.FileCache
import com.prirovio.fundesktopcomponent.util.GsonUtil
import com.prirovio.fundesktopcomponent.util.LunarCalender
import kotlinx.coroutines.launch
import java.util.Calendar

//小组件开通会员页：预览对应的小组件，并引导登录、开通会员
class OpenVIPWidgetActivity : BaseActivity() {
    /**
     * Set in onCreate and used as the inflater source for every preview in onResume; because it is
     * lateinit, reading it before onCreate throws.
     */
    private lateinit var context: Context
    /**
     * Page binding that holds the two preview containers, the open-VIP button and the space view
     * used to close the page.
     */
    private lateinit var binding: ActivityOpenVipWidgetBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in effect when the window and views are
        // created; views created before a later setTheme would not pick it up.
        setTheme(R.style.VerifyCodeLoginTheme)
        super.onCreate(savedInstanceState)
        // Must be assigned here, before onResume runs, because every preview branch inflates with
        // this context.
        context = mContext
        sink(null)
        binding = ActivityOpenVipWidgetBinding.inflate(mLayoutInflater)
        setContentView(binding.root)
        // Login state is read from UserInfoCache on every tap rather than once, so a login
        // finished after the page opened is picked up on the next tap without reopening the page.
        binding.tvOpenVip.setOnClickListener {
            if (UserInfoCache.getCache(this) == null) {
                // No cached user, so one-key login runs in this activity's lifecycleScope; if it
                // fails, the callback opens the verification-code login dialog instead.
                LoginHelper(lifecycleScope).startOneKeyLogin(
                    this,
                    OneKeyLoginCallback(this)
                )
            } else {
                // A user is cached, so membership is queried; VipMembershipCallback sends
                // non-members to jumpToVipOpenActivity, and members get no further action from
                // this click.
                UserInfoMemberShipHelper(lifecycleScope).getMemberShip(
                    mContext,
                    VipMembershipCallback(this)
                )
            }
        }
        // The space view serves as the tap-outside area that dismisses this page.
        binding.space.setOnClickListener {
            finish()
        }
    }

    /**
     * The preview is rebuilt on every resume, not only at creation, so coming back from the login
     * or VIP pages re-reads the cached widget list and redraws.
     */
    override fun onResume() {
        super.onResume()
        // A launch intent without the extra falls back to INVALID_APPWIDGET_ID, in which case
        // nothing is drawn and both containers keep their layout state.
        val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            // lifecycleScope runs this block on the main thread and cancels it when the activity
            // is destroyed, so the file read, the parse and the view changes below all happen in
            // this one coroutine.
            lifecycleScope.launch {
                // If the widget list cache does not exist, no preview is built.
                if (CacheConfig.isHaveCache(mContext, CacheConfig.MY_WIDGET_LIST)) {
                    //先判断是否有小组件列表缓存
                    val typeToken = WidgetCustomBeanListToken()
                    // The cache holds the whole widget list as one JSON string.
                    val data = FileCache.readData(
                        mContext,
                        CacheConfig.MY_WIDGET_LIST
                    )
                    // An empty file gives a null list instead of being passed to Gson; the type
                    // comes from WidgetCustomBeanListToken so that Gson builds WidgetCustomBean
                    // elements rather than generic maps.
                    val list: ArrayList<WidgetCustomBean>? =
                        if (data.isNotEmpty()) GsonUtil.gson.fromJson(data, typeToken.type) else null
                    // Only the first entry whose widgetId matches is used; with a null list or no
                    // match, the preview is left as it was.
                    val widgetCustomBean = list?.firstOrNull {
                        it.widgetId == widgetId
                    }
                    if (widgetCustomBean != null) {
                        // Receives the root of whichever layout is inflated below; it stays null
                        // for a widget type without a branch, and then the container update is
                        // skipped.
                        var v: View?
                        when (widgetCustomBean.widgetType) {
                            // Most branches follow the same pattern: inflate the layout with this
                            // activity's context, apply the entry's fontColor to its text views,
                            // and pass the background image view with the entry to
                            // bgSmallBitmapOrTransparent.
                            WidgetConfig.Answers_Book -> {
                                //答案之书
                                val widget = ItemAnswerBookWidgetBinding.inflate(
                                    LayoutInflater.from(
                                        context
                                    )
                                )
                                widget.tvAnswer.setTextColor(widgetCustomBean.fontColor)
                                bgSmallBitmapOrTransparent(widget.ivBgDefault, widgetCustomBean)
                                v = widget.root
                            }

                            WidgetConfig.Calendar_Big -> {
                                //ItemCalendar2x4Widget
                                val calendar2x4Widget = ItemCalendar2x4WidgetBinding.inflate(
                                    LayoutInflater.from(context)
                                )
                                // Today's date is read once. MONTH is zero-based, so it goes to
                                // the lunar conversion as month + 1; in March, MONTH is 2 and 3 is
                                // passed.
                                val instance = Calendar.getInstance()
                                val year = instance.get(Calendar.YEAR)
                                val month = instance.get(Calendar.MONTH)
                                val day = instance.get(Calendar.DATE)
                                val lunarCalender = LunarCalender()
                                val lunarString = lunarCalender.getLunarString(year, month + 1, day)
                                val weekdays = listOf("日", "一", "二", "三", "四", "五", "六")
                                // The same Calendar is moved to the 1st of the current month to
                                // find the weekday the month starts on; setting MONTH to its
                                // current value leaves the month unchanged.
                                instance[Calendar.MONTH] = month
                                instance[Calendar.DAY_OF_MONTH] = 1
                                // DAY_OF_WEEK counts from SUNDAY = 1, matching the Sunday-first
                                // header order used in the grid.
                                val firstDayOfWeek = instance[Calendar.DAY_OF_WEEK]
                                val lastDay: Int = instance.getActualMaximum(Calendar.DAY_OF_MONTH)
                                // Grid cells are the seven weekday headers, then one blank per
                                // weekday before the 1st, then the day numbers. For example, a
                                // 31-day month starting on Wednesday has DAY_OF_WEEK 4, so three
                                // blanks fill Sunday to Tuesday, giving 7 + 3 + 31 = 41 cells.
                                val dataList = ArrayList<String>(weekdays)
                                // A month that starts on Sunday needs no leading blanks.
                                if (firstDayOfWeek > 1) {
                                    for (i in 1 until firstDayOfWeek) {
                                        dataList.add("")
                                    }
                                }
                                for (i in 1..lastDay) {
                                    dataList.add("" + i)
                                }
                                calendar2x4Widget.tvLunar.text = lunarString
                                // Today's day is passed as text in the same form as the day cells,
                                // for example "5", together with the full cell list.
                                val adapter = CalendarBigAdapter(dataList, "" + day)
                                adapter.setTextColor(widgetCustomBean.fontColor)
                                calendar2x4Widget.gridView.adapter = adapter
                                bgSmallBitmapOrTransparent(calendar2x4Widget.ivBgImg, widgetCustomBean)
                                v = calendar2x4Widget.root
                            }

                            WidgetConfig.Clock_Big -> {
                                //ItemClockWidget
                                val itemClock2x4Widget = ItemClock2x4WidgetBinding.inflate(
                                    LayoutInflater.from(context)
                                )
                                val instance = Calendar.getInstance()
                                val year = instance.get(Calendar.YEAR)
                                // Unlike the calendar branch, the month is made one-based when it
                                // is read, so it is passed to the lunar lookup unchanged.
                                val month = instance.get(Calendar.MONTH) + 1
                                val day = instance.get(Calendar.DAY_OF_MONTH)
                                val lunarCalender = LunarCalender()
                                val lunarString = lunarCalender.getLunarString(year, month, day)
                                // The same pattern is set in both the 12-hour and the 24-hour slot
                                // of the clock, so the device's 24-hour setting has no effect: 12
                                // forces hh (01 to 12) and 24 forces HH (00 to 23). Any other
                                // timeFormat keeps the formats from the layout.
                                if (widgetCustomBean.timeFormat == 12) {
                                    itemClock2x4Widget.tcTime.setFormat12Hour("hh : mm")
                                    itemClock2x4Widget.tcTime.setFormat24Hour("hh : mm")
                                } else if (widgetCustomBean.timeFormat == 24) {
                                    itemClock2x4Widget.tcTime.setFormat12Hour("HH : mm")
                                    itemClock2x4Widget.tcTime.setFormat24Hour("HH : mm")
                                }
                                itemClock2x4Widget.tvLunar.text = lunarString
                                // The clock, the date and the lunar text all take the entry's
                                // fontColor, so they share one color.
                                itemClock2x4Widget.tcTime.setTextColor(widgetCustomBean.fontColor)
                                itemClock2x4Widget.dateText.setTextColor(widgetCustomBean.fontColor)
                                itemClock2x4Widget.tvLunar.setTextColor(widgetCustomBean.fontColor)
                                bgSmallBitmapOrTransparent(itemClock2x4Widget.ivBgImg, widgetCustomBean)
                                v = itemClock2x4Widget.root
                            }

                            WidgetConfig.Double_Photo_01 -> {
                                //双拼照片_01
                                val doublePhoto =
                                    ItemDoublePhoto01WidgetBinding.inflate(LayoutInflater.from(context))
                                // Each photo path is looked up in resourceImgPathMap by its
                                // RequestCode key, parsed as a Uri and shown with setImageURI.
                                doublePhoto.ivImg01.setImageURI(
                                    Uri.parse(
                                        widgetCustomBean.resourceImgPathMap?.get(
                                            RequestCode.Double_Photo_Style_01_Image_01
                                        )
                                    )
                                )
                                doublePhoto.ivImg02.setImageURI(
                                    Uri.parse(
                                        widgetCustomBean.resourceImgPathMap?.get(
                                            RequestCode.Double_Photo_Style_01_Image_02
                                        )
                                    )
                                )
                                bgSmallBitmapOrTransparent(doublePhoto.ivBgDefault, widgetCustomBean)
                                v = doublePhoto.root
                            }

                            WidgetConfig.Elect_Incense_Big -> {
                                //电子香炉_大
                                val itemElectIncense =
                                    ItemElectIncenseBigWidgetBinding.inflate(LayoutInflater.from(context))
                                // Only the background is customised for this type; all other
                                // content comes from the layout unchanged.
                                bgSmallBitmapOrTransparent(itemElectIncense.ivBgImg, widgetCustomBean)
                                v = itemElectIncense.root
                            }

                            WidgetConfig.Elect_Incense_Small -> {
                                //电子香炉——小
                                val itemElectIncense =
                                    ItemElectIncenseSmallWidgetBinding.inflate(LayoutInflater.from(context))
                                bgSmallBitmapOrTransparent(itemElectIncense.ivBgImg, widgetCustomBean)
                                v = itemElectIncense.root
                            }

                            WidgetConfig.Fan -> {
                                //电子扇子
                                val itemFan =
                                    ItemFanWidgetBinding.inflate(LayoutInflater.from(context))
                                bgSmallBitmapOrTransparent(itemFan.ivBgImg, widgetCustomBean)
                                v = itemFan.root
                            }

                            WidgetConfig.Fortuna_Wooden_Fish -> {
                                //财富木鱼
                                val itemFortunaWoodenFish = ItemFortunaWoodenFishWidgetBinding
                                    .inflate(LayoutInflater.from(context))
                                // Both text views take the entry's fontColor; the text itself is
                                // not set here.
                                itemFortunaWoodenFish.tvInfo.setTextColor(widgetCustomBean.fontColor)
                                itemFortunaWoodenFish.tvCopy.setTextColor(widgetCustomBean.fontColor)
                                bgSmallBitmapOrTransparent(itemFortunaWoodenFish.ivBgImg, widgetCustomBean)
                                v = itemFortunaWoodenFish.root
                            }

                            WidgetConfig.Fortune_Charms -> {
                                //财富挂件
                                val itemFortunaCharms = ItemFortunaCharmsWidgetBinding
                                    .inflate(LayoutInflater.from(context))
                                val charmsPath = widgetCustomBean.resourceImgPathMap?.get(RequestCode.Fortune_Charms_Image)
                                // Unlike the photo branches, the image is set only when a path is
                                // stored, so without one the layout's default image stays.
                                if (charmsPath != null) {
                                    itemFortunaCharms.ivImage.setImageURI(Uri.parse(charmsPath))
                                }
                                bgSmallBitmapOrTransparent(itemFortunaCharms.ivBgImg, widgetCustomBean)
                                v = itemFortunaCharms.root
                            }

                            WidgetConfig.Lottery -> {
                                //抽签
                                val itemLottery =
                                    ItemLotteryWidgetBinding.inflate(LayoutInflater.from(context))
                                bgSmallBitmapOrTransparent(itemLottery.ivBgImg, widgetCustomBean)
                                v = itemLottery.root
                            }

                            WidgetConfig.Single_Photo_01_Fixed -> {
                                //固定形式 单拼01
                                val itemSingleImg =
                                    ItemSinglePhoto01FixedWidgetBinding.inflate(
                                        LayoutInflater.from(context)
                                    )
                                // The fixed single photo is loaded from its stored path as a Uri,
                                // like the double-photo slots.
                                itemSingleImg.ivTargetImg.setImageURI(
                                    Uri.parse(
                                        widgetCustomBean.resourceImgPathMap?.get(
                                            RequestCode.Single_Photo_Style_01_Fixed_Image
                                        )
                                    )
                                )
                                bgSmallBitmapOrTransparent(itemSingleImg.ivBgImg, widgetCustomBean)
                                v = itemSingleImg.root
                            }

                            WidgetConfig.Three_Photo_01 -> {
                                //三拼_01
                                val itemThreePhoto01 =
                                    ItemThreePhoto01WidgetBinding.inflate(LayoutInflater.from(context))
                                // Each of the three slots is decoded from its file path only when
                                // a path is stored, so an empty slot keeps its layout image. If a
                                // stored file cannot be decoded, decodeFile returns null and the
                                // slot is cleared.
                                if (widgetCustomBean.resourceImgPathMap?.get(RequestCode.Three_Photo_Style_01_Image_01) != null) {
                                    itemThreePhoto01.ivImg01.setImageBitmap(
                                        BitmapFactory.decodeFile(
                                            widgetCustomBean.resourceImgPathMap?.get(
                                                RequestCode.Three_Photo_Style_01_Image_01
                                            )
                                        )
                                    )
                                }
                                if (widgetCustomBean.resourceImgPathMap?.get(RequestCode.Three_Photo_Style_01_Image_02) != null) {
                                    itemThreePhoto01.ivImg02.setImageBitmap(
                                        BitmapFactory.decodeFile(
                                            widgetCustomBean.resourceImgPathMap?.get(
                                                RequestCode.Three_Photo_Style_01_Image_02
                                            )
                                        )
                                    )
                                }
                                if (widgetCustomBean.resourceImgPathMap?.get(RequestCode.Three_Photo_Style_01_Image_03) != null) {
                                    itemThreePhoto01.ivImg03.setImageBitmap(
                                        BitmapFactory.decodeFile(
                                            widgetCustomBean.resourceImgPathMap?.get(
                                                RequestCode.Three_Photo_Style_01_Image_03
                                            )
                                        )
                                    )
                                }
                                bgSmallBitmapOrTransparent(itemThreePhoto01.ivBgDefault, widgetCustomBean)
                                v = itemThreePhoto01.root
                            }

                            WidgetConfig.Wooden_Fish -> {
                                //木鱼
                                val itemWoodenFish =
                                    ItemWoodenFishWidgetBinding.inflate(LayoutInflater.from(context))
                                // Same text coloring as the Fortuna wooden fish branch, applied to
                                // this layout's own views.
                                itemWoodenFish.tvInfo.setTextColor(widgetCustomBean.fontColor)
                                itemWoodenFish.tvCopy.setTextColor(widgetCustomBean.fontColor)
                                bgSmallBitmapOrTransparent(itemWoodenFish.ivBgImg, widgetCustomBean)
                                v = itemWoodenFish.root
                            }

                            WidgetConfig.Worker_Calendar_Big -> {
                                //打工日历——大
                                val itemWorkerCalendar = ItemWorkerCalendarBigWidgetBinding
                                    .inflate(LayoutInflater.from(context))
                                val instance = Calendar.getInstance()
                                // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7. This one value
                                // decides the status text, the icon set, the highlighted column
                                // and the column labels below.
                                val dayOfWeek = instance.get(Calendar.DAY_OF_WEEK)
                                var stateInfoText = ""
                                when (dayOfWeek) {
                                    Calendar.SUNDAY, Calendar.SATURDAY -> {
                                        stateInfoText = "假期快乐"
                                    }

                                    Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY -> {
                                        // Monday is 2 and Thursday is 5, so FRIDAY (6) - dayOfWeek
                                        // counts the days left to Friday: Monday gives 4, Thursday
                                        // gives 1.
                                        stateInfoText = "距离周五，还有" + (Calendar.FRIDAY - dayOfWeek) + "天"
                                    }

                                    Calendar.FRIDAY -> {
                                        stateInfoText = "今天周五啦"
                                    }
                                }
                                // Every DAY_OF_WEEK value is covered by the when above, so the
                                // status text is never left empty.
                                itemWorkerCalendar.tvStateInfo.text = stateInfoText
                                // 周末时改为显示周三至周日的图标
                                if (dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY) {
                                    // Weekdays keep the icons from the layout; only on weekends
                                    // are all five images swapped, to match the
                                    // Wednesday-to-Sunday labels set further down.
                                    itemWorkerCalendar.image01.setImageResource(R.mipmap.worker_wednesday)
                                    itemWorkerCalendar.image02.setImageResource(R.mipmap.worker_thursday)
                                    itemWorkerCalendar.image03.setImageResource(R.mipmap.worker_friday)
                                    itemWorkerCalendar.image04.setImageResource(R.mipmap.worker_saturday)
                                    itemWorkerCalendar.image05.setImageResource(R.mipmap.worker_sunday)
                                }
                                // A white font color is replaced by a fixed dark color for the
                                // highlighted column; any other font color is used unchanged.
                                val color =
                                    if (widgetCustomBean.fontColor == Color.WHITE) Color.parseColor("#242933") else widgetCustomBean.fontColor
                                // Today's column gets the color and full alpha. On weekdays the
                                // columns are Monday to Friday, so Friday is column five. On
                                // weekends they are Wednesday to Sunday, so Saturday is column
                                // four and Sunday is column five.
                                when (dayOfWeek) {
                                    Calendar.MONDAY -> {
                                        itemWorkerCalendar.text01.setTextColor(color)
                                        itemWorkerCalendar.text01.alpha = 1F
                                    }

                                    Calendar.TUESDAY -> {
                                        itemWorkerCalendar.text02.setTextColor(color)
                                        itemWorkerCalendar.text02.alpha = 1F
                                    }

                                    Calendar.WEDNESDAY -> {
                                        itemWorkerCalendar.text03.setTextColor(color)
                                        itemWorkerCalendar.text03.alpha = 1F
                                    }

                                    Calendar.THURSDAY -> {
                                        itemWorkerCalendar.text04.setTextColor(color)
                                        itemWorkerCalendar.text04.alpha = 1F
                                    }

                                    Calendar.FRIDAY, Calendar.SUNDAY -> {
                                        itemWorkerCalendar.text05.setTextColor(color)
                                        itemWorkerCalendar.text05.alpha = 1F
                                    }

                                    Calendar.SATURDAY -> {
                                        itemWorkerCalendar.text04.setTextColor(color)
                                        itemWorkerCalendar.text04.alpha = 1F
                                    }
                                }

                                // The labels follow the same five-column layout chosen above. The
                                // else branch cannot be reached with a real DAY_OF_WEEK, but the
                                // when needs a value to assign.
                                var weekStr = when (dayOfWeek) {
                                    Calendar.SUNDAY, Calendar.SATURDAY -> {
                                        arrayOf("周三", "周四", "周五", "周六", "周日")
                                    }

                                    Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY -> {
                                        arrayOf("周一", "周二", "周三", "周四", "周五")
                                    }

                                    else -> {
                                        //变量必须初始化的兜底
                                        emptyArray<String>()
                                    }
                                }
                                // The date strings are placed under the weekday names in the same
                                // column order.
                                val dateArr = getDateArrayOfWeek()
                                // Labels are written only when both arrays hold exactly five
                                // entries, so the empty fallback, or a date array of another
                                // length, leaves the layout's text in place. Each column shows the
                                // weekday name over its date, split by a newline.
                                if (weekStr.size == 5 && dateArr.size == 5) {
                                    itemWorkerCalendar.text01.text =
                                        weekStr[0] + "\n" + dateArr[0]
                                    itemWorkerCalendar.text02.text =
                                        weekStr[1] + "\n" + dateArr[1]
                                    itemWorkerCalendar.text03.text =
                                        weekStr[2] + "\n" + dateArr[2]
                                    itemWorkerCalendar.text04.text =
                                        weekStr[3] + "\n" + dateArr[3]
                                    itemWorkerCalendar.text05.text =
                                        weekStr[4] + "\n" + dateArr[4]
                                }
                                // The background is applied last, after all text and icons are
                                // set.
                                bgSmallBitmapOrTransparent(itemWorkerCalendar.imageBg, widgetCustomBean)
                                v = itemWorkerCalendar.root
                            }

                            WidgetConfig.Worker_Calendar_Small -> {
                                //打工日历——小
                                val itemWorkerCalendarSmall =
                                    ItemWorkerCalendarSmallWidgetBinding.inflate(LayoutInflater.from(context))
                                // Only colors and the background are applied here; the week and
                                // date text are not set in this branch.
                                itemWorkerCalendarSmall.tvWeek.setTextColor(widgetCustomBean.fontColor)
                                itemWorkerCalendarSmall.tvDate.setTextColor(widgetCustomBean.fontColor)
                                bgSmallBitmapOrTransparent(
                                    itemWorkerCalendarSmall.imageBg,
                                    widgetCustomBean
                                )
                                v = itemWorkerCalendarSmall.root
                            }

                            WidgetConfig.Clock_Small -> {
                                //时钟-小
                                val itemClock =
                                    ItemClock2x2WidgetBinding.inflate(LayoutInflater.from(context))
                                // The small clock only takes the font color. Unlike Clock_Big,
                                // neither its time format nor its lunar text is set here.
                                itemClock.tvLunar.setTextColor(widgetCustomBean.fontColor)
                                itemClock.week.setTextColor(widgetCustomBean.fontColor)
                                itemClock.tcTime.setTextColor(widgetCustomBean.fontColor)
                                itemClock.dateText.setTextColor(widgetCustomBean.fontColor)
                                bgSmallBitmapOrTransparent(itemClock.ivBgImg, widgetCustomBean)
                                v = itemClock.root
                            }

                            WidgetConfig.Single_Photo_02 -> {
                                //单拼图片_02
                                val itemSinglePhoto2x2 = ItemSinglePhoto02WidgetBinding
                                    .inflate(LayoutInflater.from(context))
                                // Same Uri-based loading as the other single and double photo
                                // branches, using the Style 02 key.
                                itemSinglePhoto2x2.ivTargetImg.setImageURI(
                                    Uri.parse(
                                        widgetCustomBean.resourceImgPathMap?.get(
                                            RequestCode.Single_Photo_Style_02_Image
                                        )
                                    )
                                )
                                bgSmallBitmapOrTransparent(itemSinglePhoto2x2.ivBgImg, widgetCustomBean)
                                v = itemSinglePhoto2x2.root
                            }

                            WidgetConfig.Double_Photo_02 -> {
                                //双拼照片_02
                                val itemDoublePhoto02 = ItemDoublePhoto02WidgetBinding
                                    .inflate(LayoutInflater.from(context))
                                // Both slots load their stored paths as Uris, keyed by the Style
                                // 02 constants.
                                itemDoublePhoto02.ivImg01.setImageURI(
                                    Uri.parse(
                                        widgetCustomBean.resourceImgPathMap?.get(
                                            RequestCode.Double_Photo_Style_02_Image_01
                                        )
                                    )
                                )
                                itemDoublePhoto02.ivImg02.setImageURI(
                                    Uri.parse(
                                        widgetCustomBean.resourceImgPathMap?.get(
                                            RequestCode.Double_Photo_Style_02_Image_02
                                        )
                                    )
                                )
                                bgSmallBitmapOrTransparent(itemDoublePhoto02.ivBgDefault, widgetCustomBean)
                                v = itemDoublePhoto02.root
                            }

                            WidgetConfig.Three_Photo_02 -> {
                                val itemThreePhoto02 = ItemThreePhoto02WidgetBinding
                                    .inflate(LayoutInflater.from(context))
                                // Same guarded file decoding as Three_Photo_01, using the Style 02
                                // keys.
                                if (widgetCustomBean.resourceImgPathMap?.get(RequestCode.Three_Photo_Style_02_Image_01) != null) {
                                    itemThreePhoto02.ivImg01.setImageBitmap(
                                        BitmapFactory.decodeFile(
                                            widgetCustomBean.resourceImgPathMap?.get(
                                                RequestCode.Three_Photo_Style_02_Image_01
                                            )
                                        )
                                    )
                                }
                                if (widgetCustomBean.resourceImgPathMap?.get(RequestCode.Three_Photo_Style_02_Image_02) != null) {
                                    itemThreePhoto02.ivImg02.setImageBitmap(
                                        BitmapFactory.decodeFile(
                                            widgetCustomBean.resourceImgPathMap?.get(
                                                RequestCode.Three_Photo_Style_02_Image_02
                                            )
                                        )
                                    )
                                }
                                if (widgetCustomBean.resourceImgPathMap?.get(RequestCode.Three_Photo_Style_02_Image_03) != null) {
                                    itemThreePhoto02.ivImg03.setImageBitmap(
                                        BitmapFactory.decodeFile(
                                            widgetCustomBean.resourceImgPathMap?.get(
                                                RequestCode.Three_Photo_Style_02_Image_03
                                            )
                                        )
                                    )
                                }
                                bgSmallBitmapOrTransparent(itemThreePhoto02.ivBgDefault, widgetCustomBean)
                                v = itemThreePhoto02.root
                            }

                            WidgetConfig.Single_Photo_01_Carousel -> {
                                val itemSingleCarousel = ItemSinglePhoto01CarouselWidgetBinding
                                    .inflate(LayoutInflater.from(context))
                                // Every stored image path goes into the flipper in the map's
                                // iteration order, whatever its key.
                                val pathList = ArrayList<String>()
                                widgetCustomBean.resourceImgPathMap?.values?.forEach {
                                    pathList.add(it)
                                }
                                val adapter = SingleImageFlipperAdapter(context, pathList)
                                // carouseTime is used directly as the flip interval, which
                                // AdapterViewFlipper reads in milliseconds; a stored value of 3000
                                // flips every three seconds.
                                itemSingleCarousel.adapterViewFlipper.flipInterval =
                                    widgetCustomBean.carouseTime
                                itemSingleCarousel.adapterViewFlipper.adapter = adapter
                                bgSmallBitmapOrTransparent(itemSingleCarousel.ivBgImg, widgetCustomBean)
                                v = itemSingleCarousel.root
                            }

                            else -> {
                                // Widget types without a branch produce no preview.
                                v = null
                            }
                        }
                        // Nothing is placed when no layout was inflated, so an unknown type leaves
                        // the containers as they were.
                        if (v != null) {
                            // widgetStyleMap gives each type's size class. "2x2" shows the small
                            // container and hides the big one, and "2x4" does the reverse. Any
                            // other value, or a type missing from the map, leaves both containers
                            // unchanged.
                            if (WidgetConfig.widgetStyleMap[widgetCustomBean.widgetType] == "2x2") {
                                binding.flWidgetSmall.visibility = View.VISIBLE
                                // Old children are cleared first; since this runs on every resume,
                                // skipping it would stack a second preview on top of the first.
                                binding.flWidgetSmall.removeAllViews()
                                binding.flWidgetSmall.addView(v)
                                binding.flWidgetBig.visibility = View.GONE
                            } else if (WidgetConfig.widgetStyleMap[widgetCustomBean.widgetType] == "2x4") {
                                binding.flWidgetBig.visibility = View.VISIBLE
                                // Same clearing as the small container, for the same reason.
                                binding.flWidgetBig.removeAllViews()
                                binding.flWidgetBig.addView(v)
                                binding.flWidgetSmall.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called by VipMembershipCallback for non-members. A cached membership type of "CMCC_USER"
     * leads to the H5 opening page with the cached mobile number; every other type, including
     * none, leads to the member center. Both pages receive this activity's TAG as prevPage.
     */
    fun jumpToVipOpenActivity(){
        //判断是否为移动用户
        if (UserInfoCache.getMembershipType(this) == "CMCC_USER") {
            //移动用户跳转开通页面
            startActivity(Intent(this, H5OpenVIPActivity::class.java)
                .putExtra("mobile", UserInfoCache.getCache(this)?.mobile)
                .putExtra("prevPage", TAG))
        } else {
            //其他用户跳转会员中心页面
            startActivity(
                Intent(this, UserVipActivity::class.java)
                    .putExtra("prevPage", TAG)
            )
        }
    }
}
