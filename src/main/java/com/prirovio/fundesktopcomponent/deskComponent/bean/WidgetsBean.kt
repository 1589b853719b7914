/*
 * Parcelable widget list entry, written and read by hand so it can travel in Intents or Bundles.
 * writeToParcel and createFromParcel must keep the same field order (id, name, componentStyleCode,
 * coverUrl, userRange, jumpUrl, cornerUrl), because a change in one misreads every later field.
 */
package com.prirovio.fundesktopcomponent.deskComponent.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 组件：componentStyleCode 为 WidgetConfig 中的样式编码；userRange 2 为会员组件。
 */
data class WidgetsBean(
    val id: String,
    val name: String,
    val componentStyleCode: String,
    val coverUrl: String?,
    val userRange: Int,
    val jumpUrl: String?,
    val cornerUrl: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(componentStyleCode)
        parcel.writeString(coverUrl)
        parcel.writeInt(userRange)
        parcel.writeString(jumpUrl)
        parcel.writeString(cornerUrl)
    }

    companion object CREATOR : Parcelable.Creator<WidgetsBean> {
        /**
         * The !! on the first three reads matches their non-null types, so a parcel holding null
         * for id, name or componentStyleCode throws here.
         */
        override fun createFromParcel(parcel: Parcel): WidgetsBean = WidgetsBean(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString(),
            parcel.readInt(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<WidgetsBean?> = arrayOfNulls(size)
    }
}
