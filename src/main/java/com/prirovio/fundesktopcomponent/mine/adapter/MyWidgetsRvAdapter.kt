/*
 * Shows the user's saved widgets as rows, each with a live preview, its name, a size label, and
 * delete and add controls. getItemViewType returns the position, so onCreateViewHolder gets the
 * row index as its view type. It looks up that bean, inflates the preview layout for its
 * widgetType, fills it from the bean and places it in the big or small container chosen by
 * WidgetConfig.widgetStyleMap. onBindViewHolder then sets only the divider, the click callbacks to
 * mListener and the invalid state. Preview content therefore reflects the bean when the holder was
 * created, while the bound state is set again on every bind.
 */
package com.prirovio.fundesktopcomponent.mine.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.databinding.ItemAnswerBookWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemElectIncenseSmallWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemFanWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemFortunaCharmsWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemLotteryWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemMyWidgetsBinding
import com.prirovio.fundesktopcomponent.databinding.ItemSinglePhoto02WidgetBinding
import com.prirovio.fundesktopcomponent.databinding.ItemWoodenFishWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.MyWidgetItemAirConditionWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.MyWidgetItemCalendar2x4WidgetBinding
import com.prirovio.fundesktopcomponent.databinding.MyWidgetItemClock2x2WidgetBinding
import com.prirovio.fundesktopcomponent.databinding.MyWidgetItemClock2x4WidgetBinding
import com.prirovio.fundesktopcomponent.databinding.MyWidgetItemDoublePhoto01WidgetBinding
import com.prirovio.fundesktopcomponent.databinding.MyWidgetItemDoublePhoto02WidgetBinding
import com.prirovio.fundesktopcomponent.databinding.MyWidgetItemElectIncenseBigWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.MyWidgetItemFortunaWoodenFishWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.MyWidgetItemMorePhoto02CarouselWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.MyWidgetItemSinglePhoto01CarouselWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.MyWidgetItemSinglePhoto01FixedWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.MyWidgetItemThreePhoto01WidgetBinding
import com.prirovio.fundesktopcomponent.databinding.MyWidgetItemThreePhoto02WidgetBinding
import com.prirovio.fundesktopcomponent.databinding.MyWidgetItemWorkerCalendarBigWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.MyWidgetItemWorkerCalendarSmallWidgetBinding
import com.prirovio.fundesktopcomponent.databinding.OverDueViewBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.MyWidgetCalendarBigAdapter
import com.prirovio.fundesktopcomponent.deskComponent.adapter.SingleImageFlipperAdapter
import com.prirovio.fundesktopcomponent.deskComponent.bean.bgSmallBitmapOrTransparent
import com.prirovio.fundesktopcomponent.deskComponent.bean.getDateArrayOfWeek
import com.prirovio.fundesktopcomponent.deskComponent.configure.RequestCode
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.util.LunarCalender
import com.prirovio.fundesktopcomponent.util.dealImageList
import com.prirovio.fundesktopcomponent.util.putImageViewFromList
import java.util.Calendar

/**
 * The context is used for every inflation, and list is read by index in both onCreateViewHolder
 * and onBindViewHolder; this adapter never changes the list.
 */
class MyWidgetsRvAdapter(private val context: Context, private val list : List<WidgetCustomBean>): RecyclerView.Adapter<MyWidgetsRvAdapter.ViewHolder>() {

    /**
     * Receives delete and add taps; while it is null the calls are skipped through safe access, so
     * taps do nothing.
     */
    var mListener: OnItemClickChangeListener ? = null

    /**
     * Both callbacks receive the position that onBindViewHolder captured when it set the click
     * listeners.
     */
    interface OnItemClickChangeListener
    {
        fun onDeleteWidget(position: Int)

        fun onAddWidget(position: Int)

    }

    /**
     * Keeps only the row binding; the preview view is reached through the widgetLayoutBig or
     * widgetLayoutSmall container it was added to, not through a field.
     */
    class ViewHolder(val binding: ItemMyWidgetsBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Builds a complete row for one bean: it inflates the row, inflates and fills the
     * widget-specific preview, then attaches it to the container matching the widget's size and
     * writes the name and size label.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * viewType equals the position because getItemViewType returns the position, so this
         * indexes the bean for exactly this row.
         */
        val bean = list[viewType]
        val binding =
            ItemMyWidgetsBinding
                .inflate(LayoutInflater.from(context), parent, false)
        /**
         * Stays null when widgetType matches none of the branches below; in that case no preview
         * is attached and the containers keep their layout defaults.
         */
        var view : View ? =null
        when(bean.widgetType) {
            WidgetConfig.Air_Condition -> {
                val airBinding = MyWidgetItemAirConditionWidgetBinding
                    .inflate(LayoutInflater.from(context))
                // The style resource picks the overlay images: the default style hides face and
                // foot, styles 01 and 02 show both, and styles 03 to 08 show only the face. A
                // value matching none of these leaves both views as the layout inflated them.
                when (bean.airConditionStyleRes) {
                    R.mipmap.air_style_default_close -> {
                        airBinding.ivFace.visibility = View.GONE
                        airBinding.ivFoot.visibility = View.GONE
                    }
                    R.mipmap.air_style_01_close -> {
                        airBinding.ivFace.visibility = View.VISIBLE
                        airBinding.ivFoot.visibility = View.VISIBLE
                        airBinding.ivFace.setImageResource(R.mipmap.air_style_01_face)
                        airBinding.ivFoot.setImageResource(R.mipmap.air_style_01_foot)
                    }
                    R.mipmap.air_style_02_close -> {
                        airBinding.ivFace.visibility = View.VISIBLE
                        airBinding.ivFoot.visibility = View.VISIBLE
                        airBinding.ivFace.setImageResource(R.mipmap.air_style_02_face)
                        airBinding.ivFoot.setImageResource(R.mipmap.air_style_02_foot)
                    }
                    R.mipmap.air_style_03_close -> {
                        airBinding.ivFace.visibility = View.VISIBLE
                        airBinding.ivFoot.visibility = View.GONE
                        airBinding.ivFace.setImageResource(R.mipmap.air_style_03_face)
                    }
                    R.mipmap.air_style_04_close ->{
                        airBinding.ivFace.visibility = View.VISIBLE
                        airBinding.ivFoot.visibility = View.GONE
                        airBinding.ivFace.setImageResource(R.mipmap.air_style_04_face)
                    }
                    R.mipmap.air_style_05_close ->{
                        airBinding.ivFace.visibility = View.VISIBLE
                        airBinding.ivFoot.visibility = View.GONE
                        airBinding.ivFace.setImageResource(R.mipmap.air_style_05_face)
                    }
                    R.mipmap.air_style_06_close ->{
                        airBinding.ivFace.visibility = View.VISIBLE
                        airBinding.ivFoot.visibility = View.GONE
                        airBinding.ivFace.setImageResource(R.mipmap.air_style_06_face)
                    }
                    R.mipmap.air_style_07_close ->{
                        airBinding.ivFace.visibility = View.VISIBLE
                        airBinding.ivFoot.visibility = View.GONE
                        airBinding.ivFace.setImageResource(R.mipmap.air_style_07_face)
                    }
                    R.mipmap.air_style_08_close ->{
                        airBinding.ivFace.visibility = View.VISIBLE
                        airBinding.ivFoot.visibility = View.GONE
                        airBinding.ivFace.setImageResource(R.mipmap.air_style_08_face)
                    }
                }

                // Builds the label from the stored temperature, for example a temperature of 26
                // gives "❄26℃ " with a trailing space.
                airBinding.tvTemperature.text = "❄"+bean.temperature+"℃ "
                // Like every branch, this one passes its background ImageView together with the
                // bean to bgSmallBitmapOrTransparent.
                bgSmallBitmapOrTransparent(airBinding.ivBgImg, bean)
                view = airBinding.root
            }
            WidgetConfig.Answers_Book -> {
                val answerBinding = ItemAnswerBookWidgetBinding
                    .inflate(LayoutInflater.from(context))
                answerBinding.tvAnswer.setTextColor(bean.fontColor)
                bgSmallBitmapOrTransparent(answerBinding.ivBgDefault, bean)
                view = answerBinding.root
            }
            WidgetConfig.Calendar_Big -> {
                val calendar2x4Binding = MyWidgetItemCalendar2x4WidgetBinding
                    .inflate(LayoutInflater.from(context))

                // Reads today's date once; the same Calendar instance is then moved to the first
                // of the month to build the grid.
                val calendar = Calendar.getInstance()
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)

                val lunarCalender =LunarCalender()
                // Calendar.MONTH is zero-based, so one is added before asking for the lunar
                // string; in the Clock_Big branch the +1 is applied when the month is read
                // instead.
                val lunarDateStr = lunarCalender.getLunarString(year, month+1, day)

                // The seven header cells start on Sunday, matching Calendar.SUNDAY as day 1 of
                // DAY_OF_WEEK, so the blanks added below line the dates up under the right column.
                val weekDays = listOf("日", "一", "二", "三", "四", "五", "六")

                // Setting MONTH to its current value and then DAY_OF_MONTH to 1 moves the calendar
                // to the first of this month, so DAY_OF_WEEK gives that day's weekday.
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                // Taken from the first of the month, in the range 1 (Sunday) to 7 (Saturday).
                val firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
                // getActualMaximum gives the real length of this month, for example 28 or 29 for
                // February depending on the year.
                val lastDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

                // The grid list starts with the seven weekday headers, followed by blank padding
                // and then the dates.
                val calendarData = ArrayList<String>(weekDays)

                // One blank is added for each weekday before the first of the month. For example,
                // a 30-day month starting on Wednesday (DAY_OF_WEEK 4) gets blanks at i = 1, 2 and
                // 3, giving 7 + 3 + 30 = 40 cells. A month starting on Sunday gets none.
                if (firstDayOfWeek > Calendar.SUNDAY) {
                    for (i in 1 until firstDayOfWeek) {
                        calendarData.add("")
                    }
                }

                for (i in 1..lastDayOfMonth) {
                    calendarData.add(i.toString())
                }

                calendar2x4Binding.tvLunar .text = lunarDateStr
                // Passes the cells and today's day number as a string, then applies the bean's
                // font color before setting the adapter on the grid.
                val adapter = MyWidgetCalendarBigAdapter(calendarData, day.toString())
                adapter.setTextColor(bean.fontColor)
                calendar2x4Binding .gridView.adapter = adapter

                bgSmallBitmapOrTransparent(calendar2x4Binding.ivBgImg, bean)
                view = calendar2x4Binding.root
            }
            WidgetConfig.Clock_Big -> {
                val clockBigBinding = MyWidgetItemClock2x4WidgetBinding
                    .inflate(LayoutInflater.from(context))
                val calendar = Calendar.getInstance()
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH) + 1
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val lunarCalender =LunarCalender()
                val lunarDateStr = lunarCalender.getLunarString(year, month, day)

                // A TextClock uses format12Hour when the system is in 12-hour mode and
                // format24Hour otherwise. Setting both to the same pattern forces the bean's
                // choice whatever the system setting is. A timeFormat other than 12 or 24 keeps
                // the layout's formats.
                if (bean.timeFormat == 12) {
                    clockBigBinding.tcTime.format12Hour = "hh : mm"
                    clockBigBinding.tcTime.format24Hour = "hh : mm"
                } else if (bean.timeFormat == 24) {
                    clockBigBinding.tcTime.format12Hour = "HH : mm"
                    clockBigBinding.tcTime.format24Hour = "HH : mm"
                }

                clockBigBinding.tvLunar.text = lunarDateStr

                clockBigBinding.tcTime.setTextColor(bean.fontColor)
                clockBigBinding.dateText.setTextColor(bean.fontColor)
                clockBigBinding.tvLunar.setTextColor(bean.fontColor)

                bgSmallBitmapOrTransparent(clockBigBinding.ivBgImg, bean)

                view = clockBigBinding.root
            }
            WidgetConfig.Double_Photo_01->{
                val doublePhotoBinding = MyWidgetItemDoublePhoto01WidgetBinding
                    .inflate(LayoutInflater.from(context))
                // Each photo slot is filled only if its RequestCode key has a stored path; a
                // missing map or missing key leaves that ImageView as inflated.
                bean.resourceImgPathMap?.get(RequestCode.Double_Photo_Style_01_Image_01)?.let { doublePhotoBinding.ivImg01.setImageURI(Uri.parse(it)) }
                bean.resourceImgPathMap?.get(RequestCode.Double_Photo_Style_01_Image_02)?.let { doublePhotoBinding.ivImg02.setImageURI(Uri.parse(it)) }
                bgSmallBitmapOrTransparent(doublePhotoBinding.ivBgDefault, bean)
                view = doublePhotoBinding.root
            }
            WidgetConfig.Elect_Incense_Big -> {
                val incenseBigBinding = MyWidgetItemElectIncenseBigWidgetBinding
                    .inflate(LayoutInflater.from(context))
                bgSmallBitmapOrTransparent(incenseBigBinding.ivBgImg, bean)
                view =incenseBigBinding.root
            }
            WidgetConfig.Elect_Incense_Small -> {
                val incenseSmallBinding = ItemElectIncenseSmallWidgetBinding
                    .inflate(LayoutInflater.from(context))
                bgSmallBitmapOrTransparent(incenseSmallBinding.ivBgImg, bean)
                view = incenseSmallBinding.root
            }
            WidgetConfig.Fan -> {
                val fanBinding = ItemFanWidgetBinding
                    .inflate(LayoutInflater.from(context))
                bgSmallBitmapOrTransparent(fanBinding.ivBgImg, bean)
                view = fanBinding.root
            }
            WidgetConfig.Fortuna_Wooden_Fish -> {
                val fortunaBinding = MyWidgetItemFortunaWoodenFishWidgetBinding
                    .inflate(LayoutInflater.from(context))
                fortunaBinding.tvInfo.setTextColor(bean.fontColor)
                fortunaBinding.tvCopy.setTextColor(bean.fontColor)
                bgSmallBitmapOrTransparent(fortunaBinding.ivBgImg, bean)
                view =fortunaBinding.root
            }
            WidgetConfig.Fortune_Charms -> {
                           val fortunaCharmsBinding = ItemFortunaCharmsWidgetBinding
                    .inflate(LayoutInflater.from(context))
                               bean.resourceImgPathMap?.get(RequestCode.Fortune_Charms_Image)?.let { fortunaCharmsBinding.ivImage.setImageURI(Uri.parse(it)) }
                bgSmallBitmapOrTransparent(fortunaCharmsBinding.ivBgImg, bean)
                view =fortunaCharmsBinding.root
            }
            WidgetConfig.Lottery -> {
                           val lotteryBinding = ItemLotteryWidgetBinding
                    .inflate(LayoutInflater.from(context))
                bgSmallBitmapOrTransparent(lotteryBinding.ivBgImg, bean)
                view =lotteryBinding.root
            }
            WidgetConfig.Single_Photo_01_Fixed -> {
                           val singleFixedBinding = MyWidgetItemSinglePhoto01FixedWidgetBinding
                    .inflate(LayoutInflater.from(context))
                               bean.resourceImgPathMap?.get(RequestCode.Single_Photo_Style_01_Fixed_Image)?.let { singleFixedBinding.ivTargetImg.setImageURI(Uri.parse(it)) }
                bgSmallBitmapOrTransparent(singleFixedBinding.ivBgImg, bean)
                view =singleFixedBinding.root
            }
            WidgetConfig.Three_Photo_01 -> {
                           val threePhotoBinding = MyWidgetItemThreePhoto01WidgetBinding
                    .inflate(LayoutInflater.from(context))
                // Unlike the other photo branches, these slots decode the stored value as a file
                // path with BitmapFactory.decodeFile; if decoding fails it returns null, and
                // setImageBitmap(null) leaves the slot empty.
                bean.resourceImgPathMap?.get(RequestCode.Three_Photo_Style_01_Image_01)?.let { threePhotoBinding.ivImg01.setImageBitmap(BitmapFactory.decodeFile(it)) }
                bean.resourceImgPathMap?.get(RequestCode.Three_Photo_Style_01_Image_02)?.let { threePhotoBinding.ivImg02.setImageBitmap(BitmapFactory.decodeFile(it)) }
                bean.resourceImgPathMap?.get(RequestCode.Three_Photo_Style_01_Image_03)?.let { threePhotoBinding.ivImg03.setImageBitmap(BitmapFactory.decodeFile(it)) }
                bgSmallBitmapOrTransparent(threePhotoBinding.ivBgDefault, bean)
                view =threePhotoBinding.root
            }
            WidgetConfig.Wooden_Fish -> {
                           val woodenFishBinding = ItemWoodenFishWidgetBinding
                    .inflate(LayoutInflater.from(context))
                woodenFishBinding.tvInfo.setTextColor(bean.fontColor)
                woodenFishBinding.tvCopy.setTextColor(bean.fontColor)

                bgSmallBitmapOrTransparent(woodenFishBinding.ivBgImg, bean)
                view =woodenFishBinding.root
            }
            WidgetConfig.Worker_Calendar_Big -> {
                val workerBigWidgetBinding = MyWidgetItemWorkerCalendarBigWidgetBinding
                        .inflate(LayoutInflater.from(context))
                // Filled from DAY_OF_WEEK below; every value from 1 to 7 has a branch, so the
                // initial empty string is replaced.
                var stateText :String ?= ""
                val calendar = Calendar.getInstance()
                val day=calendar.get(Calendar.DAY_OF_WEEK)
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Monday to Thursday show the
                // days left until Friday as 6 - day, for example Tuesday (3) gives 3 and Thursday
                // (5) gives 1. Friday and the weekend have fixed texts.
                when(day){
                    1 ->{//Sunday
                        stateText = "假期快乐"
                    }
                    7 ->{
                        stateText = "假期快乐"
                    }
                    6 ->{
                        stateText = "今天周五啦"
                    }
                    5 ->{
                        stateText = "距离周五，还有"+(6-day)+"天"
                    }
                    4 ->{
                        stateText = "距离周五，还有"+(6-day)+"天"
                    }
                    3 ->{
                        stateText = "距离周五，还有"+(6-day)+"天"
                    }
                    2 ->{//Monday
                        stateText = "距离周五，还有"+(6-day)+"天"
                    }
                }

                workerBigWidgetBinding.tvStateInfo.text= stateText

                // On Saturday and Sunday the five slots show the Wednesday-to-Sunday images
                // instead of the layout's own images, matching the shifted labels built below.
                if (day==1 || day == 7){
                    workerBigWidgetBinding.image01.setImageResource(R.mipmap.worker_wednesday)
                    workerBigWidgetBinding.image02.setImageResource(R.mipmap.worker_thursday)
                    workerBigWidgetBinding.image03.setImageResource(R.mipmap.worker_friday)
                    workerBigWidgetBinding.image04.setImageResource(R.mipmap.worker_saturday)
                    workerBigWidgetBinding.image05.setImageResource(R.mipmap.worker_sunday)
                }

                // A white font color is replaced by the fixed color parsed here for the
                // highlighted day; any other font color is used as it is.
                val colorValue = if (bean.fontColor == Color.WHITE) Color.parseColor("#242933") else bean.fontColor

                // Highlights the slot that holds today in the visible five-day window. On weekdays
                // Monday (2) to Friday (6) map to text01 to text05. On weekends the window is
                // Wednesday to Sunday, so Saturday maps to text04 and Sunday to text05. The
                // highlighted slot gets full opacity and the chosen color.
                when(day)
                {
                    1 ->{//Sunday
                        workerBigWidgetBinding.text05.setTextColor(colorValue)
                        workerBigWidgetBinding.text05.setAlpha(1.0f)
                    }
                    7 ->{
                        workerBigWidgetBinding.text04.setTextColor(colorValue)
                        workerBigWidgetBinding.text04.setAlpha(1.0f)
                    }
                    6 ->{
                        workerBigWidgetBinding.text05.setTextColor(colorValue)
                        workerBigWidgetBinding.text05.setAlpha(1.0f)
                    }
                    5 ->{
                        workerBigWidgetBinding.text04.setTextColor(colorValue)
                        workerBigWidgetBinding.text04.setAlpha(1.0f)
                    }
                    4 ->{
                        workerBigWidgetBinding.text03.setTextColor(colorValue)
                        workerBigWidgetBinding.text03.setAlpha(1.0f)
                    }
                    3 ->{
                        workerBigWidgetBinding.text02.setTextColor(colorValue)
                        workerBigWidgetBinding.text02.setAlpha(1.0f)
                    }
                    2 ->{
                        workerBigWidgetBinding.text01.setTextColor(colorValue)
                        workerBigWidgetBinding.text01.setAlpha(1.0f)
                    }
                }

                // Weekdays label the slots Monday to Friday, and weekends label them Wednesday to
                // Sunday. The else branch gives an empty array, which makes the size check below
                // skip filling the labels.
                val weekList = when(day)
                {
                    1 ->{
                        listOf<String>("周三","周四","周五","周六","周日").toTypedArray()
                    }
                    2 ->{
                        listOf<String>("周一","周二","周三","周四","周五").toTypedArray()
                    }
                    3 ->{
                        listOf<String>("周一","周二","周三","周四","周五").toTypedArray()
                    }
                    4 ->{
                        listOf<String>("周一","周二","周三","周四","周五").toTypedArray()
                    }
                    5 ->{
                        listOf<String>("周一","周二","周三","周四","周五").toTypedArray()
                    }
                    6 ->{
                        listOf<String>("周一","周二","周三","周四","周五").toTypedArray()
                    }
                    7 ->{
                        listOf<String>("周三","周四","周五","周六","周日").toTypedArray()
                    }

                    else ->{
                        listOf<String>().toTypedArray()
                    }
                }

                val dateList = getDateArrayOfWeek()
                // Labels are written only when both the weekday names and the dates returned by
                // getDateArrayOfWeek have exactly five entries. Each slot shows its name and its
                // date on two lines.
                if (weekList.size == 5 && dateList.size ==5){
                    workerBigWidgetBinding.text01.text =weekList[0] +"\n"+dateList[0]
                    workerBigWidgetBinding.text02.text =weekList[1] +"\n"+dateList[1]
                    workerBigWidgetBinding.text03.text =weekList[2] +"\n"+dateList[2]
                    workerBigWidgetBinding.text04.text =weekList[3] +"\n"+dateList[3]
                    workerBigWidgetBinding.text05.text =weekList[4] +"\n"+dateList[4]
                }

                bgSmallBitmapOrTransparent(workerBigWidgetBinding.imageBg, bean)
                view =workerBigWidgetBinding.root
            }
            WidgetConfig.Worker_Calendar_Small -> {
                val workerSmallWidgetBinding = MyWidgetItemWorkerCalendarSmallWidgetBinding
                        .inflate(LayoutInflater.from(context))
                workerSmallWidgetBinding.tvWeek.setTextColor(bean.fontColor)
                workerSmallWidgetBinding.tvDate.setTextColor(bean.fontColor)
                bgSmallBitmapOrTransparent(workerSmallWidgetBinding.imageBg, bean)
                view =workerSmallWidgetBinding.root
            }
            WidgetConfig.Clock_Small -> {
                val clockSmallBinding = MyWidgetItemClock2x2WidgetBinding
                        .inflate(LayoutInflater.from(context))
                clockSmallBinding.tvLunar.setTextColor(bean.fontColor)
                clockSmallBinding.week.setTextColor(bean.fontColor)
                clockSmallBinding.tcTime.setTextColor(bean.fontColor)
                clockSmallBinding.dateText.setTextColor(bean.fontColor)
                bgSmallBitmapOrTransparent(clockSmallBinding.ivBgImg, bean)
                view =clockSmallBinding.root
            }
            WidgetConfig.Single_Photo_02 -> {
                val singlePhotoBinding = ItemSinglePhoto02WidgetBinding
                        .inflate(LayoutInflater.from(context))
                bean.resourceImgPathMap?.get(RequestCode.Single_Photo_Style_02_Image)?.let { singlePhotoBinding.ivTargetImg.setImageURI(Uri.parse(it)) }
                bgSmallBitmapOrTransparent(singlePhotoBinding.ivBgImg, bean)
                view =singlePhotoBinding.root
            }
            WidgetConfig.Double_Photo_02 -> {
                val doublephotoBinding = MyWidgetItemDoublePhoto02WidgetBinding
                        .inflate(LayoutInflater.from(context))
                bean.resourceImgPathMap?.get(RequestCode.Double_Photo_Style_02_Image_01)?.let { doublephotoBinding.ivImg01.setImageURI(Uri.parse(it)) }
                bean.resourceImgPathMap?.get(RequestCode.Double_Photo_Style_02_Image_02)?.let { doublephotoBinding.ivImg02.setImageURI(Uri.parse(it)) }
                bgSmallBitmapOrTransparent(doublephotoBinding.ivBgDefault, bean)
                view =doublephotoBinding.root
            }
            WidgetConfig.Three_Photo_02 -> {
                val threephotoBinding = MyWidgetItemThreePhoto02WidgetBinding
                        .inflate(LayoutInflater.from(context))
                bean.resourceImgPathMap?.get(RequestCode.Three_Photo_Style_02_Image_01)?.let { threephotoBinding.ivImg01.setImageBitmap(BitmapFactory.decodeFile(it)) }
                bean.resourceImgPathMap?.get(RequestCode.Three_Photo_Style_02_Image_02)?.let { threephotoBinding.ivImg02.setImageBitmap(BitmapFactory.decodeFile(it)) }
                bean.resourceImgPathMap?.get(RequestCode.Three_Photo_Style_02_Image_03)?.let { threephotoBinding.ivImg03.setImageBitmap(BitmapFactory.decodeFile(it)) }
                bgSmallBitmapOrTransparent(threephotoBinding.ivBgDefault, bean)
                view =threephotoBinding.root
            }
            WidgetConfig.Single_Photo_01_Carousel -> {
                val photoBinding = MyWidgetItemSinglePhoto01CarouselWidgetBinding
                        .inflate(LayoutInflater.from(context))
                // Every stored path is collected, whatever its key, in the map's iteration order,
                // and that order is the order the flipper shows them in.
                val paths = ArrayList<String>()
                bean.resourceImgPathMap?.values?.forEach { paths.add(it) }
                val adapter = SingleImageFlipperAdapter(context,paths)
                // AdapterViewFlipper takes its flip interval in milliseconds, so carouseTime is
                // used as a millisecond value.
                photoBinding.adapterViewFlipper.setFlipInterval(bean.carouseTime)
                photoBinding.adapterViewFlipper.setAdapter(adapter)
                bgSmallBitmapOrTransparent(photoBinding.ivBgImg, bean)
                view =photoBinding.root
            }
            WidgetConfig.More_Photo_02_Carousel -> {
                val morephotoBinding = MyWidgetItemMorePhoto02CarouselWidgetBinding
                        .inflate(LayoutInflater.from(context))

                val paths = ArrayList<String>()
                bean.resourceImgPathMap?.values?.forEach { paths.add(it) }
                // The collected paths are passed through dealImageList with a count of 10, which
                // matches the ten target ImageViews handed to putImageViewFromList below.
                val showPaths = dealImageList(paths,10)
                val imageViews = arrayOf(
                    morephotoBinding.ivTargetImg01,
                    morephotoBinding.ivTargetImg02,
                    morephotoBinding.ivTargetImg03,
                    morephotoBinding.ivTargetImg04,
                    morephotoBinding.ivTargetImg05,
                    morephotoBinding.ivTargetImg06,
                    morephotoBinding.ivTargetImg07,
                    morephotoBinding.ivTargetImg08,
                    morephotoBinding.ivTargetImg09,
                    morephotoBinding.ivTargetImg10)
                putImageViewFromList(showPaths,imageViews)
                bgSmallBitmapOrTransparent(morephotoBinding.ivBgImg, bean)
                view =morephotoBinding.root
            }
            
        }

        /**
         * Shows only the text before the first "-" in widgetName; a name without "-" is shown
         * whole.
         */
        binding.widgetNameTv.text = bean.widgetName.split("-")[0]

        /**
         * The size label and the container both depend on the style string: "2x4" uses
         * widgetLayoutBig and shows "大号", "2x2" uses widgetLayoutSmall and shows "小号". Any other
         * or missing style sets the label to null and attaches no preview.
         */
        binding.tvSizeType.text =
            when(WidgetConfig.widgetStyleMap[bean.widgetType])
            {
                "2x4" -> {
                    if (view != null) {
                        binding.widgetLayoutBig.visibility = View.VISIBLE
                        // The container is cleared first so that only this preview, and possibly
                        // the overdue overlay, are its children.
                        binding.widgetLayoutBig.removeAllViews()
                        binding.widgetLayoutBig.addView(view)
                        // For an overdue bean, the overdue view is added after the preview, so it
                        // comes later in the container's child order.
                        if (bean.isOverDue)
                        {
                            val overDueView = OverDueViewBinding.inflate(LayoutInflater.from(view.context))
                            binding.widgetLayoutBig.addView(overDueView.root)
                        }
                        // The unused container is made INVISIBLE rather than GONE, so it stays
                        // hidden but still keeps its space in the row layout.
                        binding.widgetLayoutSmall.visibility = View.INVISIBLE
                    }
                    "大号"
                }
                "2x2" -> {
                    // Same steps as the 2x4 case, applied to the small container; the big
                    // container is hidden instead.
                    if (view != null) {
                        binding.widgetLayoutSmall.visibility = View.VISIBLE
                        binding.widgetLayoutSmall.removeAllViews()
                        binding.widgetLayoutSmall.addView(view)
                        if (bean.isOverDue)
                        {
                            Log.e("TAG", "onCreateViewHolder: addView(overDueView.root)", )
                            val overDueView = OverDueViewBinding.inflate(LayoutInflater.from(view.context))
                            binding.widgetLayoutSmall.addView(overDueView.root)
                        }
                        binding.widgetLayoutBig.visibility = View.INVISIBLE
                    }
                    "小号"
                }
                else -> null
            }


        return ViewHolder(binding)
    }

    /**
     * One row per bean; an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return list.size
    }
    /**
     * Returning the position gives every row its own view type. RecyclerView therefore only reuses
     * a holder for the same position, which is what lets onCreateViewHolder build the preview from
     * list[viewType].
     */
    override fun getItemViewType(position : Int): Int {
        return position
    }
    /**
     * Sets only the per-bind state; the preview and the name and size texts written in
     * onCreateViewHolder stay unless the invalid branch replaces them.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Hides the divider under the last row only; with one item, position 0 is the last row, so
        // its line is hidden.
        if (position  == list.size-1)
        {
            holder.binding.line.visibility = View.GONE
        }else{
            holder.binding.line.visibility = View.VISIBLE
        }

        // The lambda captures the position given to this bind, and that value is what the listener
        // receives when the row is tapped.
        holder.binding.deleteIv.setOnClickListener {
            mListener?.onDeleteWidget(position)
        }

        holder.binding.addTv.setOnClickListener {
            mListener?.onAddWidget(position)
        }

        // An invalid bean shows the invalid overlay, replaces the name and size texts with fixed
        // messages and hides the add button. The other branch only resets the overlay and the add
        // button's visibility.
        if (list[position].isInvalid)
        {
            holder.binding.viewInvalid.visibility = View.VISIBLE
            holder.binding.widgetNameTv.text = "组件已失效"
            holder.binding.tvSizeType.text = "试试其他组件吧"
            holder.binding.addTv.visibility = View.GONE
        }else {
            holder.binding.viewInvalid.visibility = View.GONE
            holder.binding.addTv.visibility = View.VISIBLE
        }
    }

}
