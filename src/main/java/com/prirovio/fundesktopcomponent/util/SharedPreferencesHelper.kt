/*
 * Thin typed wrapper over one private SharedPreferences file, named "config" unless another name
 * is given. Writes use apply(), so the in-memory value changes at once and the disk write happens
 * in the background.
 */
package com.prirovio.fundesktopcomponent.util

import android.content.Context
import android.content.SharedPreferences

/**
 * SharedPreferences 的读写封装，默认存在 "config" 文件中。
 */
class SharedPreferencesHelper(context: Context, name: String = "config") {
    private val sp: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getBoolean(key: String, default: Boolean = false): Boolean = sp.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun getInt(key: String, default: Int = 0): Int = sp.getInt(key, default)

    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun getString(key: String, default: String = ""): String = sp.getString(key, default) ?: default

    /**
     * Passing null removes the key, so a later getString returns the default.
     */
    fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()

    /**
     * Removes every key in this file, not just those written through this helper.
     */
    fun clear() = sp.edit().clear().apply()
}
