package com.prirovio.fundesktopcomponent.wallpaper.bean

/**
 * 分类目录（壁纸分类、顶部横幅、组件分类），按目录编码取得。
 */
data class TitleBean(
    val subList: List<TitleItem>?,
)
