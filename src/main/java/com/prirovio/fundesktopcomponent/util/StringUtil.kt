/*
 * Masks the fourth to seventh characters of a phone number with asterisks, so 1234567 becomes
 * 123****.
 */
package com.prirovio.fundesktopcomponent.util

/** 手机号脱敏：13812345678 -> 138****5678；不足7位原样返回，null 为空串 */
fun desensitizePhoneNumber(phone: String?): String {
    if (phone == null || phone.length < 7) return phone ?: ""
    return phone.replaceRange(3, 7, "****")
}

/**
 * Renames the extension on the JVM because both functions would otherwise compile to the same
 * static signature.
 */
@JvmName("desensitizePhoneNumberOf")
fun String?.desensitizePhoneNumber(): String = desensitizePhoneNumber(this)
