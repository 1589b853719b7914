/*
 * Preview holder for the large worker calendar: initDefaultConfig fills five date labels from
 * dateArrayOfWeek, colours them and tvStateInfo with the bean's font colour, then draws imageBg.
 * texts() builds a fresh six-view list on each call, with the five date slots first and the state
 * line last. bindCustomVH sends font-colour changes to all six views and wires the background
 * editors to imageBg.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH

import android.graphics.Color
import com.prirovio.fundesktopcomponent.databinding.ItemWorkerCalendarBigWidgetBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.BgColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.FontColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TransparentBgVH
import com.prirovio.fundesktopcomponent.deskComponent.bean.dateArrayOfWeek
import com.prirovio.fundesktopcomponent.deskComponent.configure.RequestCode
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.deskComponent.view.WidgetCustomActivity

/**
 * 打工人日历（大）预览：本周五天日期、字体颜色、背景
 */
class WorkerCalendarBigVH(val context: WidgetCustomActivity, var binding: ItemWorkerCalendarBigWidgetBinding) : BaseWidgetVH(WidgetConfig.Worker_Calendar_Big, binding.root) {
    /**
     * Order matters: initDefaultConfig takes the first five as date slots, so tvStateInfo must
     * stay last.
     */
    private fun texts() = listOf(binding.text01, binding.text02, binding.text03, binding.text04, binding.text05, binding.tvStateInfo)

    init {
        widgetCustomBean.fontColor = Color.parseColor("#242933")
        widgetCustomBean.bgColor = Color.parseColor("#DDF5CE")
    }

    override fun initDefaultConfig(widgetCustomBean: WidgetCustomBean) {
        // dateArrayOfWeek is recomputed on every read, so it is read once here; indices 0 to 4
        // match its five entries.
        val dates = dateArrayOfWeek
        texts().take(5).forEachIndexed { i, textView -> textView.text = dates[i] }
        texts().forEach { it.setTextColor(widgetCustomBean.fontColor) }
        drawBg(binding.imageBg)
    }

    fun bindCustomVH(fontColorVH: FontColorVH, bgColorVH: BgColorVH, transparentBgVH: TransparentBgVH) {
        // The lambda calls texts() again, so it always colours the current binding's views.
        bindFontColor(fontColorVH) { color -> texts().forEach { it.setTextColor(color) } }
        bindBgEditors(context, bgColorVH, transparentBgVH, binding.imageBg, RequestCode.Worker_Calendar_Big)
        viewHolderList = arrayListOf(fontColorVH, bgColorVH, transparentBgVH)
    }
}
