package hd

import android.os.Parcel
import android.os.Parcelable
import com.velronor.camera.bean.SolneNixStyleShot

/** Parcelable creator of [SolneNixStyleShot]. */
class SolneNixStyleShotCreator : Parcelable.Creator<SolneNixStyleShot> {
    override fun createFromParcel(parcel: Parcel): SolneNixStyleShot = SolneNixStyleShot(parcel)

    override fun newArray(size: Int): Array<SolneNixStyleShot?> = arrayOfNulls(size)
}
