package parcel

import android.os.Parcel
import android.os.Parcelable
import com.velronor.camera.bean.SolneNixStyleShotGroup

/** Parcelable creator of [SolneNixStyleShotGroup]. */
class DataQueue : Parcelable.Creator<SolneNixStyleShotGroup> {
    override fun createFromParcel(parcel: Parcel): SolneNixStyleShotGroup = SolneNixStyleShotGroup(parcel)

    override fun newArray(size: Int): Array<SolneNixStyleShotGroup?> = arrayOfNulls(size)
}
