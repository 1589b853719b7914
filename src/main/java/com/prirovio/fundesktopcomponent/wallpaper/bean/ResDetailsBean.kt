package com.prirovio.fundesktopcomponent.wallpaper.bean

/**
 * 单个资源（壁纸或组件）的详情。
 */
data class ResDetailsBean(
    val id: String,
    val name: String,
    val resType: Int,
    val userRange: Int,
    val coverUrl: String?,
    val videoUrl: String?,
    val collectStatus: Int,
    val functionType: Int,
    val appStyleCode: String?,
    val componentStyleCode: String,
    val jumpUrl: String?,
    val cornerUrl: String?,
)
