/*
 * Carries one ad card's title, icon id, effective date and background id, and implements
 * Parcelable so the object can be passed between Android components.
 */
package com.bravavik.common.bean

import android.os.Parcel
import android.os.Parcelable

// 广告卡片
data class AdCardBean(var title: String?,
                      var iconId: Int,
                      var effectiveDate: String?,
                      var backgroundId: Int) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AdCardBean> {
        override fun createFromParcel(parcel: Parcel): AdCardBean {
            // Fields are read in exactly the order writeToParcel writes them (String, Int, String,
            // Int); changing one side alone swaps values between fields.
            return AdCardBean(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AdCardBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt(iconId)
        out.writeString(effectiveDate)
        out.writeInt(backgroundId)
    }
}
