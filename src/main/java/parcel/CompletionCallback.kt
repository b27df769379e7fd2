package parcel

import android.os.Parcel
import android.os.Parcelable
import com.velronor.camera.bean.SolneNixStyleTemplate

/** Parcelable creator of [SolneNixStyleTemplate]. */
class CompletionCallback : Parcelable.Creator<SolneNixStyleTemplate> {
    override fun createFromParcel(parcel: Parcel): SolneNixStyleTemplate = SolneNixStyleTemplate(parcel)

    override fun newArray(size: Int): Array<SolneNixStyleTemplate?> = arrayOfNulls(size)
}
