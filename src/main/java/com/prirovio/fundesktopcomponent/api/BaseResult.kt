package com.prirovio.fundesktopcomponent.api

/**
 * 服务器统一返回：code 200 且 success 为成功；token 只在登录时返回。
 */
data class BaseResult<T>(
    val code: Int,
    val success: Boolean,
    val message: String,
    val result: T,
    val token: String,
)
