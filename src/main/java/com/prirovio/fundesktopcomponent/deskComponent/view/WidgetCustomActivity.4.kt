package com.prirovio.fundesktopcomponent.deskComponent.view

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
import com.prirovio.fundesktopcomponent.deskComponent.configure.CacheConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.widget.TipsDialog
import org.json.JSONObject

class WidgetCustomActivity : BaseActivity() {
    private var titleName: String? = null   // 栏目名称

    fun showPermissionGuide(){
        val tipsDialog = TipsDialog(mContext, "需要快捷方式权限","请允许应用创建桌面快捷方式")
        tipsDialog.binding.confirmTv.text = "去设置"
        tipsDialog.binding.confirmTv.setOnClickListener {
            // Opens this app's own details page in system settings, where the user can grant the
            // permission. The dialog is closed after the settings screen is launched.
            val openSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            openSettings.data = Uri.fromParts("package", packageName, null)
            startActivity(openSettings)
            tipsDialog.dismiss()
        }
        tipsDialog.show()
    }

    private fun updateWidgetNameAndCache(widgetVH: BaseWidgetVH, customName: String, widgetOriginList: ArrayList<WidgetCustomBean>){
        // 组件编号为同类型已有组件数量加一
        val widgetName = "$customName#${getWidgetCountByType(widgetVH.widgetCustomBean.widgetType, widgetOriginList)+1}"
        widgetVH.widgetCustomBean.widgetName =widgetName
        widgetVH.widgetCustomBean.widgetColumnName = titleName
        widgetVH.widgetCustomBean.isHaveCustom = isHaveCustom(widgetVH.widgetCustomBean)
        // The flag is set before the add and the cache write, so the stored list and the event
        // below both carry it. The caller's list also gains this bean, because the same ArrayList
        // is mutated in place.
        widgetOriginList.add(widgetVH.widgetCustomBean)

        // 修改item本地缓存
        CacheConfig.cache(mContext, "my_widget_list.json" ,widgetOriginList)

        val codeParams = JSONObject()
            .put("widgetColumnName", titleName)
            .put("isVipWidget", widgetVH.widgetCustomBean.userRange == 2)
            .put("widgetName", widgetVH.widgetCustomBean.widgetName)
            .put("widgetId", widgetVH.widgetCustomBean.widgetType)
            .put("isHaveCustom", widgetVH.widgetCustomBean.isHaveCustom)
            .toString()
       insertCodeClickEvent(WidgetCustomActivity::class.java, "bzwapp_click_save_widgets", codeParams, "点击按钮“保存到我的组件”", "HomePageActivity", "")
    }

    /**
     * 判断当前组件是否进行过定制
     */
    fun isHaveCustom(widgetCustomBean: WidgetCustomBean) : Boolean{
        // Returns true when any single field differs from its default. The checks short-circuit,
        // so later ones are skipped once one matches.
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
        // Copy only counts for types "015" and "010". Every other type never reports custom copy
        // here.
        return (widgetCustomBean.widgetType == "015" && widgetCustomBean.copy != "功德+1")
            ||(widgetCustomBean.widgetType == "010" && widgetCustomBean.copy != "财富+999")
    }
    fun isHaveCustom_fontColor(widgetCustomBean: WidgetCustomBean) : Boolean{
        // Each type is compared against its own default colour, and types not listed never count
        // as a font colour change.
        return (widgetCustomBean.widgetType == "002" && widgetCustomBean.fontColor != Color.parseColor("#242933"))
                ||(widgetCustomBean.widgetType == "003" && widgetCustomBean.fontColor != Color.parseColor("#8C7153"))
                ||(widgetCustomBean.widgetType == "004" && widgetCustomBean.fontColor != Color.parseColor("#E28D03"))
                ||(widgetCustomBean.widgetType == "018" && widgetCustomBean.fontColor != Color.parseColor("#E28D03"))
                ||(widgetCustomBean.widgetType == "010" && widgetCustomBean.fontColor != Color.parseColor("#242933"))
                ||(widgetCustomBean.widgetType == "015" && widgetCustomBean.fontColor != Color.parseColor("#FFFFFF"))
                ||(widgetCustomBean.widgetType == "016" && widgetCustomBean.fontColor != Color.parseColor("#242933"))
                ||(widgetCustomBean.widgetType == "017" && widgetCustomBean.fontColor != Color.parseColor("#242933"))
    }

    fun isHaveCustom_bgColor(widgetCustomBean: WidgetCustomBean) : Boolean{
        // Types that share a default, such as "004" and "018", are listed separately. A new type
        // must be added here, or its background colour is never seen as custom.
        return (widgetCustomBean.widgetType == "001" && widgetCustomBean.bgColor != Color.parseColor("#D2DAF7"))
                || (widgetCustomBean.widgetType == "002" && widgetCustomBean.bgColor != Color.parseColor("#242933"))
                ||(widgetCustomBean.widgetType == "003" && widgetCustomBean.bgColor != Color.parseColor("#F4E9CC"))
                ||(widgetCustomBean.widgetType == "004" && widgetCustomBean.bgColor != Color.parseColor("#FFF4C8"))
                ||(widgetCustomBean.widgetType == "018" && widgetCustomBean.bgColor != Color.parseColor("#FFF4C8"))
                ||(widgetCustomBean.widgetType == "005" && widgetCustomBean.bgColor != Color.parseColor("#EDE6D6"))
                ||(widgetCustomBean.widgetType == "021" && widgetCustomBean.bgColor != Color.parseColor("#EDE6D6"))
                ||(widgetCustomBean.widgetType == "006" && widgetCustomBean.bgColor != Color.parseColor("#5B707D"))
                ||(widgetCustomBean.widgetType == "007" && widgetCustomBean.bgColor != Color.parseColor("#5B707D"))
                ||(widgetCustomBean.widgetType == "008" && widgetCustomBean.bgColor != Color.parseColor("#E6F3EB"))
                ||(widgetCustomBean.widgetType == "010" && widgetCustomBean.bgColor != Color.parseColor("#FFD78E"))
                ||(widgetCustomBean.widgetType == "011" && widgetCustomBean.bgColor != Color.parseColor("#89210D"))
                ||(widgetCustomBean.widgetType == "012" && widgetCustomBean.bgColor != Color.parseColor("#FFE4B0"))
                ||(widgetCustomBean.widgetType == "024" && widgetCustomBean.bgColor != Color.parseColor("#000000"))
                ||(widgetCustomBean.widgetType == "023" && widgetCustomBean.bgColor != Color.parseColor("#F4EEDE"))
                ||(widgetCustomBean.widgetType == "013" && widgetCustomBean.bgColor != Color.parseColor("#F4EEDE"))
                ||(widgetCustomBean.widgetType == "020" && widgetCustomBean.bgColor != Color.parseColor("#000000"))
                ||(widgetCustomBean.widgetType == "014" && widgetCustomBean.bgColor != Color.parseColor("#EDE6D6"))
                ||(widgetCustomBean.widgetType == "022" && widgetCustomBean.bgColor != Color.parseColor("#EDE6D6"))
                ||(widgetCustomBean.widgetType == "015" && widgetCustomBean.bgColor != Color.parseColor("#242933"))
                ||(widgetCustomBean.widgetType == "016" && widgetCustomBean.bgColor != Color.parseColor("#DDF5CE"))
                ||(widgetCustomBean.widgetType == "017" && widgetCustomBean.bgColor != Color.parseColor("#DDF5CE"))

    }

    fun isHaveCustom_bgImagePath(widgetCustomBean: WidgetCustomBean) : Boolean{
        // Any non-null path counts as custom, including an empty string.
        return widgetCustomBean.bgImagePath != null
    }

    fun isHaveCustom_audioResInt(widgetCustomBean: WidgetCustomBean) : Boolean{
        // -1 marks that no audio resource was chosen.
        return widgetCustomBean.audioResInt != -1
    }

    fun isHaveCustom_isBgTransparent(widgetCustomBean: WidgetCustomBean) : Boolean{
        return widgetCustomBean.isBgTransparent
    }

    fun isHaveCustom_timeFormat(widgetCustomBean: WidgetCustomBean) : Boolean{
        // 12 is treated as the default time format, so any other value counts as custom.
        return widgetCustomBean.timeFormat != 12
    }

    fun isHaveCustom_carouseTime(widgetCustomBean: WidgetCustomBean) : Boolean{
        return widgetCustomBean.carouseTime != 60000
    }

    fun isHaveCustom_temperature(widgetCustomBean: WidgetCustomBean) : Boolean{
        // This is a string comparison, so "23.0" or " 23" would count as custom.
        return widgetCustomBean.temperature != "23"
    }

    fun isHaveCustom_airConditionStyleRes(widgetCustomBean: WidgetCustomBean) : Boolean{
        // -1 marks that no style resource was chosen.
        return widgetCustomBean.airConditionStyleRes != -1
    }

    /**
     * Counts exact, case-sensitive matches on widgetType and returns 0 for an empty list.
     */
    private fun getWidgetCountByType(typeName: String, widgetOriginList:List<WidgetCustomBean>): Int {
        var i = 0
        widgetOriginList.forEach {
            if (typeName == it.widgetType) i++
        }
        return i
    }
}
