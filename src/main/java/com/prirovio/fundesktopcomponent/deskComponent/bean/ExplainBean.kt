package com.prirovio.fundesktopcomponent.deskComponent.bean

/**
 * 某厂商的“添加桌面组件”教程视频。
 */
data class ExplainBean(
    val videoUrl: String?,
)
