/*
 * Server package data plus a UI-only selection flag.
 */
package com.prirovio.fundesktopcomponent.mine.bean

/**
 * 会员套餐：serviceType 0 按天（serviceDays），1 按次（availableCount）。
 */
data class VipPriceBean(
    val id: String,
    val productName: String,
    val originalPrice: String?,
    val actualPrice: String?,
    val serviceType: Int,
    val serviceDays: Int,
    val availableCount: Int,
    val productBadgeText: String?,
) {
    @Transient
    var isSelected: Boolean = false
}
