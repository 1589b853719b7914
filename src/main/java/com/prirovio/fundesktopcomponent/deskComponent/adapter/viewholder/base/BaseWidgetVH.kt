/*
 * Base holder for widget customization screens that records the user's choices in a
 * WidgetCustomBean while updating a preview ImageView. setSelectedBg routes a background choice
 * string to one of four handlers: a default reset, an album pick, a solid color or an image file
 * path. Each handler that changes the background writes the matching bean field before redrawing
 * the preview. When the sibling BgColorVH and TransparentBgVH are set, they are told about the
 * change so their rows re-render. bind only calls initDefaultConfig, which subclasses override to
 * seed defaults.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.BgColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TransparentBgVH
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.deskComponent.view.WidgetCustomActivity
import com.prirovio.fundesktopcomponent.util.ApplyPermissionHelper
import com.prirovio.fundesktopcomponent.util.createRoundedBitmap

/**
 * The widgetType goes into a fresh WidgetCustomBean, so each holder starts with its own bean for
 * that type.
 */
open class BaseWidgetVH constructor(widgetType:String,view: View) : BaseViewHolder(view) {
    var actionInfo: String? = null
    var widgetCustomBean: WidgetCustomBean = WidgetCustomBean(widgetType = widgetType)
    var viewHolderList: ArrayList<BaseViewHolder>? = null
    var bgColorVH: BgColorVH? = null
    var transparentBgVH: TransparentBgVH?=null
    /**
     * Passed as the last argument of createRoundedBitmap for each background preview drawn here.
     */
    var indexColorRadius=0.13f

    override fun bind() {
        initDefaultConfig(widgetCustomBean)
    }

    /**
     * The string codes match BgColorVH's list entries. "-1" clears the background and "0" opens
     * the album. A "#"-prefixed value is parsed as a color, and Color.parseColor throws on a
     * malformed one. Anything else is taken as an image file path.
     */
    fun setSelectedBg(context: WidgetCustomActivity, selectedBg: String, imageView: ImageView, requestCode: Int) {
        if (selectedBg == "-1") {
            setDefaultBgColor(imageView)
        } else if (selectedBg == "0") {
            openAlbumGetSinglePhoto(context, requestCode)
        } else if (selectedBg.startsWith("#")) {
            setBgSelectedColor(imageView, Color.parseColor(selectedBg))
        } else {
            setBgImage(selectedBg, imageView)
        }
    }

     /**
      * Stores the path, then forwards it to BgColorVH so that a path not yet listed is added and
      * selected, and finally rebinds the transparency row.
      */
     fun setBgImage(bgImage: String, imageView: ImageView) {
        widgetCustomBean.bgImagePath = bgImage
        val bitmap = BitmapFactory.decodeFile(bgImage)
        imageView.setImageBitmap(createRoundedBitmap(bitmap, imageView.width, imageView.height, indexColorRadius))
        bgColorVH?.updateImgBg(bgImage)
        transparentBgVH?.bind()
    }

    /**
     * Keys the path by imageType and creates the map on first use; a repeated type replaces the
     * earlier path.
     */
    fun setTargetImage(imageType: Int, targetImage: String, imageView: ImageView) {
        if (widgetCustomBean.resourceImgPathMap == null) {
            widgetCustomBean.resourceImgPathMap = hashMapOf()
        }
        widgetCustomBean.resourceImgPathMap?.put(imageType, targetImage)
        imageView.setImageBitmap(BitmapFactory.decodeFile(targetImage))
    }

    /**
     * The album launch is handed to ApplyPermissionHelper.checkPermission as its callback,
     * together with the camera and media-image permissions.
     */
    fun openAlbumGetSinglePhoto(context: WidgetCustomActivity, requestCode: Int) {
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
        )

        ApplyPermissionHelper().checkPermission(context,permissions) {
            context.openAlbum(requestCode)
        }
    }
    fun openAlbumGetPhotos(context: WidgetCustomActivity, requestCode: Int,maxSelectable:Int) {
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
        )

        ApplyPermissionHelper().checkPermission(context,permissions) {
            context.openAlbum(requestCode,maxSelectable=maxSelectable)
        }
    }

    fun setBgSelectedColor(ivBgImg: ImageView, selectedColor: Int) {
        widgetCustomBean.bgColor = selectedColor
        // Bitmap.createBitmap rejects a zero width or height, so the preview must already be laid
        // out when this runs.
        val bitmap =Bitmap.createBitmap(ivBgImg.width, ivBgImg.height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(selectedColor)

        ivBgImg.setImageBitmap(createRoundedBitmap(bitmap, ivBgImg.width, ivBgImg.height, indexColorRadius))
        // Picking a color turns transparency off through the callback before the row is rebound,
        // and the default reset does the same.
        transparentBgVH?.transparentBgChange?.invoke(false)
        transparentBgVH?.bind()
    }

    fun setDefaultBgColor(ivBgImg: ImageView) {
        // Only the image path is cleared; bgColor keeps its last value.
        ivBgImg.setImageBitmap(null)
        widgetCustomBean.bgImagePath = null
        transparentBgVH?.transparentBgChange?.invoke(false)
        transparentBgVH?.bind()
    }

    fun isTransparentBg(isChecked: Boolean, ivBgImg: ImageView) {
        if (isChecked) {
            ivBgImg.visibility = View.GONE
        } else {
            ivBgImg.visibility = View.VISIBLE
        }
        widgetCustomBean.isBgTransparent = isChecked
    }

    /**
     * Empty hook called from bind with this holder's bean; subclasses fill in their defaults here.
     */
    open fun initDefaultConfig(widgetCustomBean: WidgetCustomBean) {
    }

}
