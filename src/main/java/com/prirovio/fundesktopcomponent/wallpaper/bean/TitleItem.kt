package com.prirovio.fundesktopcomponent.wallpaper.bean

import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetsBean

/**
 * 目录中的一项；jumpUrl 为横幅的跳转 JSON（JumpUrlData），dataList 为该组件分类下的组件。
 */
data class TitleItem(
    val id: String,
    val name: String,
    val coverUrl: String?,
    val jumpUrl: String?,
    var dataList: List<WidgetsBean>?,
)
