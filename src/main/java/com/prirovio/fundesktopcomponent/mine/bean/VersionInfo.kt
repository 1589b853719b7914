package com.prirovio.fundesktopcomponent.mine.bean

/**
 * 服务器版本信息：upgradeStrategy 为空或小于 0 时不提示更新。
 */
data class VersionInfo(
    val appUrl: String,
    val upgradeStrategy: Int?,
    val upgradeCopywriting: String,
)
