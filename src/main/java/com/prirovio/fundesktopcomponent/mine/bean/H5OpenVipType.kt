package com.prirovio.fundesktopcomponent.mine.bean

/**
 * H5 开通会员页的类型：mainTopic 2 为企业页，其余为 AI 视频彩铃页。
 */
data class H5OpenVipType(
    val mainTopic: Int,
)
