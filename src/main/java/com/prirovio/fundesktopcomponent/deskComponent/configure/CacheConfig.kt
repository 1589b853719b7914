package com.prirovio.fundesktopcomponent.deskComponent.configure

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.prirovio.fundesktopcomponent.util.FileCache
import com.prirovio.fundesktopcomponent.util.GsonUtil
import java.io.File

/**
 * 描述: 缓存配置
 *       专门用于缓存
 *       读取使用inline + reified，因为泛型在运行时被类型擦除，实化后才能取到真实的泛型类型交给Gson解析
 */
object CacheConfig {
    /**
     * 缓存时判空
     *
     * @param context Context
     */
    fun <T> cache(context: Context, type: String, result: List<T>?) {
        // A null list returns before any write, so an existing cache file for this type is left
        // untouched. An empty list is not null and is still written.
        result ?: return // 做判空，空则结束函数
        FileCache.cacheData(context, GsonUtil.gson.toJson(result), type)
    }

    /**
     * 读取缓存
     *
     * @param context Context
     * @param type 缓存类型
     *
     * @return 解析出的列表，无缓存内容时为null
     */
    inline fun <reified T>read(context: Context, type: String): ArrayList<T>? {
        FileCache.readData(context, type).run {
            // Empty content is reported as "no cache" (null) rather than being handed to Gson.
            if (this.isEmpty()) {
                // 如果返回是空，则返回null
                return null
            }
            // The anonymous TypeToken subclass keeps ArrayList<T> with the reified T, so Gson
            // builds elements of T instead of generic maps.
            val javaType = object: TypeToken<ArrayList<T>>() {}.type
            return GsonUtil.gson.fromJson(this, javaType)
        }
    }

    /**
     * 判断是否有缓存
     *
     * @param context Context
     * @param type  file name
     */
    fun isHaveCache(context: Context, type: String): Boolean {
        // This checks only that a file named type exists under filesDir. It does not look at its
        // contents.
        return File("${context.filesDir.absolutePath}/$type").exists()
    }

    const val MY_WIDGET_LIST = "my_widget_list.json" // 小部件列表添加的
}
