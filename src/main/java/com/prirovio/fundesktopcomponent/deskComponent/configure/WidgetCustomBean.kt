package com.prirovio.fundesktopcomponent.deskComponent.configure

import android.graphics.Color

/**
 * 描述: 用户定制的一个小组件，以列表形式用Gson存在 my_widget_list.json
 *       默认值与 WidgetCustomActivity.isHaveCustom 各项比较的默认值一致
 */
class WidgetCustomBean(
    var widgetType: String = "",                      // 组件类型编号，见 WidgetConfig
    var widgetId: Int = -1,                           // -1：已保存未添加到桌面；0：待添加；其它为桌面组件id
    var widgetName: String = "",                      // 名称#序号
    var widgetColumnName: String? = null,             // 栏目名称
    var userRange: Int = 1,                           // 2 为会员组件
    var isHaveCustom: Boolean = false,
    var isInvalid: Boolean = false,                   // 服务端已下架
    var isOverDue: Boolean = false,                   // 会员已过期
    var copy: String? = null,                         // 文案
    var fontColor: Int = Color.parseColor("#242933"),
    var bgColor: Int = Color.WHITE,
    var bgImagePath: String? = null,                  // 背景图片路径
    var isBgTransparent: Boolean = false,             // 透明背景
    var audioResInt: Int = -1,                        // 音色 raw 资源，-1 为未选择
    var timeFormat: Int = 12,                         // 12 或 24 小时制
    var carouseTime: Int = 60000,                     // 轮播间隔，毫秒
    var temperature: String = "23",                   // 空调温度
    var airConditionStyleRes: Int = -1,               // 空调样式图片资源，-1 为未选择
    var resourceImgPathMap: HashMap<Int, String>? = null, // 图片位置编号 -> 图片路径
)
