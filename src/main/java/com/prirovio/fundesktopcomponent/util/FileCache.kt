/*
 * Writes strings to files in the app's private storage and reads them back, and adds a JSON layer
 * that saves and restores a TitleItem list under the fixed name widgetsListData. Every write
 * replaces the whole file, and every read joins the file's lines into one string. File access
 * failures on either side are logged rather than thrown. A read of a missing, unreadable or empty
 * file yields an empty string, which readWidgetsListData turns into null.
 */
package com.prirovio.fundesktopcomponent.util

import android.content.Context
import android.util.Log
import com.google.gson.reflect.TypeToken
import com.prirovio.fundesktopcomponent.wallpaper.bean.TitleItem
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter

object FileCache {

    /**
     * 保存数据到缓存中
     */
    fun cacheData(context: Context, jsonStr: String, fileName: String) {
        var fos: FileOutputStream? = null
        var osw: OutputStreamWriter? = null
        try {
            // MODE_PRIVATE truncates any existing file, so each call replaces the previous
            // content.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE)
            //写数据的时候选用输出流写数据
            osw = OutputStreamWriter(fos)
            osw.write(jsonStr)
            osw.flush()
            Log.e("TAG", "cacheData: 缓存数据结束")
        } catch (e: Exception) {
            Log.e("TAG", "cacheData e: ${e.message}")
        } finally {
            try {
                fos?.close()
                osw?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * 从指定缓存文件里去读取数据
     */
    fun readData(context: Context, fileName: String): String {
        var isr: InputStreamReader? = null
        var br: BufferedReader? = null
        var fis: FileInputStream? = null
        try {
            fis = context.openFileInput(fileName)
            isr = InputStreamReader(fis)
            br = BufferedReader(isr)
            val sb = StringBuilder()
            var line: String?
            //读到最后返回值为null
            line = br.readLine()
            // readLine drops line terminators, so text written as "a\nb" comes back as "ab".
            while (line != null) {
                sb.append(line)
                line = br.readLine()
            }
            // The finally block still runs after this return and closes the readers.
            return sb.toString()
        } catch (e: Exception) {
            Log.e("TAG", "readData: ${e.message}")
        } finally {
            try {
                isr?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                br?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        // Reached only when opening or reading failed, for example when the file has not been
        // written yet.
        return ""
    }


    /**
     * Gson writes a null list as the text null, which readWidgetsListData later parses back to
     * null.
     */
    fun cacheWidgetsListData(context: Context, result: List<TitleItem>?) {
        //1.缓存之前，先将数据变为字符串
        val content = GsonUtil.gson.toJson(result)
        //2.调用cacheData()方法，将字符串写入缓存文件中
        FileCache.cacheData(
            context,
            content, "widgetsListData"
        )
    }

    /**
     * The anonymous TypeToken keeps the List<TitleItem> type argument, so Gson builds TitleItem
     * objects instead of generic maps. Only file access is caught, so malformed JSON makes
     * fromJson throw here.
     */
    fun readWidgetsListData(context: Context): List<TitleItem>? {
        //1.从文件中读取数据，数据是字符串
        val content = FileCache.readData(context, "widgetsListData")
        // Empty content stands for both a missing file and a read error, and either case returns
        // null.
        return if (content.isEmpty()) {
            null
        } else {
            // 2. 将数据转化为对象
            GsonUtil.gson.fromJson<List<TitleItem>>(
                content,
                object : TypeToken<List<TitleItem>>() {}.type
            )
        }
    }

}
