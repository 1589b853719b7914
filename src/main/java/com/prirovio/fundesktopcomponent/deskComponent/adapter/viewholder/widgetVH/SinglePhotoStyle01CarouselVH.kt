/*
 * Previews the WidgetConfig.Single_Photo_01_Carousel widget, where an AdapterViewFlipper cycles
 * through photo paths stored in widgetCustomBean.resourceImgPathMap under keys 0..n-1. imagePaths
 * reads them in key order, and setImageList rewrites the map and rebuilds the flipper's adapter.
 * updateImageList appends one finished photo and mirrors it into the SelectPhotoVH that
 * bindCustomVH stored. bindCustomVH also ties the interval editor to widgetCustomBean.carouseTime.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.prirovio.fundesktopcomponent.databinding.ItemSinglePhoto01CarouselWidgetBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.BgColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.CarouselTimeVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.SelectPhotoVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TransparentBgVH
import com.prirovio.fundesktopcomponent.deskComponent.configure.RequestCode
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.deskComponent.view.WidgetCustomActivity

/**
 * 单图轮播预览：选择多张照片（逐张裁剪后加入）、轮播间隔、背景。
 * 照片按选择顺序存在 resourceImgPathMap 的 0..n-1 里
 */
class SinglePhotoStyle01CarouselVH(val context: WidgetCustomActivity, var binding: ItemSinglePhoto01CarouselWidgetBinding) : BaseWidgetVH(WidgetConfig.Single_Photo_01_Carousel, binding.root) {
    /** 已选待裁剪的照片，队首为正在裁剪的那张 */
    var imageListCropBefore: ArrayList<String>? = null
    /**
     * Null until bindCustomVH runs; until then, updateImageList skips the editor refresh.
     */
    private var selectPhotoVH: SelectPhotoVH? = null

    init {
        widgetCustomBean.bgColor = Color.parseColor("#F4EEDE")
    }

    /**
     * Returns paths in key order, not insertion order: {1=b, 0=a} gives [a, b], and a null map
     * gives an empty list.
     */
    private fun imagePaths(): List<String> =
        widgetCustomBean.resourceImgPathMap?.toSortedMap()?.values?.toList() ?: emptyList()

    /**
     * Image paths come from this holder's own bean through imagePaths, not from the parameter;
     * setImageList passes that same bean.
     */
    override fun initDefaultConfig(widgetCustomBean: WidgetCustomBean) {
        // A new adapter is installed on each call, and each adapter method calls imagePaths again,
        // so the flipper reads the bean as it stands at that moment.
        binding.adapterViewFlipper.adapter = object : BaseAdapter() {
            override fun getCount() = imagePaths().size
            override fun getItem(position: Int) = imagePaths()[position]
            override fun getItemId(position: Int) = position.toLong()
            // Reuses convertView when it is an ImageView, which keeps the CENTER_CROP scale type
            // set at creation. The file is decoded on every call, and a file that cannot be
            // decoded leaves the view blank.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
                ((convertView as? ImageView) ?: ImageView(binding.root.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP })
                    .apply { setImageBitmap(BitmapFactory.decodeFile(imagePaths()[position])) }
        }
        drawBg(binding.ivBgImg)
    }

    /** 一张照片裁剪完成 */
    fun updateImageList(path: String) {
        setImageList(imagePaths() + path)
        selectPhotoVH?.let {
            it.imagePathList.add(path)
            it.bind()
        }
    }

    private fun setImageList(paths: List<String>) {
        // Reindexes from 0 on each write, so an edited list [a, c] becomes {0=a, 1=c} with no
        // gaps.
        widgetCustomBean.resourceImgPathMap = HashMap(paths.withIndex().associate { it.index to it.value })
        initDefaultConfig(widgetCustomBean)
    }

    fun bindCustomVH(selectPhotoVH: SelectPhotoVH, carouselTimeVH: CarouselTimeVH, bgColorVH: BgColorVH, transparentBgVH: TransparentBgVH) {
        this.selectPhotoVH = selectPhotoVH
        selectPhotoVH.imagePathList.clear()
        // The editor list leads with a "0" entry before the real paths, so it holds one more item
        // than imagePaths.
        selectPhotoVH.imagePathList.add("0")
        selectPhotoVH.imagePathList.addAll(imagePaths())
        selectPhotoVH.onAddPhoto = { openAlbumGetPhotos(context, RequestCode.Single_Photo_Style_01_Carousel_Image, it) }
        selectPhotoVH.onImageListChange = { setImageList(it) }
        // Two-way link: the editor starts from the bean's interval and writes each change back to
        // it.
        carouselTimeVH.carouselTime = widgetCustomBean.carouseTime
        carouselTimeVH.onCarouselTimeChange = { widgetCustomBean.carouseTime = it }
        bindBgEditors(context, bgColorVH, transparentBgVH, binding.ivBgImg, RequestCode.Single_Photo_Style_01_Carousel)
        viewHolderList = arrayListOf(selectPhotoVH, carouselTimeVH, bgColorVH, transparentBgVH)
    }
}
