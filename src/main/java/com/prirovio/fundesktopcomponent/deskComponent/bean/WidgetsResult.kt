package com.prirovio.fundesktopcomponent.deskComponent.bean

/**
 * 一个组件分类下的组件列表。
 */
data class WidgetsResult(
    val subList: List<WidgetsBean>?,
)
