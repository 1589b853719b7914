/*
 * Supplies one page per image path for a flipper; each page inflates
 * item_single_photo_01_carousel, or reuses the view it is handed, and shows the file decoded at
 * that path.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.prirovio.fundesktopcomponent.R

/**
 * 单图轮播预览：AdapterViewFlipper 依次显示每张图片
 */
class SingleImageFlipperAdapter(private val context: Context, private val imageList: List<String>) : BaseAdapter() {
    override fun getCount(): Int = imageList.size

    override fun getItem(position: Int): String = imageList[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A reused view just gets a new bitmap; the decode runs again on each call for a position.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_single_photo_01_carousel, parent, false)
        // 解析失败时图片为空
        view.findViewById<ImageView>(R.id.image)!!.setImageBitmap(BitmapFactory.decodeFile(imageList[position]))
        return view
    }
}
