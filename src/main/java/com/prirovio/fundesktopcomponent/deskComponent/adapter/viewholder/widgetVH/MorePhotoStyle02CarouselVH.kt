/*
 * Previews the WidgetConfig.More_Photo_02_Carousel widget and manages its photo list. imagePaths
 * reads the paths back from the bean in key order. setImageList rewrites the map and redraws the
 * preview, which shows the first two paths. updateImageList appends one finished photo and mirrors
 * it into the SelectPhotoVH that bindCustomVH stored.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.widgetVH

import android.graphics.BitmapFactory
import android.graphics.Color
import com.prirovio.fundesktopcomponent.databinding.ItemMorePhoto02CarouselWidgetBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.BgColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.SelectPhotoVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TransparentBgVH
import com.prirovio.fundesktopcomponent.deskComponent.configure.RequestCode
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.deskComponent.view.WidgetCustomActivity

/**
 * 滚动相册预览：选择多张照片（逐张裁剪后加入）、背景。
 * 照片按选择顺序存在 resourceImgPathMap 的 0..n-1 里
 */
class MorePhotoStyle02CarouselVH(val context: WidgetCustomActivity, var binding: ItemMorePhoto02CarouselWidgetBinding) : BaseWidgetVH(WidgetConfig.More_Photo_02_Carousel, binding.root) {
    /** 已选待裁剪的照片，队首为正在裁剪的那张 */
    var imageListCropBefore: ArrayList<String>? = null
    /**
     * Null until bindCustomVH runs; before then, updateImageList updates only the bean and
     * preview.
     */
    private var selectPhotoVH: SelectPhotoVH? = null

    init {
        widgetCustomBean.bgColor = Color.parseColor("#000000")
    }

    /**
     * Sorting by key restores selection order: a map {1=b, 0=a} yields [a, b], and a null map
     * yields an empty list.
     */
    private fun imagePaths(): List<String> =
        widgetCustomBean.resourceImgPathMap?.toSortedMap()?.values?.toList() ?: emptyList()

    override fun initDefaultConfig(widgetCustomBean: WidgetCustomBean) {
        val paths = imagePaths()
        // Only two slots are drawn. With one path, ivTargetImg01 shows it and ivTargetImg02 is
        // cleared; paths past the second are not shown.
        listOf(binding.ivTargetImg01, binding.ivTargetImg02).forEachIndexed { i, imageView ->
            if (i < paths.size) imageView.setImageBitmap(BitmapFactory.decodeFile(paths[i])) else imageView.setImageBitmap(null)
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
        // Reindexes from 0 on every write, so an edited list [a, c] becomes {0=a, 1=c} with no
        // gaps.
        widgetCustomBean.resourceImgPathMap = HashMap(paths.withIndex().associate { it.index to it.value })
        initDefaultConfig(widgetCustomBean)
    }

    fun bindCustomVH(selectPhotoVH: SelectPhotoVH, bgColorVH: BgColorVH, transparentBgVH: TransparentBgVH) {
        this.selectPhotoVH = selectPhotoVH
        selectPhotoVH.imagePathList.clear()
        // The editor list starts with a "0" entry ahead of the real paths, so it is one longer
        // than imagePaths, and updateImageList appends after it.
        selectPhotoVH.imagePathList.add("0")
        selectPhotoVH.imagePathList.addAll(imagePaths())
        selectPhotoVH.onAddPhoto = { openAlbumGetPhotos(context, RequestCode.More_Photo_Style_02_Carousel_Image, it) }
        selectPhotoVH.onImageListChange = { setImageList(it) }
        bindBgEditors(context, bgColorVH, transparentBgVH, binding.ivBgImg, RequestCode.More_Photo_Style_02_Carousel)
        viewHolderList = arrayListOf(selectPhotoVH, bgColorVH, transparentBgVH)
    }
}
