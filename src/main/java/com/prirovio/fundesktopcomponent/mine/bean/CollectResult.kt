package com.prirovio.fundesktopcomponent.mine.bean

/**
 * 收藏列表的一页：current 为当前页，pages 为总页数。
 */
data class CollectResult(
    val records: List<Record>,
    val current: Int,
    val pages: Int,
    val size: Int,
    val total: Int,
)
