/*
 * Draws the air-conditioner preview from the shared widgetCustomBean and wires the editor holders
 * to it. initDefaultConfig redraws the whole preview from the bean's style, temperature and
 * background. bindCustomVH seeds each editor from the bean and gives it a callback that writes the
 * edit back to the bean and updates the preview. Editors read those values when bound, so
 * bindCustomVH runs before they are bound.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH

import android.graphics.Color
import android.view.View
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.databinding.ItemAirConditionWidgetBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.AirConditionThemeVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.BgColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.ClickAudioVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TemperatureVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TransparentBgVH
import com.prirovio.fundesktopcomponent.deskComponent.configure.RequestCode
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.deskComponent.view.WidgetCustomActivity

/**
 * 夏日空调预览：空调样式、温度、背景、点击音效
 */
class AirConditionVH(val context: WidgetCustomActivity, var binding: ItemAirConditionWidgetBinding) : BaseWidgetVH(WidgetConfig.Air_Condition, binding.root) {
    init {
        // Sets the starting background color in the bean before any drawing.
        widgetCustomBean.bgColor = Color.parseColor("#D2DAF7")
    }

    override fun initDefaultConfig(widgetCustomBean: WidgetCustomBean) {
        val style = widgetCustomBean.airConditionStyleRes
        // -1 means no style has been chosen and shows the default closed image; any other value is
        // itself the image resource.
        binding.ivDefaultStyle.setImageResource(if (style == -1) R.mipmap.air_style_default_close else style)
        // 样式 01、02 有脸和脚，其余只有脸（与桌面组件一致）
        val face = faceOf(style)
        binding.ivFace.visibility = if (face == null) View.GONE else View.VISIBLE
        face?.let { binding.ivFace.setImageResource(it) }
        val foot = when (style) {
            R.mipmap.air_style_01_close -> R.mipmap.air_style_01_foot
            R.mipmap.air_style_02_close -> R.mipmap.air_style_02_foot
            else -> null
        }
        binding.ivFoot.visibility = if (foot == null) View.GONE else View.VISIBLE
        foot?.let { binding.ivFoot.setImageResource(it) }
        // For example, temperature "23" shows as ❄23℃ with a trailing space, the same text set on
        // a temperature change.
        binding.tvTemperature.text = "❄" + widgetCustomBean.temperature + "℃ "
        drawBg(binding.ivBgImg)
    }

    private fun faceOf(style: Int): Int? = when (style) {
        R.mipmap.air_style_01_close -> R.mipmap.air_style_01_face
        R.mipmap.air_style_02_close -> R.mipmap.air_style_02_face
        R.mipmap.air_style_03_close -> R.mipmap.air_style_03_face
        R.mipmap.air_style_04_close -> R.mipmap.air_style_04_face
        R.mipmap.air_style_05_close -> R.mipmap.air_style_05_face
        R.mipmap.air_style_06_close -> R.mipmap.air_style_06_face
        R.mipmap.air_style_07_close -> R.mipmap.air_style_07_face
        R.mipmap.air_style_08_close -> R.mipmap.air_style_08_face
        else -> null
    }

    fun bindCustomVH(
        airConditionThemeVH: AirConditionThemeVH, temperatureVH: TemperatureVH, bgColorVH: BgColorVH,
        clickAudioVH: ClickAudioVH, transparentBgVH: TransparentBgVH
    ) {
        airConditionThemeVH.defaultStyle = widgetCustomBean.airConditionStyleRes
        // A new style redraws everything, since the face and foot depend on it.
        airConditionThemeVH.onSelectedStyle = {
            widgetCustomBean.airConditionStyleRes = it
            initDefaultConfig(widgetCustomBean)
        }
        temperatureVH.temperature = widgetCustomBean.temperature
        // A temperature change updates only the label, not the whole preview.
        temperatureVH.onTemperatureChange = {
            widgetCustomBean.temperature = it
            binding.tvTemperature.text = "❄$it℃ "
        }
        // -1 in audioResInt means sound off; turning the sound on stores air_condition_audio.
        clickAudioVH.isOpen = widgetCustomBean.audioResInt != -1
        clickAudioVH.onClickAudioChange = { widgetCustomBean.audioResInt = if (it) R.raw.air_condition_audio else -1 }
        bindBgEditors(context, bgColorVH, transparentBgVH, binding.ivBgImg, RequestCode.Air_Condition)
        // Keeps the wired holders together, in this order, as this widget's editors.
        viewHolderList = arrayListOf(airConditionThemeVH, temperatureVH, bgColorVH, clickAudioVH, transparentBgVH)
    }
}
