package com.prirovio.fundesktopcomponent.deskComponent.bean

/**
 * 横幅跳转：type 0 网页(url)，1 组件详情(id)，2 静态壁纸分类(id)，3 动态壁纸分类(id)。
 */
data class JumpUrlData(
    val type: Int,
    val url: String?,
    val id: String,
)
