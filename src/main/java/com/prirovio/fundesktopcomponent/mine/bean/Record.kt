package com.prirovio.fundesktopcomponent.mine.bean

/**
 * 一条收藏：dataType 3 静态壁纸，4 动态壁纸；status 为收藏状态。
 */
data class Record(
    val dataId: String,
    val dataName: String,
    val dataType: Int,
    val coverUrl: String?,
    val userRange: Int,
    val status: Int,
)
