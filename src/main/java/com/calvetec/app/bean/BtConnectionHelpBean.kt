/*
 * Carries a product name and an integer image reference across a Parcel, writing the name and then
 * the integer.
 */
package com.calvetec.app.bean

import android.os.Parcel
import android.os.Parcelable

data class BtConnectionHelpBean(val productName: String?, val productImg: Int): Parcelable {
    /**
     * Reads must happen in the same order as writeToParcel writes, string first and then int.
     * readString can return null, which is why productName is nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productName)
        parcel.writeInt(productImg)
    }

    /**
     * Zero means no special objects such as file descriptors are in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives a static CREATOR field, which Parcelable unmarshalling
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<BtConnectionHelpBean> {
        override fun createFromParcel(parcel: Parcel): BtConnectionHelpBean {
            return BtConnectionHelpBean(parcel)
        }

        override fun newArray(size: Int): Array<BtConnectionHelpBean?> {
            return arrayOfNulls(size)
        }
    }
}
