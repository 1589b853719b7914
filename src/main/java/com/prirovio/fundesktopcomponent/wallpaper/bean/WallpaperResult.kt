/*
 * Holds one page of wallpaper results (an id, a name, an optional WallpaperBean list and paging
 * counts) as a Parcelable. writeToParcel and createFromParcel must handle the same fields in the
 * same order, and each list item goes through WallpaperBean's own parcel code.
 */
package com.prirovio.fundesktopcomponent.wallpaper.bean

import android.os.Parcel
import android.os.Parcelable

data class WallpaperResult(
    val id: String,
    val name: String,
    val subList: List<WallpaperBean>?,
    val pages: Int,
    val current: Int,
    val size: Int,
    val total: Int,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // The list is written as a presence flag, a count, then the items. Null writes 0, and a
        // two-item list writes 1, 2 and both beans, so null and empty lists stay distinct after a
        // round trip.
        if (subList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subList.size)
            subList.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(pages)
        parcel.writeInt(current)
        parcel.writeInt(size)
        parcel.writeInt(total)
    }
    companion object CREATOR : Parcelable.Creator<WallpaperResult> {
        override fun createFromParcel(parcel: Parcel): WallpaperResult {
            // Reads follow the write order exactly, and the !! means both strings must have been
            // written non-null.
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val subList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<WallpaperBean>(size).apply {
                    repeat(size) { add(WallpaperBean.CREATOR.createFromParcel(parcel)) }
                }
            }
            val pages = parcel.readInt()
            val current = parcel.readInt()
            val size = parcel.readInt()
            val total = parcel.readInt()
            return WallpaperResult(id, name, subList, pages, current, size, total)
        }
        override fun newArray(size: Int): Array<WallpaperResult?> = arrayOfNulls(size)
    }
}
