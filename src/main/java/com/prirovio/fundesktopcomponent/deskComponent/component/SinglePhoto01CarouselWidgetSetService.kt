/*
 * Supplies the item views for the single-photo widget's flipper. onGetViewFactory builds a factory
 * around the path list carried in the intent's "dataList" extra. The factory then returns one
 * rounded image per path, using the position as the item id.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Log
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.util.createRoundedBitmap
import com.prirovio.fundesktopcomponent.util.dp2px

import java.util.ArrayList

class SinglePhoto01CarouselWidgetSetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        val imageList = intent?.getStringArrayListExtra("dataList")
        Log.e("TAG", "onGetViewFactory: $imageList")
        if (imageList != null) {
            return SinglePhoto01CarouselWidgetFactory(
                applicationContext,
                imageList
            )
        }
        // A null intent or a missing extra gives an empty list, so the flipper has no items.
        return SinglePhoto01CarouselWidgetFactory(
            applicationContext,
            ArrayList<String>()
        )
    }

    /**
     * The list is fixed when the factory is made, and onDataSetChanged only logs it. New photos
     * therefore reach the widget only through a new intent, and so a new factory.
     */
    private class SinglePhoto01CarouselWidgetFactory(
        val context: Context,
        private var imageList: ArrayList<String>
    ) : RemoteViewsFactory {

        override fun onCreate() {
            Log.e("TAG", "onCreate: ${imageList.size}")
        }

        override fun onDataSetChanged() {
            Log.e("TAG", "onDataSetChanged: 数据源改变")
            for (url in imageList) {
                Log.e("TAG", "onDataSetChanged: $url")
            }
        }

        override fun onDestroy() {
        }

        override fun getCount(): Int {
            return imageList.size
        }

        override fun getViewAt(position: Int): RemoteViews {
            val rv = RemoteViews(context.packageName, R.layout.item_single_photo_01_carousel)
            // Decodes the file at full size, then rounds it to a square whose sides are 165 dp
            // converted by dp2px. A file that is gone or unreadable leaves the item without an image.
            val bitmap = BitmapFactory.decodeFile(imageList[position]) ?: return rv
            rv.setImageViewBitmap(
                R.id.image, bitmap.createRoundedBitmap(
                    dp2px(165f).toInt(),
                    dp2px(165f).toInt()
                )
            )
            return rv
        }

        /**
         * The loading view is the item layout with no image set.
         */
        override fun getLoadingView(): RemoteViews {
            // 加载视图
            return RemoteViews(context.packageName, R.layout.item_single_photo_01_carousel)
        }

        override fun getViewTypeCount(): Int {
            // 返回视图类型数量
            return 1
        }

        override fun getItemId(position: Int): Long {
            // 返回对应位置的ID
            return position.toLong()
        }

        /**
         * Ids are positions, and they stay stable because the list never changes within one
         * factory.
         */
        override fun hasStableIds(): Boolean {
            // 是否有稳定的ID
            return true
        }
    }
}
