/*
 * Wallpaper item passed between screens as a hand-written Parcelable. createFromParcel reads the
 * fields in exactly the order writeToParcel writes them, so adding or reordering a field means
 * changing both.
 */
package com.prirovio.fundesktopcomponent.wallpaper.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 壁纸：resType 3 静态，4 动态；userRange 2 为会员素材；collectStatus 1 已收藏。
 */
data class WallpaperBean(
    val id: String,
    val coverUrl: String?,
    val videoUrl: String?,
    val name: String,
    val userRange: Int,
    val resType: Int,
    var collectStatus: Int,
    val functionType: Int,
    val appStyleCode: String?,
) : Parcelable {
    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(coverUrl)
        parcel.writeString(videoUrl)
        parcel.writeString(name)
        parcel.writeInt(userRange)
        parcel.writeInt(resType)
        parcel.writeInt(collectStatus)
        parcel.writeInt(functionType)
        parcel.writeString(appStyleCode)
    }

    companion object CREATOR : Parcelable.Creator<WallpaperBean> {
        /**
         * id and name are non-null in the constructor, hence the !! on their reads. The nullable
         * strings round-trip as null.
         */
        override fun createFromParcel(parcel: Parcel): WallpaperBean = WallpaperBean(
            parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString()!!,
            parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString()
        )

        override fun newArray(size: Int): Array<WallpaperBean?> = arrayOfNulls(size)
    }
}
